/*
 * Checks the MARSSDK bridge against MtPay. The activity hooks must reach ControlCenter in order,
 * and back must open an exit dialog whose negative button keeps the game. The real-name, login,
 * special-area and game-data calls must reach MtPay with their answers. Each test starts from a
 * set-up game activity plus a separately initialised MARSSDK, with the log cleared.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.nma.util.MtPay;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MARSSDKTest {
    private ActivityController<AppActivity> game;
    private MARSSDK sdk;

    @Before
    public void openTheGame() {
        game = Robolectric.buildActivity(AppActivity.class).setup();
        sdk = new MARSSDK();
        sdk.init(game.get());
        // Draining before the clear lets init's posted work log now, so it stays out of the tests'
        // expected lists.
        Logged.under(MtPay.TAG);
        ShadowLog.clear();
    }

    @Test
    public void initStartsMtPayOnTheUiThreadAndEveryHookReachesControlCenter() {
        // A fresh activity is built after the clear, so its start-up lines belong to the expected
        // list; the sdk from openTheGame plays no part here.
        game = Robolectric.buildActivity(AppActivity.class).setup();
        // Each controller step runs the matching AppActivity hook. restart gives onRestart and
        // then onStart, which is why onStart and onResume appear twice.
        game.pause().stop().restart().resume().newIntent(new Intent());
        // Callable from here because the test shares AppActivity's package and the method is
        // protected.
        game.get().onActivityResult(1, 2, null);
        game.pause().stop().destroy();

        // The list has no create line: the UI-thread start message comes first, then onStart.
        assertEquals(Arrays.asList("start AppActivity on the UI thread", "ControlCenter.onStart AppActivity",
                "ControlCenter.onResume AppActivity", "ControlCenter.onPause AppActivity",
                "ControlCenter.onStop AppActivity", "ControlCenter.onRestart AppActivity",
                "ControlCenter.onStart AppActivity", "ControlCenter.onResume AppActivity",
                "ControlCenter.onNewIntent AppActivity", "ControlCenter.onActivityResult AppActivity",
                "ControlCenter.onPause AppActivity", "ControlCenter.onStop AppActivity",
                "ControlCenter.onDestroy AppActivity"), Logged.under(MtPay.TAG));
    }

    @Test
    public void backShowsTheExitDialogAndCancelKeepsTheGame() {
        game.get().onBackPressed();
        // Drains the looper so the exit dialog exists before it is fetched.
        Logged.under(MtPay.TAG);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // The negative button must log 失败调用 under Macro.TAG, close the dialog and leave the
        // activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList("失败调用"), Logged.under(Macro.TAG));
        assertFalse(dialog.isShowing());
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void realNameInfoIsAskedForAndInitAuthAsksWhenSupported() {
        assertTrue(sdk.isSupportAuth());
        sdk.getRealNameInfo();
        MARSSDK.InitAuth();
        String asked = "getRealNameInfo", failed = "getRealNameInfo -> onGetRealNameInfoFailed: no real-name service here";
        // Both requests log at once, and both failure answers come only when the looper drains.
        // That gives the order asked, asked, failed, failed; InitAuth asks only because
        // isSupportAuth is true.
        assertEquals(Arrays.asList(asked, asked, failed, failed), Logged.under(MtPay.TAG));
    }

    @Test
    public void loginReachesMtPayAndItsCallbackGetsTheAnswer() {
        sdk.login();
        // The failure answer is expected: the test checks that login's callback is wired, not that
        // sign-in succeeds.
        assertEquals(Arrays.asList("login", "login -> onFail: no account service here"), Logged.under(MtPay.TAG));
    }

    @Test
    public void specialAreaIsOpenedWithTheGameActivity() {
        MARSSDK.jumpSpecialArea();
        assertEquals(Arrays.asList("jumpSpecialArea AppActivity"), Logged.under(MtPay.TAG));
    }

    @Test
    public void gameDataReportSendsTheEightKeys() {
        sdk.reportUserGameInfoData();
        // All eight keys are sent even while every value is still empty, listed in this order.
        assertEquals(Arrays.asList("reportUserGameInfoData {areaId=, areaName=, chapter=, combatValue=, "
                + "pointValue=, roleId=, roleLevel=, roleName=}"), Logged.under(MtPay.TAG));
    }
}
