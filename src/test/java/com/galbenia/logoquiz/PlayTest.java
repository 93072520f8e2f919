/*
 * Walks a new player through the level selector, a level screen and the answer screen, reading
 * tile counts, labels and colours and following each started intent back through the manifest. Its
 * answer and guess helpers are shared with AnswerTest and ScreensTest.
 */
package com.galbenia.logoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/** A fresh install with player Ann; the intent that opens her level selector. */
	private static Intent newPlayer() {
		return StartScreenTest.addFirstPlayer(App.launch().get(), "Ann");
	}

	/**
	 * Tile backgrounds are read as plain colours; any other drawable fails the cast.
	 */
	private static int background(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void levelSelectorShowsFifteenTilesAndOpensTheFirstLevel() {
		Activity selector = App.start(newPlayer()).get();
		GridView grid = selector.findViewById(R.id.gvLevelSelector);
		View tile = grid.getChildAt(0);

		assertEquals(15, grid.getCount());
		assertEquals("1", App.text(selector, R.id.tvLevel));
		// None of level 1's 30 logos is solved yet.
		assertEquals("0/30", ((android.widget.TextView) tile.findViewById(R.id.tvLevelScore)).getText().toString());
		App.tap(grid, 0);

		Intent level = App.started(selector);
		assertEquals("1", level.getStringExtra("level"));
		assertEquals("Ann", level.getStringExtra("player"));
		assertTrue(App.start(level).get() instanceof Level);
	}

	@Test
	public void aLevelOpensOnceHalfOfThePreviousLevelIsSolved() {
		Intent intent = newPlayer();
		// 14 of level 1's 30 is under half, so tile 2 stays grey and tapping it starts nothing.
		App.solve("Ann", 1, 1, 14);
		ActivityController<? extends Activity> selector = App.start(intent);
		GridView grid = selector.get().findViewById(R.id.gvLevelSelector);

		assertEquals(android.graphics.Color.argb(200, 200, 200, 200), background(grid.getChildAt(1)));
		App.tap(grid, 1);
		assertNull(shadowOf(selector.get()).getNextStartedActivity());

		// The 15th solved logo reaches half, 15 of 30; pausing and resuming makes the selector
		// reload.
		App.solve("Ann", 1, 15, 15);
		selector.pause().resume();
		App.idle();
		assertEquals(android.graphics.Color.argb(255, 37, 171, 137), background(grid.getChildAt(1)));
		// Level 1's score is 15 logos × 100 = 1500.
		assertEquals("levelscore: 1500", ((android.widget.TextView) grid.getChildAt(0).findViewById(R.id.tvLevelTitle)).getText().toString());
		App.tap(grid, 1);
		assertEquals("2", App.started(selector.get()).getStringExtra("level"));
	}

	/** Opens the answer screen as the level screen does. */
	static Activity answer(int level, long id) {
		// The level goes as an int and the id as a long, as the answer screen reads them.
		return App.start(new Intent("com.galbenia.logoquiz.ANSWER").putExtra("level", level)
				.putExtra("id", id).putExtra("player", "Ann")).get();
	}

	static void guess(Activity answer, String text) {
		((EditText) answer.findViewById(R.id.etAnswer)).setText(text);
		App.click(answer, R.id.bAnswer);
	}

	@Test
	public void levelScreenMarksSolvedAndTriedLogosAndOpensTheTappedOne() {
		newPlayer();
		// With 601 solved and 602 guessed wrong, level 13 shows 1 of its 40 solved, at 100 points.
		App.solve("Ann", 13, 601, 601);
		guess(answer(13, 602), "wrong");
		Activity level = App.start(new Intent("com.galbenia.logoquiz.LEVEL").putExtra("level", "13")
				.putExtra("player", "Ann")).get();
		GridView grid = level.findViewById(R.id.gridView1);

		assertEquals("level 13", App.text(level, R.id.tvScoreBoard));
		assertEquals("1/40", App.text(level, R.id.tvScoreInfoOne));
		assertEquals("score: 100", App.text(level, R.id.tvScoreInfoTwo));
		assertEquals(40, grid.getCount());
		// A green triangle marks a solved logo, a red one a tried but unsolved one, and an untried
		// tile shows none.
		assertEquals(R.drawable.trianglegreen, triangle(grid, 0));
		assertEquals(R.drawable.trianglered, triangle(grid, 1));
		assertEquals(View.INVISIBLE, grid.getChildAt(2).findViewById(R.id.iv_triangle).getVisibility());
		App.tap(grid, 2);

		Intent answer = App.started(level);
		// Tile 2 of level 13 is question 603.
		assertEquals(603L, answer.getLongExtra("id", 0));
		assertEquals(13, answer.getIntExtra("level", 0));
		assertTrue(App.start(answer).get() instanceof Answer);
	}

	private static int triangle(GridView grid, int position) {
		ImageView triangle = grid.getChildAt(position).findViewById(R.id.iv_triangle);
		assertEquals(View.VISIBLE, triangle.getVisibility());
		// The resource id that the shown drawable was created from, read through Robolectric's
		// shadow.
		return shadowOf(triangle.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void bothBackControlsOfTheLevelScreenOpenTheLevelSelector() {
		newPlayer();
		// The image and the layout around it must both lead back to the selector with the player.
		for (int control : new int[] {R.id.ivBackButton, R.id.linearBack}) {
			Activity level = App.start(new Intent("com.galbenia.logoquiz.LEVEL").putExtra("level", "2")
					.putExtra("player", "Ann")).get();
			App.click(level, control);
			Intent selector = App.started(level);
			assertEquals("Ann", selector.getStringExtra("player"));
			assertTrue(App.start(selector).get() instanceof LevelSelector);
			assertTrue(level.isFinishing());
		}
	}
}
