/*
 * Runs the whole start path through Launch and checks three things: the splash plays before the
 * game activity opens, MtPay is set up, and Umeng is set up with the app key.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hbsdk.Ut;
import com.nma.util.MtPay;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launchShowsTheSplashThenOpensTheGameWithEverySdkStarted() throws Exception {
        // Launch follows every started activity, so game is the one left open after the splash
        // finishes.
        Activity game = Launch.launch();

        assertTrue(game instanceof AppActivity);
        // Only the first seven lines under Ut.TAG are compared, in order: the application hooks,
        // the splash, then the game activity's create. Ad lines may follow them.
        assertEquals(Arrays.asList(
                "HbAdEntry.attachBaseContext CCGameApp", "HbAdEntry.onApplicationCreate",
                "展示闪屏---->", "HbSplashMgr.showSplash 1000001065 then " + AppActivity.class.getName(),
                "Splash onAdShow...", "Splash onAdDismissed...", "HbAdEntry.onActivityCreate AppActivity"),
                Logged.under(Ut.TAG).subList(0, 7));
        // containsAll checks presence only, not the order of the MtPay lines.
        assertTrue(Logged.under(MtPay.TAG).containsAll(Arrays.asList(
                "ControlCenter.initDex CCGameApp", "ControlCenter.init CCGameApp", "start AppActivity on the UI thread")));
        assertTrue(UMConfigure.getInitStatus());
        // The key is read back from Umeng, so changing the configured key means changing it here
        // too.
        assertEquals("a14567fbf26d1c83e05d7d33", UMUtils.getAppkey(RuntimeEnvironment.getApplication()));
        assertEquals(Arrays.asList("UMENGSDK init....."), Logged.under(Macro.TAG));
    }
}
