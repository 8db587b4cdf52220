/*
 * X509 trust manager whose client and server checks return without throwing, so no chain is
 * rejected; it lists no accepted issuers.
 */
package app.network;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * TrustManager that trusts all certificates
 */
final class NoOpTrustManager implements X509TrustManager {

    NoOpTrustManager() {
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

}
