/*
 * Drives the answer screen through the intent the level screen sends, types guesses and taps its
 * controls, then checks what it shows and what it stored in Ann's answers rows. A logo starts at
 * 100 points; each hint takes 3 and each near or wrong guess takes 4. The navigation tests first
 * mark whole id ranges solved with App.solve.
 */
package com.galbenia.logoquiz;

import static com.galbenia.logoquiz.PlayTest.answer;
import static com.galbenia.logoquiz.PlayTest.guess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

	/**
	 * Every query below filters on player 'Ann', so each test first creates her through the start
	 * screen.
	 */
	@Before
	public void newPlayer() {
		StartScreenTest.addFirstPlayer(App.launch().get(), "Ann");
	}

	/**
	 * Gives null when Ann has no row for the question yet.
	 */
	private static String stored(String column, int id) {
		return App.query("SELECT " + column + " FROM answers WHERE question_id = ? AND player = 'Ann'", String.valueOf(id));
	}

	@Test
	public void anyAcceptedAnswerInAnyCaseAndSpacingSolvesTheLogo() {
		// Stray spaces and mixed case must still count as right at the first attempt, for the full
		// 100.
		Activity answer = answer(13, 603);
		guess(answer, " q Q ");

		assertEquals("Correct, great job!", App.text(answer, R.id.bAnswer));
		assertEquals("Score: 100", App.text(answer, R.id.bHelp));
		assertEquals("Tencent QQ", App.text(answer, R.id.etAnswer));
		assertFalse(answer.findViewById(R.id.etAnswer).isEnabled());
		assertEquals("1", stored("answercorrect", 603));
		assertEquals("1", stored("attempts", 603));
		assertEquals("100", stored("score", 603));

		// A solved logo shows no hint, and the button costs nothing.
		App.click(answer, R.id.bHints);
		assertEquals(View.INVISIBLE, answer.findViewById(R.id.tvHint1).getVisibility());
		assertEquals("100", stored("score", 603));
	}

	@Test
	public void nearAndWrongGuessesCostFourPointsEachDownToZero() {
		// Each near or wrong guess costs 4 and adds an attempt: 100, 96, 92, then 88 after the
		// third.
		Activity answer = answer(1, 1);
		guess(answer, "Amazn");
		assertEquals("Almost!", App.text(answer, R.id.bHelp));
		assertEquals("96", stored("score", 1));
		guess(answer, "Amzn");
		assertEquals("Almost!", App.text(answer, R.id.bHelp));
		guess(answer, "Azn");
		assertEquals("Try again", App.text(answer, R.id.bHelp));
		assertEquals("88", stored("score", 1));
		assertEquals("3", stored("attempts", 1));

		// 22 more wrong guesses make 25 attempts, and 25 × 4 = 100 leaves exactly 0 with the logo
		// still unsolved.
		for (int i = 0; i < 22; i++) {
			guess(answer, "Azn");
		}
		assertEquals("0", stored("score", 1));
		assertEquals("0", stored("answercorrect", 1));
		assertEquals("25", stored("attempts", 1));
	}

	@Test
	public void eachHintCostsThreePointsAndShownHintsComeBack() {
		// Hint 1 costs 3 (97) and hint 2 another 3 (94); a third click finds none left and costs
		// nothing.
		Activity answer = answer(15, 686);
		App.click(answer, R.id.bHints);
		assertEquals("Hint 1: Object-oriented computer programming language", App.text(answer, R.id.tvHint1));
		assertEquals(View.VISIBLE, answer.findViewById(R.id.tvHint1).getVisibility());
		assertEquals(View.INVISIBLE, answer.findViewById(R.id.tvHint2).getVisibility());
		assertEquals("97", stored("score", 686));
		App.click(answer, R.id.bHints);
		assertEquals("Hint 2: Java generated programs work with a class structure", App.text(answer, R.id.tvHint2));
		assertEquals("94", stored("score", 686));
		App.click(answer, R.id.bHints);
		assertEquals("94", stored("score", 686));

		// Reopening restores both hints from the stored flags, and the button counts the hints
		// left.
		Activity reopened = answer(15, 686);
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.tvHint1).getVisibility());
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.tvHint2).getVisibility());
		assertEquals("Hints(0)", App.text(reopened, R.id.bHints));
	}

	/**
	 * Taps the button on question from, then checks that the old screen finishes and that the new
	 * intent keeps the int level and opens Answer; returns the id it carries.
	 */
	private static long step(int level, long from, int button) {
		Activity answer = answer(level, from);
		App.click(answer, button);
		Intent next = App.started(answer);
		assertTrue(answer.isFinishing());
		assertEquals(level, next.getIntExtra("level", 0));
		assertTrue(App.start(next).get() instanceof Answer);
		return next.getLongExtra("id", 0);
	}

	@Test
	public void previousAndNextSkipSolvedLogosAndWrapAtTheLevelsEnds() {
		// Level 1 is ids 1 to 30: with 1 and 2 solved, Next from 30 wraps to 3, Previous from 3
		// wraps to 30, and Previous from 30 is plain 29.
		App.solve("Ann", 1, 1, 2);
		assertEquals(3L, step(1, 30, R.id.bNextQuestion));
		assertEquals(30L, step(1, 3, R.id.bPreviousQuestion));
		assertEquals(29L, step(1, 30, R.id.bPreviousQuestion));
	}

	@Test
	public void withOneLogoLeftNextFromTheLevelsEndLandsOnIt() {
		// Level 14 is 641 to 680; only 660 is left unsolved, so Next from 680 wraps to it.
		App.solve("Ann", 14, 641, 659);
		App.solve("Ann", 14, 661, 680);
		assertEquals(660L, step(14, 680, R.id.bNextQuestion));
		assertEquals(App.context().getString(R.string.toastAlmostPerfect), ShadowToast.getTextOfLatestToast());

		// With none left, Next still opens an Answer screen, as step checks, but toasts that the
		// level is done.
		App.solve("Ann", 14, 660, 660);
		step(14, 680, R.id.bNextQuestion);
		assertEquals(App.context().getString(R.string.toastNoMoreThisLevel), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backButtonAndBackKeyOpenTheLevelScreen() {
		Activity answer = answer(13, 605);
		App.click(answer, R.id.bBack);
		assertBackToLevel13(answer);

		answer = answer(13, 605);
		answer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertBackToLevel13(answer);
	}

	private static void assertBackToLevel13(Activity answer) {
		Intent level = App.started(answer);
		// The level screen gets its level as a String, not the int that the answer screen got.
		assertEquals("13", level.getStringExtra("level"));
		assertEquals("Ann", level.getStringExtra("player"));
		assertTrue(answer.isFinishing());
		assertTrue(App.start(level).get() instanceof Level);
	}

	@Test
	public void shareWritesTheMarkedLogoAndOpensAChooser() {
		Activity answer = answer(2, 31);
		App.click(answer, R.id.tvShare);

		// The image is expected 64 pixels wide, and the send intent must point at this same file.
		File file = new File(Environment.getExternalStorageDirectory(), "logoquiz_31.png");
		Bitmap written = BitmapFactory.decodeFile(file.getPath());
		assertEquals(64, written.getWidth());
		Intent chooser = App.started(answer);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareOfALogoWithoutImageShowsTheToast() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(App.context().getDatabasePath("quizDb").getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
		// An image name with no image behind it, so sharing has nothing to write.
		db.execSQL("UPDATE questions SET file = 'missing' WHERE _id = 31");
		db.close();
		Activity answer = answer(2, 31);
		App.click(answer, R.id.ivShare);

		assertEquals("Not supported by this Android version", ShadowToast.getTextOfLatestToast());
	}
}
