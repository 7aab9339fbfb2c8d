/*
 * Each call first drains the main looper, so tests also call it and drop the result just to run
 * posted work. The list holds every line since the last ShadowLog.clear, oldest first.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** What the app and the stand-ins logged under a tag, once the main looper has run. */
final class Logged {
    static List<String> under(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) msgs.add(item.msg);
        return msgs;
    }
}
