// Stand-in for the Cocos2d-x engine's script bridge: there is no script engine here, so the
// script that the game would run is logged under TAG.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JSBridge";

    public static void evalString(String script) {
        // The engine expects evalString on the GL thread; this logs from any thread.
        Log.i(TAG, script);
    }
}
