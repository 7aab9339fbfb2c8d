/*
 * Bridges the game activity to the MtPay and ControlCenter payment SDK. init records the activity
 * twice: once as an instance field, and once as a static AppActivity that the static entry points
 * use. It then starts MtPay on the UI thread. Each activity lifecycle callback is forwarded to
 * ControlCenter, and the back key hands control to the SDK exit flow. The remaining methods wrap
 * login, real-name checks and player data reports. init must run before any other method, since
 * all of them read the stored context or app.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nma.pay.callback.ExitCallback;
import com.nma.pay.callback.LoginCallBack;
import com.nma.pay.callback.RealNameInfoCallBack;
import com.nma.util.ControlCenter;
import com.nma.util.MtPay;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.service.SDKClass;

public class MARSSDK extends SDKClass{
    private Context context;
    private static AppActivity app;

    @Override
    public void init(Context ctx) {
        this.context = ctx;
        // The cast throws ClassCastException unless ctx is an AppActivity; the static copy lets
        // jumpSpecialArea and InitAuth run without an instance.
        app = (AppActivity) ctx;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MtPay.start((Activity) context);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        ControlCenter.onStart((Activity) context);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        ControlCenter.onRestart((Activity) context);
    }

    @Override
    public void onResume() {
        super.onResume();
        ControlCenter.onResume((Activity) context);
    }

    @Override
    public void onPause() {
        super.onPause();
        ControlCenter.onPause((Activity) context);
    }

    @Override
    public void onStop() {
        super.onStop();
        ControlCenter.onStop((Activity) context);
    }

    @Override
    public void onDestroy() {
        // ControlCenter is told before super.onDestroy, the reverse of the other lifecycle hooks,
        // which forward only after calling super.
        ControlCenter.onDestroy((Activity) context);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ControlCenter.onNewIntent((Activity) context, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转交给 SDK 处理
        ControlCenter.onActivityResult((Activity) context, requestCode, resultCode, data);
    }

    /**
     * 重写返回键监听
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // sdk 退出页面
          ((Activity) context).runOnUiThread(new Runnable() {
             @Override
             public void run() {
                 MtPay.exitSdk((Activity) context, new ExitCallback() {
                     @Override
                     public void onConfirmExit() {
                        Log.e(Macro.TAG, "成功调用");
                        ((Activity) context).finish();
                         android.os.Process.killProcess(android.os.Process.myPid());
                         System.exit(0);
                     }
    
                     @Override
                     public void onCancelExit() {
                        // Cancelling only logs, so the game keeps running.
                        Log.e(Macro.TAG, "失败调用");
                     }
                 });
             }
         });
    }

    /**
     * 判断是否支持实名认证
     */
    public boolean isSupportAuth() {
        return MtPay.isSupportAuth((Activity) context);
    }

    /**
     * 获取实名认证信息
     */
    public void getRealNameInfo() {
        MtPay.getRealNameInfo((Activity) context, new RealNameInfoCallBack() {

            @Override
            public void onGetRealNameInfoSuccess(boolean isRealName, int age) {

            }

            @Override
            public void onGetRealNameInfoFailed(String msg) {

            }
        });
    }

    /**
     * 执行登录接口
     */
    public void login() {
        MtPay.login((Activity) context, new LoginCallBack() {
            @Override
            public void onSuccess(String userId) {
                if (TextUtils.isEmpty(userId)) {

                }
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onCancel(String msg) {

            }
        });
    }

    /**
     * 游戏中跳转到特殊地域试玩入口
     */
    public static void jumpSpecialArea() {
        // Uses the static app set in init; if no instance has been initialized yet, app is null
        // and MtPay receives null.
        MtPay.jumpSpecialArea(app);
    }

    /**
     * 初始化实名认证
     */
    public static void InitAuth() {
        // Real-name info is fetched only when MtPay reports auth support for this activity.
        if (MtPay.isSupportAuth(app)) {
            MtPay.getRealNameInfo(app, new RealNameInfoCallBack() {

                @Override
                public void onGetRealNameInfoSuccess(boolean isRealName, int age) {

                }

                @Override
                public void onGetRealNameInfoFailed(String msg) {

                }
            });
        }
    }

    /**
     * 游戏数据上报,未设置的数据传空字符串
     */
    public void reportUserGameInfoData() {
        // Eight fixed keys are sent; to report real values, replace the matching entries before
        // the MtPay call.
        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("roleId", "");
        infoMap.put("roleName", "");
        infoMap.put("roleLevel", "");
        infoMap.put("areaId", "");
        infoMap.put("areaName", "");
        infoMap.put("chapter", "");
        infoMap.put("combatValue", "");
        infoMap.put("pointValue", "");  
        MtPay.reportUserGameInfoData((Activity) context, infoMap);
    }

}
