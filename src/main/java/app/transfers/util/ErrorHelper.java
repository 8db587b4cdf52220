package app.transfers.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import c.a.a.a_2;
import c.a.a.l;
import c.a.a.m;
import c.a.a.n;
import c.a.a.w;
import c.a.a.x;
import c.a.a.y;
import c.h.b.q;

import java.net.HttpURLConnection;
import java.util.Map;

public class ErrorHelper {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Only server-type errors can produce a specific message. Every other path returns the generic
     * connection-failure text.
     */
    public static String getErrorMessage(Object error, Activity context) {
        if (error instanceof x) {
            return "فشل الاتصال بالسرفر";
        } else if (isServerError(error)) {
            return extractServerError(error, context);
        } else if (isNetworkError(error)) {
        }

        return "فشل الاتصال بالسرفر";
    }

    private static boolean isNetworkError(Object error) {
        return (error instanceof l
                || error instanceof n);

    }

    private static boolean isServerError(Object error) {
        return (error instanceof w
                || error instanceof a_2);
    }

    private static String extractServerError(Object error, Context ctx) {
        y myError = (y) error;

        m networkResponse = ((y) error).a;
        if (networkResponse != null) {
            int statusCode = networkResponse.a;

            // Only 401, 404 and 422 responses have their body read. Other statuses, or a missing
            // response, give the generic text.
            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_NOT_FOUND || statusCode == 422) {
                try {
                    q gson = new q();
                    // The body is decoded with the platform default charset and read as a flat
                    // string map.
                    Map<String, String> map
                            = (gson.a(new String(networkResponse.b),
                            new StringMapType().b()));

                    if (map != null && map.containsKey("error")) {
                        return map.get("error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when parsing fails or the map has no "error" key. getMessage may return
                // null.
                return myError.getMessage();
            }
        }

        return "فشل الاتصال بالسرفر";
    }
}
