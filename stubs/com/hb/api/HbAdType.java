// Stand-in for the HB ad SDK's ad types (the SDK can't be had here).
package com.hb.api;

public enum HbAdType {
    BANNER, INTERSTIAL, REWARDVIDEO, FULLVIDEO, FEED, INFEED;

    /** Interstitials and videos cover the screen until they are dismissed. */
    boolean isFullScreen() {
        return this == INTERSTIAL || this == REWARDVIDEO || this == FULLVIDEO;
    }

    boolean isVideo() {
        return this == REWARDVIDEO || this == FULLVIDEO;
    }
}
