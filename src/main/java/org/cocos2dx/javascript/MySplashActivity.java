/*
 * Splash screen activity that asks the splash manager to show an ad as soon as it is created. It
 * registers a listener that logs show, ready, click, failure and dismissal events, names
 * AppActivity as the screen to open afterwards, and shows the ad for Macro.SPLASHID.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hb.api.HbSplashActivity;
import com.hb.api.HbSplashMgr;
import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class MySplashActivity extends HbSplashActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the base splash activity is set up before the ad is
        // requested.
        showSplash();
    }

    /**
     * 展示闪屏
     *
     */
    private void showSplash() {
        // The listener is registered before showSplash is called, so events raised by that call
        // reach it.
        HbSplashMgr.getInstance().createSplash(new IHbAdListener() {
            @Override
            public void onAdShow() {
                Ut.logD("Splash onAdShow...");
            }

            @Override
            public void onAdFailed(HbAdError hbAdError) {
                Ut.logD("Splash show fail:" + hbAdError.toString());
            }

            @Override
            public void onAdReady() {
                Ut.logD("Splash onAdReady...");
            }

            @Override
            public void onAdClick() {
                Ut.logD("Splash onAdClick...");
            }

            @Override
            public void onAdDismissed() {
                Ut.logD("Splash onAdDismissed...");
            }

            @Override
            public void onAdReward() { }
        });

        // The entry class name is set before showSplash: the game's AppActivity opens once the
        // splash ends. The ad is requested for the Macro.SPLASHID slot.
        HbSplashMgr.getInstance().setSplashEntryClsNm(AppActivity.class.getName());
        Ut.logD("展示闪屏---->");
        HbSplashMgr.getInstance().showSplash(Macro.SPLASHID);
    }
}
