/*
 * Bridges game analytics to Umeng. init enables logging, selects the game scenario and initializes
 * UMGameAgent, while onResume and onPause forward the context to UMGameAgent. Instance methods
 * pass level, purchase, currency and player events straight to UMGameAgent. Static methods send
 * custom events through the AppActivity kept by init, so init must run first.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.service.SDKClass;
import org.json.JSONObject;

public class UMENGSDK extends SDKClass {
    private Context context;
    private static AppActivity app;

    @Override
    public void init(Context ctx) {
        super.init(ctx);
        this.context = ctx;
        // The static copy lets the static event methods work without an instance; the cast
        // requires ctx to be an AppActivity.
        app = (AppActivity) ctx;

        Log.i(Macro.TAG, "UMENGSDK init.....");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
        UMGameAgent.init(context);
        UMConfigure.setProcessEvent(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        UMGameAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMGameAgent.onPause(context);
    }
    
    //关卡开始
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    //关卡结束
    public void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    //关卡失败
    public void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    //购买道具
    public void Buy(String item, int number, double price) {
        UMGameAgent.buy(item, number, price);
    }

    //虚拟币购买
    public void Pay(double money, double coin, int source) {
        UMGameAgent.pay(money, coin, source);
    }

    //使用虚拟币消耗
    public void use(String item, int number, double price) {
        UMGameAgent.use(item, number, price);
    }

    //奖励虚拟币
    public void bonus(double coin, int trigger) {
        UMGameAgent.bonus(coin, trigger);
    }

    //用户登录
    public void onProfileSignIn(String ID) {
        UMGameAgent.onProfileSignIn(ID);
    }

    //用户登出
    public void onProfileSignOff() {
        UMGameAgent.onProfileSignOff();
    }

    //设置玩家级别
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    public static void Test(int level, String userID) {
        // Only userID is logged; level is not read.
        Log.i(Macro.TAG, userID);
    }

    public static void setEvent(String id) {
        UMGameAgent.onEvent(app, id);
    }

    //自定义事件参数：(使用id 加 标签， Map使用键值方式保存)，加入时长标签
    public static void setEventbyDuation(String id, int duration) {
        Map<String, String> map_value = new HashMap<String, String>();
        // The duration is passed as the numeric event value, with one fixed "type" entry as its
        // attribute.
        map_value.put("type", "时长");
        MobclickAgent.onEventValue(app, id, map_value, duration);
    }

    

    //自定义事件参数：(使用id 加 标签， Map使用键值方式保存)
    public static void setEventByArg(String id, String eventData) {
        Map<String, String> map_value = new HashMap<String, String>();
        //生成json对象
        try {
            // Parses eventData as a JSON object and copies every top-level key with its getString
            // value, so {"a":"1","b":"2"} becomes a=1, b=2; an empty object calls onEvent with an
            // empty map.
            JSONObject jsonObj = new JSONObject(eventData);
            Iterator<String> ite = jsonObj.keys();
            if (jsonObj.length() > 0) {
                // The loop runs length() times and advances the key iterator once per pass,
                // visiting each key exactly once.
                for (int i = 0; i < jsonObj.length(); i++) {
                    String key = ite.next();
                    map_value.put(key, jsonObj.getString(key));
                }
            }
            MobclickAgent.onEvent(app, id, map_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
