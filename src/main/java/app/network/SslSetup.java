/*
 * Replaces the process-wide HttpsURLConnection defaults with a fresh SSL context's socket factory
 * and a HostVerifier. Connections created afterwards use these, while earlier ones keep their own.
 */
package app.network;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Static class that installs an SSL context using the platform's default trust managers and the Host Verifier
 */
public class SslSetup {

    public static void installHostVerifier() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // Null key and trust managers make init use the platform defaults.
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

            HttpsURLConnection.setDefaultHostnameVerifier(new HostVerifier());

        } catch (Exception e) {
        	
        }

    }
}
