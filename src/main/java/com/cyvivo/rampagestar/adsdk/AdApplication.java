/*
 * Application subclass that initializes the AdSdk library.
 */
package com.cyvivo.rampagestar.adsdk;

import android.app.Application;

import com.xiaomi.ad.AdSdk;

public class AdApplication extends Application {
    private final static String APP_ID ="YOUR_APP_ID";
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Running in Application.onCreate readies the SDK before any activity starts.
        AdSdk.initialize(this, APP_ID);
    }
}
