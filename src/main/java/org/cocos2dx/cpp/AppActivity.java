/*
 * Java side of the game. onCreate stores the running activity in the static mContext, and every
 * static helper takes its Context from there, so an AppActivity must be created before any helper
 * is called. Game state lives in the private gameStatus preferences (records, vip, energy
 * counters). Star coins are earned through the waps ad list and MyReceiver, or bought through
 * PayConnect and PayManager. Results are shown as toasts or dialogs posted to the main thread. A
 * launch carrying formweixin passes straight on to the comparison screen.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.waps.AdInfo;
import cn.waps.AppConnect;

import com.cyvivo.rampagestar.AppListener;
import com.cyvivo.rampagestar.wxapi.ShowCompareActivity;
import com.wanpu.pay.PayConnect;

import java.util.Collections;
import java.util.List;

/**
 * The game's activity. The cocos2d-x engine and its native game are not part of this project, so
 * it stands on a plain Activity and holds the Java side that the game calls.
 */
public class AppActivity extends Activity {
	public static AppActivity mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is set before anything else so the static helpers have a Context; a later
		// AppActivity replaces it.
		mContext = this;
		// Started by WXEntryActivity for a comparison shared on WeChat.
		if (getIntent().getBooleanExtra("formweixin", false)) {
			Intent intent = new Intent(this, ShowCompareActivity.class);
			intent.putExtra("info", getIntent().getStringExtra("info"));
			startActivity(intent);
		}
	}

	private static SharedPreferences gameStatus() {
		return mContext.getSharedPreferences("gameStatus", Activity.MODE_PRIVATE);
	}

	/**
	 * This week's own records, six comma-separated scores written by the game.
	 */
	public static void getrecords() {
		// A missing key gives an empty string, and the comparison screen then shows zeros and a
		// toast, as noOwnRecordsShowsToastAndZeros expects.
		ShowCompareActivity.setCompareRecords(gameStatus().getString("records", ""));
	}

	public static void showToastDelay(final String msg, float seconds) {
		// The toast is posted to the main looper, so callers on any thread can use it. Seconds
		// become milliseconds, so 2.5 gives 2500, and 0 still waits for the looper's next turn.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
			}
		}, (long) (seconds * 1000));
	}

	public static void showGetCoinSuccessDialog(int pointTotal, int rewardCoin, int awardtype) {
		PaySuccessDialog("获取星币成功", "恭喜获得" + rewardCoin + "星币，当前星币数：" + pointTotal);
	}

	public static void PaySuccessDialog(final String title, final String msg) {
		// runOnUiThread runs the dialog at once when already on the UI thread and otherwise posts
		// it there. The positive button has a null listener, so it only dismisses the dialog.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(mContext).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
			}
		});
	}

	public static void topvip() {
		// commit writes synchronously, so a read right after sees vip as true.
		gameStatus().edit().putBoolean("vip", true).commit();
	}

	public void awardenergycount(int type) {
		SharedPreferences sp = gameStatus();
		// The counter is read, then incremented. A missing key starts at 0, so the first award for
		// type 1 stores energy1 = 1.
		sp.edit().putInt("energy" + type, sp.getInt("energy" + type, 0) + 1).commit();
	}

	/**
	 * Star coins for installing an app: the smallest custom ad is downloaded, and MyReceiver awards
	 * the coins once Android reports its package added.
	 */
	public static void getStarCoinByApp(final int type) {
		AppConnect.getInstance(mContext).getDiyAdList(mContext, new AppListener() {
			@Override
			public void onDiyAdLoadFinish(List adList) {
				List<AdInfo> ads = adList;
				if (ads == null || ads.isEmpty()) {
					return;
				}
				// InfoComparator orders file sizes as numbers, so with 12.5, 3.2 and 7 the ad of
				// 3.2 lands at index 0.
				Collections.sort(ads, new InfoComparator());
				AdInfo ad = ads.get(0);
				// The receiver is registered, keeping the package and type for the award, before
				// the download is requested, so the install broadcast can't arrive with nobody
				// listening.
				new MyReceiver().registerReceiver(mContext, ad.getAdPackage(), type);
				AppConnect.getInstance(mContext).downloadAd(mContext, ad.getAdId());
				showToastDelay("获取星币步骤一：下载并安装应用！", 0);
			}
		});
	}

	public static void payStarCoin(String goodsname, float price, int coin) {
		String orderId = String.valueOf(System.currentTimeMillis());
		// PayManager(coin) takes the result. Unpaid gives only a toast; paid gives a toast and a
		// dialog, and 10000 coins also set vip, as PayManagerTest expects.
		PayConnect.getInstance(mContext).pay(mContext, orderId, price, goodsname, new PayManager(coin));
	}
}
