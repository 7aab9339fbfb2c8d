/*
 * Checks that UMENGSDK's level, buy, pay, use and bonus calls are stored by Umeng with the player
 * level set first. It also checks that sign-in and sign-off reach Umeng's user settings. Rows are
 * read through UmengStore and the settings are polled, since Umeng writes both from its own
 * thread.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UMENGSDKGameEventTest {
    @Test
    public void gameEventsAndTheSignedInPlayerAreRecorded() throws Exception {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        UMENGSDK sdk = new UMENGSDK();
        sdk.init(game);
        // Set before any event, so every row below carries user_level 5.
        sdk.setPlayerLevel(5);
        // Each level row prints as the level id then its status: 0 at a start, -1 at a fail, 1 at
        // a finish. Level 1 thus gives "10" and "1-1".
        sdk.startLevel("1");
        sdk.failLevel("1");
        sdk.startLevel("2");
        Thread.sleep(20); // Umeng drops a level that lasted 0 ms.
        sdk.finishLevel("2");
        sdk.Buy("sword", 2, 3.5);
        sdk.Pay(6, 60, 1);
        sdk.use("potion", 1, 2);
        sdk.bonus(10, 1);

        List<String> recorded = new ArrayList<>();
        // Eight rows: four level events, then one each for buy, pay, use and bonus.
        for (JSONObject e : UmengStore.eventsOnPause(sdk, game, 8)) {
            recorded.add(e.getString("id") + " " + e.getString("user_level") + " "
                    + e.optString("level") + e.optString("status") + e.optString("item") + e.optString("amount"));
        }
        assertEquals(Arrays.asList("level 5 10", "level 5 1-1", "level 5 20", "level 5 21", "buy 5 2sword2",
                "pay 5 2", "use 5 2potion1", "bonus 5 2"), recorded);

        // Umeng keeps the signed-in player in its user settings, from its own thread.
        SharedPreferences user = game.getSharedPreferences("mobclick_agent_user_" + game.getPackageName(), 0);
        sdk.onProfileSignIn("player-1");
        // Polls up to 50 × 100 ms = 5 s for au_u, since the write lands later.
        for (int tries = 0; tries < 50 && !user.contains("au_u"); tries++) Thread.sleep(100);
        assertEquals("player-1", user.getString("au_u", null));
        sdk.onProfileSignOff();
        // Sign-off removes the key, so this waits for it to disappear.
        for (int tries = 0; tries < 50 && user.contains("au_u"); tries++) Thread.sleep(100);
        assertEquals(null, user.getString("au_u", null));
    }
}
