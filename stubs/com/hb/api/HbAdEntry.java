// Stand-in for the HB ad SDK's entry hooks (the SDK can't be had here): each hook logs that it ran.
package com.hb.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hbsdk.Ut;

import java.util.Arrays;

public class HbAdEntry {
    public static void onApplicationCreate() {
        Ut.logI("HbAdEntry.onApplicationCreate");
    }

    public static void attachBaseContext(Context context) {
        Ut.logI("HbAdEntry.attachBaseContext " + context.getClass().getSimpleName());
    }

    public static void onActivityCreate(Activity activity) {
        Ut.logI("HbAdEntry.onActivityCreate " + activity.getClass().getSimpleName());
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Ut.logI("HbAdEntry.onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Ut.logI("HbAdEntry.onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }

    public static void onDestroy(Activity activity) {
        Ut.logI("HbAdEntry.onDestroy " + activity.getClass().getSimpleName());
    }
}
