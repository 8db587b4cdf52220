/*
 * Volley request that sends the given JSON text encoded as UTF-8 and decodes the reply bytes as
 * UTF-8 into a String. Volley calls parseNetworkResponse first and then deliverResponse, which
 * hands the text to the listener. Failures go to the error listener that the constructor passes to
 * the superclass.
 */
package app.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;

/**
 * Sends a JSON text body and hands the reply text to the listener. The replies are Arabic, so
 * the body is always read as UTF-8, whatever charset the response headers name (Volley's
 * StringRequest would fall back to ISO-8859-1 when none is named).
 */
public class ExchangerRequest extends Request<String> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * The declared charset matches the UTF-8 encoding that getBody applies, so the server decodes
     * the body the same way it was written.
     */
    private static final String CONTENT_TYPE = "application/json; charset=utf-8";

    private final String body;
    private final Response.Listener<String> listener;

    public ExchangerRequest(int method, String url, String body,
                            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    /**
     * A null body sends no content.
     */
    @Override
    public byte[] getBody() {
        return body == null ? null : body.getBytes(UTF_8);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // A null data array gives empty text rather than an exception, so the listener always
        // receives a non-null String.
        String text = response.data == null ? "" : new String(response.data, UTF_8);
        // The cache entry is built from the response headers, so Volley's caching of this reply
        // follows what the server's headers allow.
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // The listener is not checked; a null listener throws NullPointerException when the reply
        // arrives.
        listener.onResponse(response);
    }
}
