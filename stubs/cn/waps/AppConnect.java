package cn.waps;

import android.content.Context;

import com.cyvivo.rampagestar.AppListener;
import com.cyvivo.rampagestar.UpdatePointsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the waps ad SDK's AppConnect, whose server can't be reached here. One instance per
 * running app keeps the player's points total, as the waps server does, and the custom (DIY) ad
 * list, which is empty unless a test or the start adds ads.
 */
public class AppConnect {
	private static AppConnect instance;
	private final Context app;
	private int points = 0;
	public final List<AdInfo> diyAds = new ArrayList<AdInfo>();
	/** The ids of the ads whose download was requested. */
	public final List<String> downloadRequests = new ArrayList<String>();

	private AppConnect(Context app) {
		this.app = app;
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null || instance.app != context.getApplicationContext()) {
			instance = new AppConnect(context.getApplicationContext());
		}
		return instance;
	}

	public void awardPoints(int amount, UpdatePointsListener listener) {
		points += amount;
		listener.getUpdatePoints("星币", points);
	}

	public void getDiyAdList(Context context, AppListener listener) {
		listener.onDiyAdLoadFinish(new ArrayList<AdInfo>(diyAds));
	}

	public void downloadAd(Context context, String adId) {
		downloadRequests.add(adId);
	}
}
