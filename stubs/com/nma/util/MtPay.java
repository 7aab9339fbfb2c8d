// Stand-in for the MtPay sign-in and real-name SDK (the SDK can't be had here, and there is no
// account or real-name service): calls are logged under TAG, and each callback is answered later
// on the main looper with the failure that a missing service gives.
package com.nma.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nma.pay.callback.ExitCallback;
import com.nma.pay.callback.LoginCallBack;
import com.nma.pay.callback.RealNameInfoCallBack;

import java.util.Map;
import java.util.TreeMap;

public class MtPay {
    public static final String TAG = "MtPay";

    private static void later(String answer, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(TAG, answer);
            callback.run();
        });
    }

    public static void start(Activity activity) {
        Log.i(TAG, "start " + activity.getClass().getSimpleName() + " on "
                + (Looper.myLooper() == Looper.getMainLooper() ? "the UI thread" : "another thread"));
    }

    public static void exitSdk(Activity activity, ExitCallback callback) {
        Log.i(TAG, "exitSdk");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirmExit())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancelExit())
                .show();
    }

    public static boolean isSupportAuth(Activity activity) {
        return true;
    }

    public static void getRealNameInfo(Activity activity, RealNameInfoCallBack callback) {
        Log.i(TAG, "getRealNameInfo");
        String msg = "no real-name service here";
        later("getRealNameInfo -> onGetRealNameInfoFailed: " + msg, () -> callback.onGetRealNameInfoFailed(msg));
    }

    public static void login(Activity activity, LoginCallBack callback) {
        Log.i(TAG, "login");
        String msg = "no account service here";
        later("login -> onFail: " + msg, () -> callback.onFail(msg));
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea " + activity.getClass().getSimpleName());
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> infoMap) {
        Log.i(TAG, "reportUserGameInfoData " + new TreeMap<>(infoMap));
    }
}
