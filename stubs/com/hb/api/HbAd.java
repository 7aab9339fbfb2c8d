// Stand-in for the HB ad SDK's ad (the SDK can't be had here, and there is no ad server): a load
// makes the ad ready, a show plays it, and every answer comes later on the main looper.
package com.hb.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final IHbAdListener listener;
    private final HbAdType type;
    private boolean ready;

    public HbAd(Activity activity, IHbAdListener listener, HbAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String slot) {
        Ut.logI("HbAd.loadAd " + type + " " + slot);
        if (TextUtils.isEmpty(slot)) {
            fail("no slot given");
            return;
        }
        handler.post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    /** A full-screen ad is used up by its show: it is not ready again until the next load. */
    public void showAd(String slot) {
        Ut.logI("HbAd.showAd " + type + " " + slot + " in " + activity.getClass().getSimpleName());
        if (TextUtils.isEmpty(slot)) {
            fail("no slot given");
            return;
        }
        if (activity.isDestroyed()) {
            fail("its activity is destroyed");
            return;
        }
        if (type.isVideo() && !ready) {
            fail(type + " is not loaded");
            return;
        }
        if (type.isFullScreen()) {
            ready = false;
        }
        handler.post(() -> {
            listener.onAdShow();
            if (type == HbAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            if (type.isFullScreen()) {
                listener.onAdDismissed();
            }
        });
    }

    private void fail(String reason) {
        handler.post(() -> listener.onAdFailed(new HbAdError(reason)));
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visible) {
        Ut.logI("HbAd.setVisibility " + type + " " + visible);
    }

    public void onResume() {
        Ut.logI("HbAd.onResume " + type);
    }

    public void onPause() {
        Ut.logI("HbAd.onPause " + type);
    }

    public void onStop() {
        Ut.logI("HbAd.onStop " + type);
    }

    public void onDestroy() {
        Ut.logI("HbAd.onDestroy " + type);
    }
}
