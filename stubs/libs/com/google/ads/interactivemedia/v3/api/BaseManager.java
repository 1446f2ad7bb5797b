// Stand-in for the IMA SDK's BaseManager (not served here): what the player calls when it releases
// an ads manager; there is never an ad to play.
package com.google.ads.interactivemedia.v3.api;

public interface BaseManager {
    void removeAdEventListener(AdEvent.AdEventListener listener);

    void destroy();
}
