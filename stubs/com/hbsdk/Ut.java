// Stand-in for the HB ad SDK's log helper (the SDK can't be had here).
package com.hbsdk;

import android.util.Log;

public class Ut {
    public static final String TAG = "HbSdk";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }
}
