package app.support;

import android.annotation.SuppressLint;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The type Logging hostname verifier.
 */
public final class LoggingHostnameVerifier implements HostnameVerifier {

    /**
     * Captured once when the class loads, so a default verifier set later through
     * HttpsURLConnection is not picked up here.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Verify boolean.
     *
     * @param host    the host
     * @param session the session
     * @return the boolean
     */
    @SuppressLint("BadHostnameVerifier")
    @Override
    public final boolean verify(String host, SSLSession session) {

        System.out.println(new StringBuilder("Warning: URL Host: ").append(host).append(" vs. ").append(session.getPeerHost()).toString());
        // The log line is the only addition; the accept or reject decision is left entirely to the
        // platform default verifier captured at class load.
        return PLATFORM_VERIFIER.verify(host, session);
    }
}
