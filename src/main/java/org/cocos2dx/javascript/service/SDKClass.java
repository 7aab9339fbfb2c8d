/*
 * Any hook a bridge leaves alone stays empty. A new hook added here reaches a bridge only once
 * that bridge overrides it, and only once AppActivity forwards it.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the game's SDK bridges. AppActivity hands each of its hooks on to every SDKClass; a
 * bridge overrides the hooks it needs, and these do nothing.
 */
public class SDKClass {
    /**
     * AppActivity calls this from onCreate, before any other hook.
     */
    public void init(Context context) {}
    public void onStart() {}
    public void onRestart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onNewIntent(Intent intent) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    public void onBackPressed() {}
}
