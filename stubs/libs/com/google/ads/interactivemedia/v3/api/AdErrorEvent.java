// Stand-in for the IMA SDK's AdErrorEvent (not served here): the listener type only; no ad error
// is ever reported.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    /**
     * Lacks the IMA listener's onAdError.
     */
    interface AdErrorListener {
    }
}
