// Stand-in for the Cocos2d-x engine's activity, which can't be had here: no GL view, no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    /** With no GL thread here, the task runs on the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        // Called from the UI thread, this runs the task at once; the engine always queues it.
        runOnUiThread(runnable);
    }
}
