/*
 * Drives the launcher activity end to end under Robolectric in real time. launch finds the
 * activity through the manifest, and run alternates sleeping with advancing the paused main looper
 * so worker-thread messages reach the UI, while each test polls text on screen. The tests cover a
 * full run through every stage, counting that continues across pause and resume, and a back press
 * that aborts without saving.
 */
package com.elnevan.cpuplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptimizeActivityTest {

	/**
	 * Kept so each test can drive the remaining lifecycle steps after launch.
	 */
	private ActivityController<? extends Activity> mController;

	/** Starts the activity the manifest names for the launcher intent, as Android does. */
	private Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Resolving through the package manager makes the test follow whichever class the manifest
		// marks as launcher.
		String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		mController = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
		return mController.get();
	}

	/** Handles the worker threads' messages, the clock kept in step, until done or the time is up. */
	private static void run(long millis, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			// The real sleep gives worker threads time to post; idleFor then runs those messages
			// and moves the looper clock forward by the same 20 ms, so delayed posts fall due in
			// step.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherRunsAllStages() throws Exception {
		long start = System.currentTimeMillis();
		Activity activity = launch();
		// Allows up to 90 s of wall time, but stops as soon as the completion text appears.
		run(90000, () -> "完成度100%".equals(text(activity, R.id.onekey)));
		// The UI thread is not held at the end: the screen finishes a second later.
		assertFalse(activity.isFinishing());
		run(3000, activity::isFinishing);
		assertTrue(activity.isFinishing());
		// One thread counts each stage: five stages of 100 steps, 100 ms apart.
		assertTrue(System.currentTimeMillis() - start >= 49000);
		assertEquals("完成度100%", text(activity, R.id.onekey));
		for (int id : new int[] {R.id.one_layout, R.id.two_layout, R.id.three_layout, R.id.four_layout}) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
		// A full run stores 100 under key optimize in preference file OPTIMIZE.
		assertEquals(100, SharedPreferencesUtil.getInteger(activity, "OPTIMIZE", "optimize"));
		assertEquals(Constant.RESULT_CODE, shadowOf(activity).getResultCode());
		// No thread goes on counting after the end.
		run(1500, () -> false);
		assertEquals("100%", text(activity, R.id.percent));
		mController.pause().stop().destroy();
	}

	@Test
	public void pauseAndResumeKeepsTheStage() throws Exception {
		Activity activity = launch();
		// Two seconds in, the percent has advanced. After pause and resume, 500 ms more must raise
		// it further, so the stage and its count survive the pause.
		run(2000, () -> false);
		int before = Integer.parseInt(text(activity, R.id.percent).replace("%", ""));
		mController.pause().resume();
		run(500, () -> false);
		assertTrue(Integer.parseInt(text(activity, R.id.percent).replace("%", "")) > before);
		mController.pause().stop().destroy();
	}

	@Test
	public void backKeyStopsTheRunUnsaved() throws Exception {
		Activity activity = launch();
		run(1000, activity::isFinishing);
		// Sends a full down and up pair, as a real back press does.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// After 200 ms for the back press to take effect, the percent must stay frozen for another
		// second, with nothing saved and RESULT_CODE not returned.
		run(200, () -> false);
		String percent = text(activity, R.id.percent);
		run(1000, () -> false);
		assertEquals(percent, text(activity, R.id.percent));
		assertEquals(0, SharedPreferencesUtil.getInteger(activity, "OPTIMIZE", "optimize"));
		assertNotEquals(Constant.RESULT_CODE, shadowOf(activity).getResultCode());
	}
}
