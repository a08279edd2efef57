package com.xiaomi.ad;

import android.content.Context;

/**
 * Stand-in for the Xiaomi ad SDK: no ad service is reached; it keeps the app id it was
 * initialised with.
 */
public class AdSdk {
	public static String appId;

	public static void initialize(Context context, String id) {
		appId = id;
	}
}
