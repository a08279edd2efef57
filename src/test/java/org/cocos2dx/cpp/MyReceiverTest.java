/*
 * Follows star coins earned by installing an ad's app. getStarCoinByApp picks the smallest seeded
 * ad, registers a MyReceiver for its package and requests the download. A later PACKAGE_ADDED
 * broadcast for that package then records it under apps, awards coins, shows the dialog, bumps the
 * energy counter and unregisters the receiver. Points build up in the AppConnect kept for the
 * application, so several awards in one case add up.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import cn.waps.AdInfo;
import cn.waps.AppConnect;

import com.cyvivo.rampagestar.Host;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
	private AppActivity game;
	private AppConnect appConnect;

	@Before
	public void launch() {
		game = Host.launchGame();
		appConnect = AppConnect.getInstance(game);
		// The sizes are 12.5, 3.2 and 7, so the smallest is a2 with package com.example.small.
		appConnect.diyAds.addAll(Arrays.asList(new AdInfo("a1", "com.example.big", "12.5"),
				new AdInfo("a2", "com.example.small", "3.2"), new AdInfo("a3", "com.example.mid", "7")));
	}

	private void installed(String packageName) {
		game.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
		// Broadcasts are delivered on the main looper, so the looper is idled before any effect is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SharedPreferences gameStatus() {
		return game.getSharedPreferences("gameStatus", Activity.MODE_PRIVATE);
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static boolean receiverRegistered() {
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (wrapper.broadcastReceiver instanceof MyReceiver) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void installingTheSmallestAdAwardsCoins() {
		AppActivity.getStarCoinByApp(1);
		// The step-one toast is posted with zero delay, so the looper must run before the toast
		// exists.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MyReceiver.containPackage("com.example.small"));
		assertTrue(receiverRegistered());
		assertEquals(Collections.singletonList("a2"), appConnect.downloadRequests);
		assertEquals("获取星币步骤一：下载并安装应用！", ShadowToast.getTextOfLatestToast());

		installed("com.example.small");
		// Each installed package is appended with a leading semicolon.
		assertEquals(";com.example.small", gameStatus().getString("apps", ""));
		assertFalse(MyReceiver.containPackage("com.example.small"));
		assertFalse(receiverRegistered());
		assertEquals("恭喜获得233星币，当前星币数：233", dialogMessage());
		assertEquals(1, gameStatus().getInt("energy1", 0));
		// The step-two toast is delayed; 3700 ms of looper time lets it show.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700));
		assertEquals("获取星币步骤二：打开试用三分钟，就能成功获得星币！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rewardAndEnergyFollowTheType() {
		// Types 0 and 1 award 233 and type 2 awards 200, so the total runs 233, 466 (233 + 233),
		// then 666 (466 + 200).
		String[] messages = {"恭喜获得233星币，当前星币数：233", "恭喜获得233星币，当前星币数：466", "恭喜获得200星币，当前星币数：666"};
		for (int type = 0; type <= 2; type++) {
			AppActivity.getStarCoinByApp(type);
			installed("com.example.small");
			assertEquals(messages[type], dialogMessage());
		}
		// Type 0 adds no energy; types 1 and 2 add one each.
		assertFalse(gameStatus().contains("energy0"));
		assertEquals(1, gameStatus().getInt("energy1", 0));
		assertEquals(1, gameStatus().getInt("energy2", 0));
	}

	@Test
	public void anotherPackageChangesNothing() {
		AppActivity.getStarCoinByApp(1);
		installed("com.example.other");
		// An unrelated package leaves the receiver waiting for the right one, with nothing
		// awarded.
		assertTrue(MyReceiver.containPackage("com.example.small"));
		assertEquals("", gameStatus().getString("apps", ""));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		installed("com.example.small");
		assertEquals("恭喜获得233星币，当前星币数：233", dialogMessage());
	}

	@Test
	public void emptyAdListRegistersNothing() {
		appConnect.diyAds.clear();
		AppActivity.getStarCoinByApp(1);
		assertFalse(receiverRegistered());
		assertTrue(appConnect.downloadRequests.isEmpty());
	}

	@Test
	public void infoComparatorOrdersFileSizesAsNumbers() {
		List<AdInfo> ads = new ArrayList<AdInfo>(Arrays.asList(new AdInfo("a", "a", "10"), new AdInfo("b", "b", "9.5"), new AdInfo("c", "c", "10")));
		Collections.sort(ads, new InfoComparator());
		assertEquals("b", ads.get(0).getAdId());
		// As numbers 9.5 < 10, whereas as strings "10" would sort first; equal sizes compare as 0.
		assertEquals(0, new InfoComparator().compare(ads.get(1), ads.get(2)));
	}
}
