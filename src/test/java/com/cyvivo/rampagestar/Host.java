/*
 * Drives the app's activities under Robolectric, each fully set up through create, start and
 * resume. launchGame must come first so that AppActivity.mContext and the gameStatus preferences
 * exist. fromWeChat then enters through WXEntryActivity, and follow replays whatever each activity
 * started, consuming that intent from the queue, until an activity starts nothing.
 */
package com.cyvivo.rampagestar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;

import com.cyvivo.rampagestar.wxapi.ShowCompareActivity;
import com.cyvivo.rampagestar.wxapi.WXEntryActivity;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.Robolectric;

/**
 * Android's part under Robolectric: it starts the activities as Android would.
 */
public class Host {
	/** The launcher starts the game; Robolectric has already created the application. */
	public static AppActivity launchGame() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
	}

	/** WeChat hands WXEntryActivity an app-extend message carrying info. */
	public static Activity fromWeChat(String info) {
		Intent intent = new Intent().putExtra(WXAppExtendObject.EXTRA_EXT_INFO, info);
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	/** Starts the activity that from started last, or returns null when it started none. */
	public static Activity follow(Activity from) throws ClassNotFoundException {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		// The started intent names its class explicitly; asSubclass throws if that class is not an
		// Activity.
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The game keeps records; a comparison with info comes in from WeChat and is followed to its screen. */
	public static ShowCompareActivity compareFromWeChat(String records, String info) throws ClassNotFoundException {
		AppActivity game = launchGame();
		// The records are written before WeChat's message arrives, because the comparison screen
		// reads them when it opens.
		game.getSharedPreferences("gameStatus", Activity.MODE_PRIVATE).edit().putString("records", records).commit();
		Activity activity = fromWeChat(info);
		// With no running-task list, WXEntryActivity starts AppActivity, which starts
		// ShowCompareActivity, which starts nothing, so the loop ends there. The cast fails if the
		// chain stops anywhere else.
		for (Activity next = follow(activity); next != null; next = follow(next)) {
			activity = next;
		}
		return (ShowCompareActivity) activity;
	}
}
