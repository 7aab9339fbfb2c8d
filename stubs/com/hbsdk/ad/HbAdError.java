// Stand-in for the HB ad SDK's error (the SDK can't be had here): it says why a request failed.
package com.hbsdk.ad;

public class HbAdError {
    private final String reason;

    public HbAdError(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "HbAdError: " + reason;
    }
}
