/*
 * Constants shared by the bridges: a log tag, plus ad slot IDs, of which MySplashActivity passes
 * SPLASHID to the splash manager.
 */
package org.cocos2dx.javascript;

public class Macro {
    /**
     * Shared log tag of the SDK bridges.
     */
    public static final String TAG = "996.ICU";
    public static final String SPLASHID = "1000001065";
    public static final String BannerID = "1000001066";
    public static final String InterstitialID = "1000001067";
    public static final String VideoID = "1000001068";
    public static final String FullVideoID = "1000001069";
    public static final String FeedID = "1000001070";
    /**
     * Alias, so NativeID always equals FeedID.
     */
    public static final String NativeID = FeedID;
    public static final String InfeedID = "";
}
