/*
 * Robolectric tests for three helpers. They check GridViewAdapter rendering and view recycling
 * over a list the caller owns, SharedPreferencesUtil reads, overwrites and per-file deletion, and
 * Utils.countPercent rounding. The preference test's opening assertions rely on each test starting
 * with empty preference files.
 */
package com.elnevan.cpuplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elnevan.cpuplus.utils.Utils;
import com.elnevan.cpuplus.view.GridViewAdapter;
import com.elnevan.cpuplus.view.GridViewItem;
import com.elnevan.cpuplus.view.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	private final Context mContext = RuntimeEnvironment.getApplication();

	private static String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	@Test
	public void gridCellsShowTheCallersList() {
		List<GridViewItem> items = new ArrayList<GridViewItem>();
		items.add(new GridViewItem("CPU", "80%", R.drawable.optimize_logo));
		items.add(new GridViewItem("RAM", "2G", R.drawable.optimize_logo));
		GridViewAdapter adapter = new GridViewAdapter(mContext);
		adapter.setGZHs(items);
		GridView grid = new GridView(mContext);
		grid.setAdapter(adapter);

		// Position 1 with no convertView forces a fresh inflate and shows that the adapter binds
		// the second item.
		View cell = adapter.getView(1, null, grid);
		assertEquals("RAM", text(cell, R.id.name));
		assertEquals("2G", text(cell, R.id.value));
		assertNotNull(cell.findViewById(R.id.gridImgView).getBackground());

		// Passing the earlier cell back as convertView must return that same view with the same
		// tag, so recycling rebinds through the existing holder instead of inflating again.
		Object holder = cell.getTag();
		assertSame(cell, adapter.getView(0, cell, grid));
		assertSame(holder, cell.getTag());
		assertEquals("CPU", text(cell, R.id.name));

		// The adapter is expected to read the caller's list directly: adding to items and
		// notifying is enough for the third cell to appear.
		items.add(new GridViewItem("GPU", "1", R.drawable.optimize_logo));
		adapter.notifyDataSetChanged();
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("GPU", text(adapter.getView(2, null, grid), R.id.name));

		// A null list gives zero cells, and getView then returns null rather than throwing.
		adapter.setGZHs(null);
		assertEquals(0, adapter.getCount());
		assertNull(adapter.getView(0, null, grid));
	}

	@Test
	public void preferencesSaveReplaceAndDeleteOneFile() {
		// Missing keys read as an empty string or 0.
		assertEquals("", SharedPreferencesUtil.getString(mContext, "cfg", "s"));
		assertEquals(0, SharedPreferencesUtil.getLong(mContext, "cfg", "l"));
		assertEquals(0, SharedPreferencesUtil.getInteger(mContext, "cfg", "i"));

		// The second save replaces the first. 1L << 40 (1099511627776) is beyond int range, so
		// this checks that the long path keeps its full width.
		SharedPreferencesUtil.saveString(mContext, "cfg", "s", "old");
		SharedPreferencesUtil.saveString(mContext, "cfg", "s", "new");
		SharedPreferencesUtil.saveLong(mContext, "cfg", "l", 1L << 40);
		SharedPreferencesUtil.saveInteger(mContext, "cfg", "i", 7);
		// A second file name, used later to show that deleteAll empties only the file it names.
		SharedPreferencesUtil.saveInteger(mContext, "other", "i", 9);
		assertEquals("new", SharedPreferencesUtil.getString(mContext, "cfg", "s"));
		assertEquals(1L << 40, SharedPreferencesUtil.getLong(mContext, "cfg", "l"));
		assertEquals(7, SharedPreferencesUtil.getInteger(mContext, "cfg", "i"));

		SharedPreferencesUtil.deleteAll(mContext, "cfg");
		assertEquals("", SharedPreferencesUtil.getString(mContext, "cfg", "s"));
		assertEquals(0, SharedPreferencesUtil.getLong(mContext, "cfg", "l"));
		assertEquals(0, SharedPreferencesUtil.getInteger(mContext, "cfg", "i"));
		assertEquals(9, SharedPreferencesUtil.getInteger(mContext, "other", "i"));
	}

	@Test
	public void percentRoundsHalfUpToOneDecimal() {
		// 1/3 gives 33.33%, shown to one decimal. 1/5 gives 20% with no trailing .0. 1/16 gives
		// 6.25%, which rounds half up to 6.3% rather than half-even to 6.2%.
		assertEquals("33.3%", Utils.countPercent(1, 3));
		assertEquals("20%", Utils.countPercent(1, 5));
		assertEquals("6.3%", Utils.countPercent(1, 16));
	}
}
