/*
 * Checks the XDSDK ad bridge. Each ad type must show in its own slot, and a banner or feed hide
 * asked before the ad shows must be applied once it shows. Rewarded video must tell the script its
 * position or failure and reload, and full-screen video must reload at most once per three
 * seconds. Every activity hook must reach each ad and HbAdEntry. XDSDK's ads sit in static fields,
 * so setup clears them before building each new activity. Ad lines are read under Ut.TAG and
 * script calls under Cocos2dxJavascriptJavaBridge.TAG.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hbsdk.Ut;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class XDSDKTest {
    /**
     * The script path every call to the game's ad manager starts with; tests append the method
     * call.
     */
    private static final String AD_MANAGER = "cc.find('Canvas').getComponentInChildren('GameManager').curGame.adManager.";

    private ActivityController<AppActivity> game;

    @Before
    public void openTheGame() {
        // Each test starts as a fresh process would, with no ads left by an earlier test's activity.
        XDSDK.hbBannerAd = XDSDK.hbVideoAd = XDSDK.hbFullVideoAd = XDSDK.hbInterstitialAd = XDSDK.hbInfeedAd =
                XDSDK.hbFeedAd = null;
        game = Robolectric.buildActivity(AppActivity.class).setup();
        // Drains the start-up work and then clears the log, so each test sees only its own lines.
        ads();
        ShadowLog.clear();
    }

    private static List<String> ads() {
        return Logged.under(Ut.TAG);
    }

    private static List<String> script() {
        return Logged.under(Cocos2dxJavascriptJavaBridge.TAG);
    }

    @Test
    public void bannerShowsItsSlotAndAHideAskedBeforeItShowsIsAppliedWhenItShows() {
        // The hide comes before the looper runs, so the banner has not shown yet. It is hidden at
        // once and hidden again when its show answer arrives.
        XDSDK.showBanner();
        XDSDK.setBannerInvisibility();
        assertEquals(Arrays.asList("展示横幅广告---->", "HbAd.showAd BANNER 1000001066 in AppActivity",
                "HbAd.setVisibility BANNER false", "banner ad show", "bCallBannerHide==true,so now hide it",
                "HbAd.setVisibility BANNER false"), ads());

        ShadowLog.clear();
        // The last ask is now to show, so the new show is not hidden again.
        XDSDK.setBannerVisibility();
        XDSDK.showBanner();
        assertEquals(Arrays.asList("HbAd.setVisibility BANNER true", "展示横幅广告---->",
                "HbAd.showAd BANNER 1000001066 in AppActivity", "banner ad show"), ads());
    }

    @Test
    public void interstitialShowsItsSlotAlsoOnceTheActivityIsRecreated() {
        List<String> shown = Arrays.asList("展示插屏---->", "HbAd.showAd INTERSTIAL 1000001067 in AppActivity",
                "insert ad show", "insert ad dismiss");
        XDSDK.showInterstitialAd();
        assertEquals(shown, ads());

        // The earlier activity is destroyed by this. The same four lines, with no failure, must
        // follow in the new one.
        game.recreate();
        ShadowLog.clear();
        XDSDK.showInterstitialAd();
        assertEquals(shown, ads());
    }

    @Test
    public void rewardedVideoNotifiesItsPositionAndReloadsAndFailsWhenNotLoaded() {
        // Ready right after setup, because the start-up drain let the first load finish.
        assertTrue(XDSDK.hbVideoAd.isReady());
        XDSDK.showVideoAd(3);
        // Runs only the show's answer task. The reload it starts stays queued, so show 4 finds the
        // ad not loaded and fails.
        shadowOf(Looper.getMainLooper()).runOneTask();
        XDSDK.showVideoAd(4);

        // Position 3 reaches NotifyVideo(3); the failed show sends PlayVideoAdFailed() with no
        // position.
        assertEquals(Arrays.asList(AD_MANAGER + "NotifyVideo(3)", AD_MANAGER + "PlayVideoAdFailed()"), script());
        assertEquals(Arrays.asList("HbAd.showAd REWARDVIDEO 1000001068 in AppActivity", "Video onAdShow...",
                "Video onAdReward", "Video onAdDismissed", "HbAd.loadAd REWARDVIDEO 1000001068",
                "HbAd.showAd REWARDVIDEO 1000001068 in AppActivity", "Video onAdReady",
                "Video onAdFailed:HbAdError: REWARDVIDEO is not loaded"), ads());
        // The queued reload has finished by now, so a later show would work.
        assertTrue(XDSDK.hbVideoAd.isReady());
    }

    @Test
    public void fullVideoShowsWhenReadyElseReloadsAtMostOnceEveryThreeSeconds() {
        // Loading and draining first makes the ad ready, so after the clear the list starts with
        // the show.
        XDSDK.loadFullVideoAd();
        ads();
        ShadowLog.clear();
        XDSDK.showFullVideoAd();
        // Runs only the show's answer task: the dismissal starts a reload whose ready answer stays
        // queued, so every later show finds the ad not ready.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // At 3001 ms since the last load a reload is made; at exactly 3000 ms it is not; 1 ms
        // later it is again. The three ready answers arrive only at the final drain.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3001));
        XDSDK.showFullVideoAd();
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
        XDSDK.showFullVideoAd();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        XDSDK.showFullVideoAd();

        String notReady = "full video ad is not ready", load = "HbAd.loadAd FULLVIDEO 1000001069";
        assertEquals(Arrays.asList("展示全屏视频广告...", "HbAd.showAd FULLVIDEO 1000001069 in AppActivity",
                "FullVideo onAdShow...", "FullVideo onAdDismissed", load, notReady, load, notReady, notReady, load,
                "FullVideo onAdReady", "FullVideo onAdReady", "FullVideo onAdReady"), ads());
        // Full-screen video sends nothing to the script, whether shown or not.
        assertTrue(script().isEmpty());
    }

    @Test
    public void feedShowsItsSlotAndAHideAskedBeforeItShowsIsAppliedWhenItShows() {
        // Same rule as the banner: the early hide is applied again once the show answer arrives.
        XDSDK.showFeedAd();
        XDSDK.setFeedInvisibility();
        assertEquals(Arrays.asList("展示feed广告---->", "HbAd.showAd FEED 1000001070 in AppActivity",
                "HbAd.setVisibility FEED false", "feed ad show", "bCallFeedHide==true,so now hide it",
                "HbAd.setVisibility FEED false"), ads());

        ShadowLog.clear();
        XDSDK.setFeedVisibility();
        XDSDK.showFeedAd();
        assertEquals(Arrays.asList("HbAd.setVisibility FEED true", "展示feed广告---->",
                "HbAd.showAd FEED 1000001070 in AppActivity", "feed ad show"), ads());
    }

    @Test
    public void infeedAsksForItsEmptySlotAndItsVisibilityReachesTheAd() {
        // The show goes out with an empty slot, as the double space in the expected line shows, so
        // it fails. The visibility calls still reach the ad before the failure answer arrives.
        XDSDK.showInfeedAd();
        XDSDK.setInfeedInvisibility();
        XDSDK.setInfeedVisibility();
        assertEquals(Arrays.asList("展示贴片广告---->", "HbAd.showAd INFEED  in AppActivity",
                "HbAd.setVisibility INFEED false", "HbAd.setVisibility INFEED true",
                "infeed show fail:HbAdError: no slot given"), ads());
        // A failed infeed show calls nothing in the script.
        assertTrue(script().isEmpty());
    }

    @Test
    public void activityHooksReachEveryAdAndHbAdEntry() {
        // Each ad must log each of the four hooks at least once; repeats are allowed.
        game.pause().resume().pause().stop().destroy();
        // Called on the destroyed activity; they must still reach HbAdEntry with their arguments.
        game.get().onActivityResult(7, 1, new Intent());
        game.get().onRequestPermissionsResult(8, new String[] {"p"}, new int[] {0});

        List<String> logged = ads();
        // INTERSTIAL is spelt as the logged type name spells it.
        for (String type : new String[] {"BANNER", "INTERSTIAL", "REWARDVIDEO", "INFEED", "FEED", "FULLVIDEO"}) {
            for (String hook : new String[] {"onResume", "onPause", "onStop", "onDestroy"}) {
                assertTrue(hook + " " + type, logged.contains("HbAd." + hook + " " + type));
            }
        }
        assertTrue(logged.containsAll(Arrays.asList("HbAdEntry.onDestroy AppActivity",
                "HbAdEntry.onActivityResult 7 1", "HbAdEntry.onRequestPermissionsResult 8 [p] [0]")));
    }
}
