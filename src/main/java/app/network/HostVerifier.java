/*
 * Accepts a TLS hostname only when it matches the configured host, ignoring case, or exactly
 * equals the fixed literal host; the session is not inspected.
 */
package app.network;

import app.config.AppConfig;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * HostnameVerifier that accepts only the configured host and the fixed server host
 */
final class HostVerifier implements HostnameVerifier {

    HostVerifier() {
    }

    @Override
    public boolean verify(final String hostname, SSLSession session) {
        return hostname.equalsIgnoreCase(AppConfig.getHost()) || hostname.equals("server.example");
    }

}
