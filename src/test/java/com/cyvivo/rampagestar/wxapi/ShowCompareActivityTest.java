/*
 * Checks the comparison screen reached from WeChat: the header, the six labelled rows that pair
 * own records (left) with the other player's scores (right), the highlight on the larger score,
 * the toasts for missing or short data, and the share, close and open buttons. Every case starts
 * through Host.compareFromWeChat, so the screen is built as a real launch builds it. INFO holds
 * the pattern, a name, then six scores; RECORDS holds six own scores in LABELS order.
 */
package com.cyvivo.rampagestar.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.cyvivo.rampagestar.Host;
import com.cyvivo.rampagestar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowCompareActivityTest {
	private static final String INFO = "冲关模式,小明,120,8,300,90,4,2";
	private static final String RECORDS = "100,9,280,95,3,2";
	private static final String[] LABELS = {"本周最佳", "最高关卡", "关卡最佳", "单次最佳", "爆走次数", "冲关次数"};

	private static TextView cell(ShowCompareActivity screen, int row, int id) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		return (TextView) list.getAdapter().getView(row, null, list).findViewById(id);
	}

	private static void assertRows(ShowCompareActivity screen, String left, String right) {
		assertEquals(LABELS.length, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
		for (int i = 0; i < LABELS.length; i++) {
			// Row i shows field i of each comma list, so both lists must keep LABELS order.
			assertEquals(left.split(",")[i], cell(screen, i, R.id.leftscore).getText().toString());
			assertEquals(LABELS[i], cell(screen, i, R.id.scoreitem).getText().toString());
			assertEquals(right.split(",")[i], cell(screen, i, R.id.rightscore).getText().toString());
		}
	}

	private static boolean highlighted(TextView score) {
		// Both the colour and fake bold must be set; either one alone does not count as
		// highlighted.
		return score.getCurrentTextColor() == Color.parseColor("#00ed44") && score.getPaint().isFakeBoldText();
	}

	@Test
	public void showsOwnScoresBesideTheOtherPlayers() throws Exception {
		ShowCompareActivity screen = Host.compareFromWeChat(RECORDS, INFO);
		// The pattern is shown with a space on each side.
		assertEquals(" 冲关模式 ", ((TextView) screen.findViewById(R.id.pattern)).getText().toString());
		assertEquals("小明", ((TextView) screen.findViewById(R.id.comparename)).getText().toString());
		assertRows(screen, RECORDS, "120,8,300,90,4,2");
	}

	@Test
	public void largerScoreIsHighlightedOnItsSide() throws Exception {
		ShowCompareActivity screen = Host.compareFromWeChat(RECORDS, INFO);
		// row 0: 100 < 120, row 1: 9 > 8, row 5: 2 = 2
		assertFalse(highlighted(cell(screen, 0, R.id.leftscore)));
		assertTrue(highlighted(cell(screen, 0, R.id.rightscore)));
		assertTrue(highlighted(cell(screen, 1, R.id.leftscore)));
		assertFalse(highlighted(cell(screen, 1, R.id.rightscore)));
		// Equal scores highlight neither side.
		assertFalse(highlighted(cell(screen, 5, R.id.leftscore)));
		assertFalse(highlighted(cell(screen, 5, R.id.rightscore)));
	}

	@Test
	public void noOwnRecordsShowsToastAndZeros() throws Exception {
		// With no own records, the left column falls back to zeros while the right column still
		// comes from info.
		ShowCompareActivity screen = Host.compareFromWeChat("", INFO);
		assertEquals("未查到本周数据！可能尚未解锁冲关模式", ShadowToast.getTextOfLatestToast());
		assertRows(screen, "0,0,0,0,0,0", "120,8,300,90,4,2");
	}

	@Test
	public void malformedInfoFromWeChatDoesNotCrash() throws Exception {
		// Only three fields arrive instead of eight, so the screen shows a toast and finishes
		// instead of building rows.
		ShowCompareActivity screen = Host.compareFromWeChat(RECORDS, "冲关模式,小明,120");
		assertEquals("对比数据不完整！", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		// A non-numeric score is shown as given and never wins. Row 1 still compares 9 > 8, so one
		// bad field leaves the other rows intact.
		screen = Host.compareFromWeChat(RECORDS, "冲关模式,小明,x,8,300,90,4,2");
		assertEquals("x", cell(screen, 0, R.id.rightscore).getText().toString());
		assertFalse(highlighted(cell(screen, 0, R.id.leftscore)));
		assertTrue(highlighted(cell(screen, 1, R.id.leftscore)));
	}

	@Test
	public void shareSendsOwnScoresToWechat() throws Exception {
		ShowCompareActivity screen = Host.compareFromWeChat(RECORDS, INFO);
		screen.findViewById(R.id.share).performClick();
		Platform.ShareParams shared = ShareSDK.getPlatform(screen, Wechat.NAME).shared;
		assertEquals("【爆走星星】 冲关模式对比", shared.title);
		assertEquals(Platform.SHARE_APPS, shared.shareType);
		assertNotNull(shared.imageData);
		// extInfo is the pattern, a fixed name and the own records, in the same comma format as
		// INFO. It can therefore be parsed as info when it comes back through WXEntryActivity.
		assertEquals("冲关模式,对方," + RECORDS, shared.extInfo);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void shareWithoutRecordsSharesNothing() throws Exception {
		ShowCompareActivity screen = Host.compareFromWeChat("", INFO);
		screen.findViewById(R.id.share).performClick();
		assertEquals("未查到本周数据，可能是尚未解锁冲关模式", ShadowToast.getTextOfLatestToast());
		// Nothing was passed to share, so the platform's shared field stays null.
		assertNull(ShareSDK.getPlatform(screen, Wechat.NAME).shared);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void closeGoesBackAndOpenLaunchesGame() throws Exception {
		ShowCompareActivity screen = Host.compareFromWeChat(RECORDS, INFO);
		screen.findViewById(R.id.close).performClick();
		assertTrue(screen.isFinishing());

		screen = Host.compareFromWeChat(RECORDS, INFO);
		View open = screen.findViewById(R.id.open);
		// The open button is hidden, but performClick still runs its listener. The listener starts
		// AppActivity by component name and then finishes the screen.
		assertEquals(View.GONE, open.getVisibility());
		open.performClick();
		Intent launch = shadowOf(screen).getNextStartedActivity();
		assertEquals(new ComponentName("com.cyvivo.rampagestar", "org.cocos2dx.cpp.AppActivity"), launch.getComponent());
		assertTrue(screen.isFinishing());
	}
}
