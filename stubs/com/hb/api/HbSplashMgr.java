// Stand-in for the HB ad SDK's splash manager (the SDK can't be had here, and there is no ad
// server): the splash plays as a full-screen ad, then the entry activity opens and the splash ends.
package com.hb.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbSplashMgr {
    private static final HbSplashMgr INSTANCE = new HbSplashMgr();

    Activity splashActivity;
    private IHbAdListener listener;
    private String entryClsNm;

    public static HbSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IHbAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String entryClsNm) {
        this.entryClsNm = entryClsNm;
    }

    public void showSplash(String slot) {
        Ut.logI("HbSplashMgr.showSplash " + slot + " then " + entryClsNm);
        final Activity activity = splashActivity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slot)) {
                listener.onAdFailed(new HbAdError("no slot given"));
            } else {
                listener.onAdShow();
                listener.onAdDismissed();
            }
            activity.startActivity(new Intent().setClassName(activity, entryClsNm));
            activity.finish();
        });
    }
}
