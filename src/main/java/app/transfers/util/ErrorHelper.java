/*
 * Checks connectivity and turns Volley errors into text for the user. getErrorMessage sorts an
 * error by its class. Only server and authentication failures reach extractServerError, which can
 * return the server's own "error" text. Every other error gets one fixed message.
 */
package app.transfers.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.Map;

public class ErrorHelper {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is null and the method returns false; a network that
        // is still connecting counts as available.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static String getErrorMessage(Object error, Activity context) {
        // Timeouts get the same fixed message as the final fallback, and network and connection
        // errors fall through to that fallback too.
        if (error instanceof TimeoutError) {
            return "فشل الاتصال بالسرفر";
        } else if (isServerError(error)) {
            return extractServerError(error, context);
        } else if (isNetworkError(error)) {
        }

        return "فشل الاتصال بالسرفر";
    }

    private static boolean isNetworkError(Object error) {
        return (error instanceof NetworkError
                || error instanceof NoConnectionError);

    }

    private static boolean isServerError(Object error) {
        return (error instanceof ServerError
                || error instanceof AuthFailureError);
    }

    private static String extractServerError(Object error, Context ctx) {
        // The cast holds because isServerError admits only ServerError and AuthFailureError, both
        // subclasses of VolleyError.
        VolleyError volleyError = (VolleyError) error;

        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null) {
            int statusCode = networkResponse.statusCode;

            // Only statuses 401, 404 and 422 have their body read. Any other status, or a missing
            // response, gives the fixed message.
            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_NOT_FOUND || statusCode == 422) {
                try {
                    Gson gson = new Gson();
                    // The body is decoded with the platform default charset and parsed as a flat
                    // string map. A parse failure or a missing "error" key falls back to the
                    // Volley message, which may be null.
                    Map<String, String> map
                            = (gson.fromJson(new String(networkResponse.data),
                            new StringMapType().getType()));

                    if (map != null && map.containsKey("error")) {
                        return map.get("error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return volleyError.getMessage();
            }
        }

        return "فشل الاتصال بالسرفر";
    }
}
