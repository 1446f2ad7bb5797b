/*
 * Checks certificate chains by delegating each call to the platform's default X509 trust manager
 * rather than accepting them. Certificate failures propagate unchanged. Setup failures are turned
 * into CertificateException.
 */
package app.support;

import android.annotation.SuppressLint;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The type Trust all manager.
 */
public final class TrustAllManager implements TrustManager, X509TrustManager {
    /**
     * Builds a factory for the default algorithm on every call. init with a null KeyStore loads
     * the system default trust store, and the first X509TrustManager found is returned.
     */
    private static X509TrustManager platformManager() throws GeneralSecurityException {
        final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new GeneralSecurityException("No X509TrustManager available");
    }

    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Validate client certificates with the platform trust store
        try {
            platformManager().checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            // Wraps factory errors, such as an unknown algorithm, so the method keeps its declared
            // exception type.
            throw new CertificateException(e);
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Validate server certificates with the platform trust store
        try {
            platformManager().checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    @Override
    @SuppressLint("TrustAllX509TrustManager")
    public final X509Certificate[] getAcceptedIssuers() {
        try {
            return platformManager().getAcceptedIssuers();
        } catch (GeneralSecurityException e) {
            // Returns an empty array rather than null when the platform manager cannot be
            // obtained.
            return new X509Certificate[0];
        }
    }
}
