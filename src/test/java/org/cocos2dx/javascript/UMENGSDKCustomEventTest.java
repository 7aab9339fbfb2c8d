/*
 * Checks that UMENGSDK's static event calls reach Umeng's stored events: plain, with a duration,
 * and with JSON arguments. Malformed JSON must store nothing. Rows are read back through
 * UmengStore.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UMENGSDKCustomEventTest {
    @Test
    public void customEventsAreRecordedAndMalformedJsonRecordsNothing() throws Exception {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        UMENGSDK sdk = new UMENGSDK();
        sdk.init(game);
        // Sent first, so that if it were stored, a fourth row would appear and every position
        // below would shift.
        UMENGSDK.setEventByArg("broken", "{\"hero\":");
        UMENGSDK.setEvent("opened");
        UMENGSDK.setEventbyDuation("played", 30);
        UMENGSDK.setEventByArg("chose", "{\"hero\":\"ming\",\"tier\":3}");

        // Waits for three rows; a stored broken event would make the size four and fail the next
        // check.
        List<JSONObject> events = UmengStore.eventsOnPause(sdk, game, 3);
        assertEquals(3, events.size());
        assertEquals("opened", events.get(0).getString("id"));
        // The duration of 30 comes back as __ct__, next to the type field.
        assertEquals("played 时长 30", events.get(1).getString("id") + " " + events.get(1).getString("type") + " "
                + events.get(1).getInt("__ct__"));
        assertEquals("chose ming 3", events.get(2).getString("id") + " " + events.get(2).getString("hero") + " "
                + events.get(2).getString("tier"));
    }
}
