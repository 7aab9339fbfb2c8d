/*
 * Checks that the game activity opens an Umeng session at start and writes the session's end when
 * paused. Also checks that UMENGSDK.Test logs the user id under Macro.TAG.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UMENGSDKTest {
    @Test
    public void theGameActivityStartsAndEndsUmengSessions() throws Exception {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        SharedPreferences config = game.get().getSharedPreferences("umeng_general_config", 0);
        // After setup a session id exists and no end time has been written yet.
        assertTrue(config.getString("session_id", "").length() > 0);
        assertEquals(0, config.getLong("session_end_time", 0));

        game.pause();
        // The end time arrives after pause returns, so this polls for up to 5 s.
        for (int tries = 0; tries < 50 && config.getLong("session_end_time", 0) == 0; tries++) Thread.sleep(100);
        assertNotEquals(0, config.getLong("session_end_time", 0));
    }

    @Test
    public void testLogsTheUserIdUnderTheTag() {
        UMENGSDK.Test(3, "user-42");
        // Only the id's presence is checked, not the rest of the log.
        assertTrue(Logged.under(Macro.TAG).contains("user-42"));
    }
}
