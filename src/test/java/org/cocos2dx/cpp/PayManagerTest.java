/*
 * Checks what PayManager does with each payment result. Unpaid shows the result text as a toast
 * and no dialog. Paid shows a toast with the price and a purchase dialog with the new total, and
 * buying 10000 coins also sets vip in gameStatus. Each case launches the game first so that
 * mContext and the PayConnect for its application exist.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.cyvivo.rampagestar.Host;
import com.wanpu.pay.PayConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
	private static boolean vip() {
		return AppActivity.mContext.getSharedPreferences("gameStatus", Activity.MODE_PRIVATE).getBoolean("vip", false);
	}

	@Test
	public void unpaidPurchaseAwardsNothing() {
		Host.launchGame();
		AppActivity.payStarCoin(PayManager.STRACOIN350, 6f, 350);
		assertEquals("未支付", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void paidPurchaseAwardsCoins() {
		// setPaid applies to the instance for the launched game's application, which is the one
		// payStarCoin's getInstance call returns.
		PayConnect.getInstance(Host.launchGame()).setPaid(true);
		AppActivity.payStarCoin(PayManager.STRACOIN350, 6f, 350);
		// The float price prints as 6.0.
		assertEquals("支付成功：6.0元", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("购买成功", shadowOf(dialog).getTitle().toString());
		assertEquals("您成功购买了350星币，当前星币数：350", shadowOf(dialog).getMessage().toString());
		assertFalse(vip());
	}

	@Test
	public void tenThousandCoinsMakeVip() {
		PayConnect.getInstance(Host.launchGame()).setPaid(true);
		AppActivity.payStarCoin(PayManager.STRACOIN10000, 98f, 10000);
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertEquals("您成功购买了10000星币，当前星币数：10000。获取10000经验，第一关必得开门红！", message);
		assertTrue(vip());
	}
}
