// Stand-in for the MtPay SDK's lifecycle hooks (the SDK can't be had here): each hook logs that it
// ran, under MtPay.TAG.
package com.nma.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ControlCenter {
    private static void log(String hook, Context context) {
        Log.i(MtPay.TAG, "ControlCenter." + hook + " " + context.getClass().getSimpleName());
    }

    public static void initDex(Context context) {
        log("initDex", context);
    }

    public static void init(Context context) {
        log("init", context);
    }

    public static void onStart(Activity activity) {
        log("onStart", activity);
    }

    public static void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onStop(Activity activity) {
        log("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity);
    }
}
