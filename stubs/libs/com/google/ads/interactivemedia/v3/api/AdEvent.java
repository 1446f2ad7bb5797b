// Stand-in for the IMA SDK's AdEvent (not served here): the listener type only; no ad event is
// ever reported.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    /**
     * Lacks the IMA listener's onAdEvent.
     */
    interface AdEventListener {
    }
}
