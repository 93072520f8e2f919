package com.galbenia.logoquiz;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.galbenia.logoquiz.db.DataBaseHelper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts the app's screens as Android does, through the manifest, and reads what they
 * show and what they wrote to the database.
 */
final class App {

	private App() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the activity that the manifest's launcher intent resolves to. */
	static ActivityController<? extends Activity> launch() {
		return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context().getPackageName()));
	}

	/** Starts, shows and lays out the activity that the intent resolves to. */
	static ActivityController<? extends Activity> start(Intent intent) {
		ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity for " + intent, info);
		try {
			Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			idle();
			return controller;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The intent that the activity started last; fails when it started none. */
	static Intent started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
		return intent;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the grid's tile at the position, as a finger does: the grid asks its adapter first. */
	static void tap(AbsListView grid, int position) {
		View tile = grid.getChildAt(position - grid.getFirstVisiblePosition());
		float x = tile.getLeft() + tile.getWidth() / 2f;
		float y = tile.getTop() + tile.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The first column of the first row that the query gives on the app's database. */
	static String query(String sql, String... args) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context().getDatabasePath("quizDb").getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery(sql, args)) {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			db.close();
		}
	}

	/** Marks the questions solved at full score, as the answer screen does on a first right guess. */
	static void solve(String player, int level, int firstId, int lastId) {
		DataBaseHelper helper = new DataBaseHelper(context());
		for (int id = firstId; id <= lastId; id++) {
			helper.updateAnswerCorrect(id, level, player);
			helper.updateScore(id, level, 100, player);
			helper.updateAttempts(id, level, 0, player);
		}
		helper.close();
	}
}
