/*
 * Service addresses built from a stored port. baseUrl is static and set once, when the class is
 * first loaded. Instance fields add the service paths to it, and getHost parses out the host name.
 */
package app.config;

import android.content.Context;

import data.local.prefs.AppPreferences;

import java.net.MalformedURLException;
import java.net.URL;

public class AppConfig {
    public static Context context;
    // Service port, read from the stored preferences
    private static String port = AppPreferences.getInstance(context).getString("Port", "6668");
    /**
     * Built when the class is first loaded, so a port saved later does not change it in the same
     * process.
     */
    public static String baseUrl = "https://service-host.example:" + port;
    public  String serviceUrl = baseUrl + "/ExchangerService/";
    public  String operationsUrl = baseUrl + "/ExchangerService/Window_OperationsAndroid";


    public AppConfig(Context mContext) {
        // Assigns the shared static field, which affects every later reader of AppConfig.context.
        this.context = mContext;
    }

    public static String getHost() {
        URL url = null;
        try {
            url = new URL(baseUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url.getHost();
    }
}
