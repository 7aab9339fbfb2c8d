// Stand-in for the HB ad SDK's ad listener (the SDK can't be had here).
package com.hbsdk.ad;

public interface IHbAdListener {
    void onAdReady();
    void onAdShow();
    void onAdFailed(HbAdError hbAdError);
    void onAdDismissed();
    void onAdReward();
    void onAdClick();
}
