/*
 * Connects a Cocos2d-x game to the HbAd advertising library on Android. init builds one HbAd each
 * for banner, interstitial, full-screen video, rewarded video, feed and infeed ads, and the
 * activity lifecycle callbacks are passed on to the library and to each ad that has been built.
 * The game calls the static show, load and visibility methods. The ads' listeners answer by
 * evaluating JavaScript on the GL thread through SendMsg2JS, reporting video and feed failures and
 * rewards to the script's ad manager. The ads and flags live in static fields, so init must run
 * before the static methods are used, and onDestroy clears the ads for the next init.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.hb.api.HbAd;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class XDSDK extends SDKClass
{
    /**
     * Static so the static show, load and visibility methods, which are called with no instance,
     * can reach the ads. Each stays null until its Init method runs, and onDestroy sets it back to
     * null.
     */
    public static HbAd hbBannerAd;
    public static HbAd hbVideoAd;
    public static HbAd hbFullVideoAd;
    public static HbAd hbInterstitialAd;
    public static HbAd hbInfeedAd;
    public static HbAd hbFeedAd;

    private Context        context;

    /**
     * Set when the game asks for the banner to be hidden, and cleared by showBanner or
     * setBannerVisibility. The banner's onAdShow checks it, so a banner that appears after a hide
     * request is hidden again at once.
     */
    private static boolean bCallBannerHide = false;
    /**
     * Plays the same role for the feed ad as bCallBannerHide does for the banner, with showFeedAd,
     * setFeedVisibility and setFeedInvisibility keeping it.
     */
    private static boolean bCallFeedHide   = false;

    /**
     * Holds the same object as context, kept static so the static SendMsg2JS can post to its GL
     * thread.
     */
    private static AppActivity app;
    /**
     * Written by showVideoAd and read when the reward arrives, so the reward reports the position
     * of the latest show request; a second show before the first reward overwrites it.
     */
    private static int adPosition;

    @Override
    public void init(Context cxt)
    {
        // The context must be an AppActivity, since it is cast here and also cast to Activity in
        // every Init method.
        context = cxt;
        app = (AppActivity) context;

        // The library is told of the activity before any ad is built.
        HbAdEntry.onActivityCreate((Activity) context);

        // Of the six Init calls, only InitVideoAd also requests a load, so the rewarded video
        // starts loading during init.
        InitInterstitialAd();
        InitVideoAd();
        InitFullVideoAd();
        InitBannerAd();
        InitFeedAd();
        InitInfeedAd();
    }

    /**
     * Each lifecycle override calls super first and then forwards the same arguments or signal to
     * the library or the ads.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HbAdEntry.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HbAdEntry.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Forwarded only to ads that have been built; each of the six has its own null check.
     */
    @Override public void onResume() {
        super.onResume();
        if(hbBannerAd!=null) hbBannerAd.onResume();
        if(hbInterstitialAd!=null) hbInterstitialAd.onResume();
        if(hbVideoAd!=null) hbVideoAd.onResume();
        if(hbInfeedAd!=null) hbInfeedAd.onResume();
        if(hbFeedAd!=null) hbFeedAd.onResume();
        if(hbFullVideoAd!=null) hbFullVideoAd.onResume();
    }

    @Override public void onPause() {
        super.onPause();
        if(hbBannerAd!=null) hbBannerAd.onPause();
        if(hbInterstitialAd!=null) hbInterstitialAd.onPause();
        if(hbVideoAd!=null) hbVideoAd.onPause();
        if(hbInfeedAd!=null) hbInfeedAd.onPause();
        if(hbFeedAd!=null) hbFeedAd.onPause();
        if(hbFullVideoAd!=null) hbFullVideoAd.onPause();
    }

    @Override public void onStop() {
        super.onStop();
        if(hbBannerAd!=null) hbBannerAd.onStop();
        if(hbInterstitialAd!=null) hbInterstitialAd.onStop();
        if(hbVideoAd!=null) hbVideoAd.onStop();
        if(hbInfeedAd!=null) hbInfeedAd.onStop();
        if(hbFeedAd!=null) hbFeedAd.onStop();
        if(hbFullVideoAd!=null) hbFullVideoAd.onStop();

    }

    @Override public void onDestroy() {

        super.onDestroy();

        // The library's own teardown runs before each ad's onDestroy.
        HbAdEntry.onDestroy((Activity) context);
        if(hbBannerAd!=null) hbBannerAd.onDestroy();
        if(hbInterstitialAd!=null) hbInterstitialAd.onDestroy();
        if(hbVideoAd!=null) hbVideoAd.onDestroy();
        if(hbInfeedAd!=null) hbInfeedAd.onDestroy();
        if(hbFeedAd!=null) hbFeedAd.onDestroy();
        if(hbFullVideoAd!=null) hbFullVideoAd.onDestroy();
        // The destroyed ads are dropped, so the next init builds them for its own activity.
        hbBannerAd = hbInterstitialAd = hbVideoAd = hbInfeedAd = hbFeedAd = hbFullVideoAd = null;
    }

    private void InitBannerAd() {
        // Built once per activity: onDestroy drops it, so the next init builds it again. The same
        // holds for every Init method.
        if (hbBannerAd == null) {
            hbBannerAd = new HbAd((Activity) context, new IHbAdListener() {
                @Override public void onAdReady() {
                    Ut.logD("banner ad ready");
                }

                @Override public void onAdShow() {
                    Ut.logD("banner ad show");
                    // Re-applies a hide that was requested before the banner appeared.
                    if(bCallBannerHide){
                        Ut.logD("bCallBannerHide==true,so now hide it");
                        XDSDK.setBannerInvisibility();
                    }
                }

                @Override public void onAdFailed(HbAdError hbAdError) {
                    Ut.logD("banner show fail:" + hbAdError.toString());
                }

                @Override public void onAdDismissed() {
                    Ut.logD("banner ad dismiss");
                }

                @Override public void onAdReward() {
                }

                @Override public void onAdClick() {
                    Ut.logD("banner ad click");
                }
            }, HbAdType.BANNER);
        }
    }

    private void InitInterstitialAd() {
        if (hbInterstitialAd == null) {
            hbInterstitialAd = new HbAd((Activity) context, new IHbAdListener() {
                @Override public void onAdReady() {
                    Ut.logD("insert ad ready");
                }

                @Override public void onAdShow() {
                    Ut.logD("insert ad show");
                }

                @Override public void onAdFailed(HbAdError hbAdError) {
                    Ut.logD("insert show fail:" + hbAdError.toString());
                }

                @Override public void onAdDismissed() {
                    Ut.logD("insert ad dismiss");
                }

                @Override public void onAdReward() {
                }

                @Override public void onAdClick() {
                    Ut.logD("insert ad click");
                }
            }, HbAdType.INTERSTIAL);
        }
    }

    private void InitFullVideoAd() {
        if (hbFullVideoAd == null) {
            hbFullVideoAd = new HbAd((Activity) context, new IHbAdListener() {
                @Override public void onAdReady() {
                Ut.logD("FullVideo onAdReady");
                }

                @Override public void onAdShow() {
                    Ut.logD("FullVideo onAdShow...");
                }

                @Override public void onAdFailed(HbAdError hbAdError) {
                    Ut.logD("FullVideo onAdFailed:" + hbAdError.toString());
                    // Reports the same PlayVideoAdFailed call as the rewarded video, so the script
                    // receives no sign of which of the two failed.
                    SendMsg2JS("cc.find('Canvas').getComponentInChildren('GameManager').curGame.adManager.PlayVideoAdFailed()");

                }

                @Override public void onAdDismissed() {
                    Ut.logD("FullVideo onAdDismissed");
                    // Preloads the next full video once this one closes; loadFullVideoAd skips the
                    // request when an ad is already ready.
                    XDSDK.loadFullVideoAd();
                }

                @Override public void onAdReward() {
                    Ut.logD("FullVideo onAdReward");
                }

                @Override public void onAdClick() {
                    Ut.logD("FullVideo onAdClick");
                }
            }, HbAdType.FULLVIDEO);
        }
    }

    private void InitVideoAd() {
        if (hbVideoAd == null) {
            hbVideoAd = new HbAd((Activity) context, new IHbAdListener() {
                @Override public void onAdReady() {
                    Ut.logD("Video onAdReady");
                }

                @Override public void onAdShow() {
                    Ut.logD("Video onAdShow...");
                }

                @Override public void onAdFailed(HbAdError hbAdError) {
                    Ut.logD("Video onAdFailed:" + hbAdError.toString());
                    // A failed rewarded video tells the script through PlayVideoAdFailed; no
                    // reward message follows.
                    SendMsg2JS("cc.find('Canvas').getComponentInChildren('GameManager').curGame.adManager.PlayVideoAdFailed()");
                }

                @Override public void onAdDismissed() {
                    Ut.logD("Video onAdDismissed");
                    // Preloads the next rewarded video after this one closes, so a later
                    // showVideoAd has an ad to show.
                    XDSDK.loadVideoAd();
                }

                @Override public void onAdReward() {
                    Ut.logD("Video onAdReward");
                    // Example: after showVideoAd(3), the reward evaluates the script's
                    // NotifyVideo(3), since %d is filled from adPosition.
                    String sMsg = String.format("cc.find('Canvas').getComponentInChildren('GameManager').curGame.adManager.NotifyVideo(%d)",adPosition);
                    SendMsg2JS(sMsg);
                    Log.i(Macro.TAG,"onAdReward msg:"+sMsg);
                }

                @Override public void onAdClick() {
                    Ut.logD("Video onAdClick");
                }
            }, HbAdType.REWARDVIDEO);
        }
        // Runs whether or not the ad already existed, so each init requests a rewarded video load.
        Ut.logD("加载视频广告...");
        hbVideoAd.loadAd(Macro.VideoID);
    }

    private void InitInfeedAd() {
        if (hbInfeedAd == null) {
            hbInfeedAd = new HbAd((Activity) context, new IHbAdListener() {
                @Override public void onAdReady() {
                    Ut.logD("infeed ad ready");
                }

                @Override public void onAdShow() {
                    Ut.logD("infeed ad show");
                }

                @Override public void onAdFailed(HbAdError hbAdError) {
                    Ut.logD("infeed show fail:" + hbAdError.toString());
                }

                @Override public void onAdDismissed() {
                    Ut.logD("infeed ad dismiss");
                }

                @Override public void onAdReward() {
                }

                @Override public void onAdClick() {
                    Ut.logD("infeed ad click");
                }
            }, HbAdType.INFEED);
        }
    }

    private void InitFeedAd() {
        if (hbFeedAd == null) {
            hbFeedAd = new HbAd((Activity) context, new IHbAdListener() {
                @Override public void onAdReady() {
                    Ut.logD("feed ad ready");
                }

                @Override public void onAdShow() {
                    Ut.logD("feed ad show");
                    // Re-applies a feed hide that was requested before the feed appeared.
                    if(bCallFeedHide){
                        Ut.logD("bCallFeedHide==true,so now hide it");
                        XDSDK.setFeedInvisibility();
                    }
                }

                @Override public void onAdFailed(HbAdError hbAdError) {
                    Ut.logD("feed show fail:" + hbAdError.toString());
                    // Feed failures report FeedError rather than PlayVideoAdFailed.
                    SendMsg2JS("cc.find('Canvas').getComponentInChildren('GameManager').curGame.adManager.FeedError()");
                }

                @Override public void onAdDismissed() {
                    Ut.logD("feed ad dismiss");
                }

                @Override public void onAdReward() {
                }

                @Override public void onAdClick() {
                    Ut.logD("feed ad click");
                }
            }, HbAdType.FEED);
        }
    }

    public static void showBanner() {
        Ut.logD("展示横幅广告---->");
        // Cleared before showing, so the new banner's onAdShow does not hide it again.
        bCallBannerHide = false;
        if (hbBannerAd != null) {
            hbBannerAd.showAd(Macro.BannerID);
        }

    }

    public static void setBannerVisibility() {
        // Clearing the flag here means a later onAdShow leaves the banner visible.
        bCallBannerHide = false;
        if (hbBannerAd != null) {
            hbBannerAd.setVisibility(true);
        }
    }

    public static void setBannerInvisibility() {
        // Set even when the banner is not built yet, so the hide still applies once one is shown.
        bCallBannerHide = true;
        if (hbBannerAd != null) {
            hbBannerAd.setVisibility(false);
        }
    }

    public static void showInterstitialAd() {
        if (hbInterstitialAd != null) {
            Ut.logD("展示插屏---->");
            hbInterstitialAd.showAd(Macro.InterstitialID);
        }
    }

    /**
     * Expects init to have built hbFullVideoAd. It loads only when no ad is ready, so calling it
     * again while an ad is ready makes no new request.
     */
    public static void loadFullVideoAd(){
        if(!hbFullVideoAd.isReady()){
            hbFullVideoAd.loadAd(Macro.FullVideoID);
        }
    }
    private static long mFullVideoLoadTime = 0;
    private static long mTime = 0;
    /**
     * Throttles reloads when a show is requested but nothing is ready. mFullVideoLoadTime of 0
     * means no reload has been requested yet, so the first miss always loads. The gap must exceed
     * 3000 ms, so with a load at t=10000, a miss at 12000 or at exactly 13000 is skipped and one
     * at 13001 loads again.
     */
    public static void showFullVideoAd(){
        if (hbFullVideoAd != null) {
            // Checks to see if the video is ready and available for display.
            if (hbFullVideoAd.isReady()) {
                Ut.logD("展示全屏视频广告...");
                hbFullVideoAd.showAd(Macro.FullVideoID);
                return;
            }else{
                Ut.logI("full video ad is not ready");
            }
            // Request a reload at most once every 3 seconds.
            boolean isLoad = false;
            long now = System.currentTimeMillis();
            if (0 == mFullVideoLoadTime){
                isLoad = true;
            }else{
                isLoad = now - mFullVideoLoadTime > 3000;
            }
            if(isLoad){
                // The time is stored only when a load is issued, so skipped misses do not push the
                // 3000 ms window forward.
                mFullVideoLoadTime = now;
                hbFullVideoAd.loadAd(Macro.FullVideoID);
            }
        }
    }

    /**
     * Expects init to have built hbVideoAd; like loadFullVideoAd, it asks for a load only when no
     * ad is ready.
     */
    public static void loadVideoAd(){
        if(!hbVideoAd.isReady()){
            hbVideoAd.loadAd(Macro.VideoID);
        }
    }

    public static void showInfeedAd() {
        Ut.logD("展示贴片广告---->");
        if (hbInfeedAd != null) {
            hbInfeedAd.showAd("");
        }
    }

    public static void setInfeedVisibility() {
        if (hbInfeedAd != null) {
            hbInfeedAd.setVisibility(true);
        }
    }

    public static void setInfeedInvisibility() {
        if (hbInfeedAd != null) {
            hbInfeedAd.setVisibility(false);
        }
    }

    public static void showFeedAd() {
        Ut.logD("展示feed广告---->");
        // Cleared before showing, so the new feed's onAdShow does not hide it.
        bCallFeedHide = false;
        if (hbFeedAd != null) {
            hbFeedAd.showAd(Macro.FeedID);
        }
    }

    public static void setFeedVisibility() {

        // Clearing the flag here means a later onAdShow leaves the feed visible.
        bCallFeedHide = false;
        if (hbFeedAd != null) {
            Log.i(Macro.TAG,"显示被隐藏的广告view..... 1");
            hbFeedAd.setVisibility(true);
            Log.i(Macro.TAG,"显示被隐藏的广告view..... 1.1");
        }
    }

    public static void setFeedInvisibility() {

        // Set even when the feed is not built yet, so the hide is applied when one is shown.
        bCallFeedHide = true;
        if (hbFeedAd != null) {
            Log.i(Macro.TAG,"显示被隐藏的广告view..... 2");
            hbFeedAd.setVisibility(false);
            Log.i(Macro.TAG,"显示被隐藏的广告view..... 2.2");
        }
    }

    public static void SendMsg2JS(final String msg){
        // evalString is posted to the GL thread through the activity rather than run on the
        // calling thread; app must already have been set by init.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(msg);
            }
        });
    }
    /**
     * Shows the rewarded video. Its reward sends NotifyVideo with pos to the script; a video that
     * is not ready fails, which sends PlayVideoAdFailed.
     */
    public static void showVideoAd(int pos){
        // Stored before showAd so the value is in place when the reward callback reads it.
        adPosition = pos;
        hbVideoAd.showAd(Macro.VideoID);
    }
}
