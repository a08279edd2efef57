/*
 * Prints the comparison screen that Host.compareFromWeChat builds from the records and info system
 * properties; records defaults to empty, while info has no default. Each row comes from the list
 * adapter and prints as own score, label, then the other player's score.
 */
package com.cyvivo.rampagestar;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: with Robolectric as the host, the game keeps the records given, WeChat
 * hands in a comparison carrying the info given, and the comparison screen is printed, the larger
 * score of a row marked *.
 * mvn -B test -Dtest=Launch -Dinfo="冲关模式,小明,120,8,300,90,4,2" -Drecords="100,9,280,95,3,2"
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		View screen = Host.compareFromWeChat(System.getProperty("records", ""), System.getProperty("info")).getWindow().getDecorView();
		System.out.println("[" + text(screen, R.id.pattern) + "] 我 vs " + text(screen, R.id.comparename));
		ListView list = (ListView) screen.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with a null convertView inflates a fresh row, which the adapter fills for
			// position i.
			View row = list.getAdapter().getView(i, null, list);
			System.out.println(score(row, R.id.leftscore) + "  " + text(row, R.id.scoreitem) + "  " + score(row, R.id.rightscore));
		}
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String score(View row, int id) {
		// The larger score is recognised by its highlight colour alone. %6s right-aligns to six
		// characters, so a marked 120 prints as "  120*".
		boolean larger = ((TextView) row.findViewById(id)).getCurrentTextColor() == Color.parseColor("#00ed44");
		return String.format("%6s", text(row, id) + (larger ? "*" : ""));
	}
}
