// Stand-in for the HB ad SDK's splash activity (the SDK can't be had here): it hands itself to
// HbSplashMgr, which opens the game from it once the splash ends.
package com.hb.api;

import android.app.Activity;
import android.os.Bundle;

public class HbSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HbSplashMgr.getInstance().splashActivity = this;
    }
}
