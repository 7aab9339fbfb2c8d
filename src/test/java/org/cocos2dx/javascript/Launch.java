/*
 * Drives an app start under Robolectric. It takes the launcher intent from the package manager and
 * runs that activity through setup. It then drains the main looper so posted work can start the
 * next activity, and repeats with that activity until none is started.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start. Robolectric hosts the app here: as a device's launcher would, this opens the
 * manifest's launcher activity, then each activity that it starts. Run with the README's start
 * command; the log goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // Gives the start a JUnit entry point, so the runner supplies the Android environment.
        launch();
    }

    /** Returns the activity that is left open once no further activity is started. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity; launch then opens nothing and
        // returns null.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // The named class must be on the test classpath and be an Activity, or Class.forName
            // or asSubclass throws.
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Work posted to the main looper, such as the splash ending, runs only here. Without
            // it the next start would not be recorded yet, and the loop would stop early.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each start is followed
            // once; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }
}
