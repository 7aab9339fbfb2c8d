/*
 * Sets up the ad, payment and analytics SDKs for the whole process: attachBaseContext prepares
 * HbAdEntry and ControlCenter's dex, then onCreate initializes UMConfigure, HbAdEntry and
 * ControlCenter.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import com.hb.api.HbAdEntry;
import com.nma.util.ControlCenter;
import com.umeng.commonsdk.UMConfigure;

public class CCGameApp extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        HbAdEntry.onApplicationCreate();
        ControlCenter.init(this);
    }
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls attachBaseContext before onCreate, so this setup comes before the init
        // calls there.
        HbAdEntry.attachBaseContext(this);
        ControlCenter.initDex(this);
    }
}
