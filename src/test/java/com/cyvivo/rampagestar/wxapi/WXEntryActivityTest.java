/*
 * Checks how WXEntryActivity routes an app-extend message from WeChat. When the game is not the
 * top activity, it starts AppActivity with formweixin and the info; when it is, it opens
 * ShowCompareActivity directly. Either way it then finishes. A message without extInfo starts
 * nothing and keeps the entry open.
 */
package com.cyvivo.rampagestar.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.cyvivo.rampagestar.Host;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	private static final String INFO = "冲关模式,小明,120,8,300,90,4,2";

	@Test
	public void gameNotOnTopIsLaunchedWithInfo() {
		// Robolectric reports no running tasks by default, so here the game counts as not on top.
		Host.launchGame();
		Activity entry = Host.fromWeChat(INFO);
		Intent launch = shadowOf(entry).getNextStartedActivity();
		assertEquals(new ComponentName("com.cyvivo.rampagestar", "org.cocos2dx.cpp.AppActivity"), launch.getComponent());
		assertTrue(launch.getBooleanExtra("formweixin", false));
		assertEquals(INFO, launch.getStringExtra("info"));
		assertTrue(entry.isFinishing());
	}

	@Test
	public void gameOnTopOpensComparisonDirectly() {
		Activity game = Host.launchGame();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.cyvivo.rampagestar", "org.cocos2dx.cpp.AppActivity");
		// This task list decides the route: with AppActivity as the top activity, the entry skips
		// the game and opens the comparison.
		shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

		Activity entry = Host.fromWeChat(INFO);
		Intent next = shadowOf(entry).getNextStartedActivity();
		assertEquals(ShowCompareActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(INFO, next.getStringExtra("info"));
		assertTrue(entry.isFinishing());
	}

	@Test
	public void messageWithoutAppExtendObjectIsIgnored() {
		Host.launchGame();
		// A bare intent makes WechatHandlerActivity build a message with no mediaObject.
		Activity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
		assertNull(shadowOf(entry).getNextStartedActivity());
		assertFalse(entry.isFinishing());
	}
}
