/*
 * Checks app start-up and AppActivity.onCreate. Robolectric creates the manifest's AdApplication,
 * by which time AdSdk holds its app id. A game launch stores itself in mContext, and it opens the
 * comparison only when its intent carries formweixin, passing info on unchanged.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvivo.rampagestar.Host;
import com.cyvivo.rampagestar.adsdk.AdApplication;
import com.cyvivo.rampagestar.wxapi.ShowCompareActivity;
import com.xiaomi.ad.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void appStartInitialisesAdSdkWithAppId() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AdApplication);
		assertEquals("YOUR_APP_ID", AdSdk.appId);
	}

	@Test
	public void gameOpensComparisonOnlyWhenFromWeChat() {
		AppActivity game = Host.launchGame();
		assertSame(game, AppActivity.mContext);
		// A plain launcher intent starts nothing.
		assertNull(shadowOf(game).getNextStartedActivity());

		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("formweixin", true).putExtra("info", "冲关模式,小明,1,2,3,4,5,6");
		game = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(ShowCompareActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("冲关模式,小明,1,2,3,4,5,6", next.getStringExtra("info"));
	}
}
