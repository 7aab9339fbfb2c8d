/*
 * Reads Umeng's stored events back as JSON by polling its SQLite file after pausing the SDK.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The events that Umeng kept in its database ua.db, table __et. Umeng keeps its context for the
 * whole JVM, so a test that reads what it stored must be the first to start it there: surefire
 * gives each test class a JVM of its own.
 */
final class UmengStore {
    /**
     * Pauses the SDK, which has Umeng write what it kept, and waits up to 5 s for the given number
     * of rows: they come from Umeng's own thread.
     */
    static List<JSONObject> eventsOnPause(UMENGSDK sdk, Activity game, int count) throws Exception {
        sdk.onPause();
        List<JSONObject> events = new ArrayList<>();
        // Up to 50 tries, 100 ms apart; each re-reads the whole table. After 5 s the last read is
        // returned even if it has fewer rows than count, and a read may have more, so callers
        // check the size.
        for (int tries = 0; tries < 50 && events.size() < count; tries++) {
            Thread.sleep(100);
            events.clear();
            // Opened read-only and closed on every try, so no connection stays open while Umeng
            // writes.
            SQLiteDatabase ua = SQLiteDatabase.openDatabase(game.getDatabasePath("ua.db").getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
            // Sorted by id; the tests expect this to match the order of their calls.
            Cursor rows = ua.rawQuery("SELECT __s FROM __et ORDER BY id", null);
            while (rows.moveToNext()) events.add(new JSONObject(rows.getString(0)));
            rows.close();
            ua.close();
        }
        return events;
    }
}
