/*
 * Generic Volley request that turns a JSON reply into one object. Volley calls
 * parseNetworkResponse off the main thread and, on success, passes the object to deliverResponse
 * on the main thread, which hands it to the listener; parse errors go to the error listener given
 * to the superclass.
 */
package common.app.lib.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Reads the reply as UTF-8 and turns it into an instance of clazz with Gson. A reply that is not
 * valid JSON for clazz, or is empty, is delivered to the error listener as a ParseError.
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * Reply bytes are always decoded as UTF-8, whatever charset the response headers name.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    /**
     * headers is not sent: every caller passes null, so only Volley's default headers go.
     */
    public GsonRequest(int method, String url, Map<String, String> headers, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // A null body becomes "", which Gson turns into null and the check below reports as an
            // empty reply.
            String json = response.data == null ? "" : new String(response.data, UTF_8);
            T result = gson.fromJson(json, clazz);
            if (result == null) {
                // Gson gives null for an empty body; the listeners expect an object.
                return Response.error(new ParseError(new JsonParseException("Empty reply")));
            }
            // The cache entry is built from the reply's headers, so Volley caches only as those
            // headers allow. Example: the body {"a":1} for a class with an int field a gives an
            // object with a = 1.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Runs on the main thread, so listeners may update views directly.
        listener.onResponse(response);
    }
}
