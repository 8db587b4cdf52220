/*
 * Volley JSON-object request that adds client headers to every call and records the HTTP status of
 * each reply or failure. Volley asks getHeaders when opening the connection, then calls
 * parseNetworkResponse on success or parseNetworkError on failure. Decoding the body is left to
 * JsonObjectRequest.
 */
package app.network;

import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.selbeto.EXC.App.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthenticatedRequest extends JsonObjectRequest {

    private final String url;
    private final Object serializer;
    private final String authToken;
    /**
     * Last HTTP status seen, or 9999 when a failure carried no network response, such as a timeout
     * or no connectivity.
     */
    private int statusCode;

    public AuthenticatedRequest(int method, String url, JSONObject jsonRequest,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Passes no auth token, so getHeaders adds no Authorization header for requests built
        // here.
        this(method, url, jsonRequest, listener, errorListener, null, null);
    }

    private AuthenticatedRequest(int method, String url, JSONObject jsonRequest,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                 Object serializer, String authToken) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        this.serializer = serializer;
        this.authToken = authToken;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            statusCode = response.statusCode;


        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
        // The status is stored first, and the parent then decodes the body into a JSONObject or
        // returns a ParseError.
        return super.parseNetworkResponse(response);
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        if (volleyError.networkResponse  != null)
            statusCode = volleyError.networkResponse.statusCode;
        else
            statusCode = 9999;
        super.parseNetworkError(volleyError);
        return volleyError;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Client-Version", AppController.appVersion);
        headers.put("Device-Token", AppController.deviceToken);
        if (authToken != null && !authToken.isEmpty()) {
            // Uses the Basic scheme with the token as user name and an empty password, so token
            // abc is encoded as "abc:". NO_WRAP keeps a trailing newline out of the header value.
            headers.put("Authorization", "Basic " + Base64.encodeToString((authToken + ":").getBytes(), Base64.NO_WRAP));
        }
        return headers;
    }
}
