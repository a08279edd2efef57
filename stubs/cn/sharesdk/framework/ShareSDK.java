package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;

/**
 * Stand-in for ShareSDK: no sharing service is reached. Each running app has one Wechat platform.
 */
public class ShareSDK {
	private static Context app;
	private static Platform wechat;

	/**
	 * Empty here; ShareSDK's own initSDK initialises the SDK.
	 */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		if (app != context.getApplicationContext()) {
			app = context.getApplicationContext();
			wechat = new Wechat();
		}
		return wechat;
	}
}
