package com.elnevan.cpuplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elnevan.cpuplus.utils.Constant;
import com.elnevan.cpuplus.view.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptimizeActivityTest {

	private ActivityController<? extends Activity> mController;

	/** Starts the activity the manifest names for the launcher intent, as Android does. */
	private Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		mController = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
		return mController.get();
	}

	/** Handles the worker threads' messages until the activity finishes or the time is up. */
	private static void run(Activity activity, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!activity.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherRunsAllStages() throws Exception {
		Activity activity = launch();
		run(activity, 90000);
		assertTrue(activity.isFinishing());
		assertEquals("完成度100%", text(activity, R.id.onekey));
		for (int id : new int[] {R.id.one_layout, R.id.two_layout, R.id.three_layout, R.id.four_layout}) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
		assertEquals(100, SharedPreferencesUtil.getInteger(activity, "OPTIMIZE", "optimize"));
		assertEquals(Constant.RESULT_CODE, shadowOf(activity).getResultCode());
		mController.pause().stop().destroy();
	}

	@Test
	public void backKeyStopsTheRunUnsaved() throws Exception {
		Activity activity = launch();
		run(activity, 1000);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		String percent = text(activity, R.id.percent);
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(percent, text(activity, R.id.percent));
		assertEquals(0, SharedPreferencesUtil.getInteger(activity, "OPTIMIZE", "optimize"));
		assertNotEquals(Constant.RESULT_CODE, shadowOf(activity).getResultCode());
	}
}
