// Stand-in for the IMA SDK's AdsLoader (com.google.ads.interactivemedia.v3, not served here): only
// the listener removals the player calls; nothing is ever loaded.
package com.google.ads.interactivemedia.v3.api;

public interface AdsLoader {
    void removeAdsLoadedListener(AdsLoadedListener listener);

    void removeAdErrorListener(AdErrorEvent.AdErrorListener listener);

    /**
     * Lacks the IMA listener's onAdsManagerLoaded.
     */
    interface AdsLoadedListener {
    }
}
