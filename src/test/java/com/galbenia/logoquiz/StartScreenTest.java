/*
 * Checks the start screen before and after the first profile: the launcher opens SplashScreen, the
 * questions table is installed, and Play, Score and the new-player dialog act on whether a player
 * exists. addFirstPlayer is the way every other test class creates its player.
 */
package com.galbenia.logoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	/** Play with no profile, a name typed in the dialog, Add. */
	static Intent addFirstPlayer(Activity start, String name) {
		// With no profile, Play opens the new-player dialog instead of a screen.
		App.click(start, R.id.bPlayQuiz);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etAddName)).setText(name);
		dialog.findViewById(R.id.bAdd).performClick();
		assertFalse(dialog.isShowing());
		// Adding closes the dialog and starts the next screen, whose intent is returned.
		return App.started(start);
	}

	@Test
	public void firstStartInstallsTheQuestionsAndAsksForAProfile() {
		Activity start = App.launch().get();

		assertTrue(start instanceof SplashScreen);
		// The questions table must hold all 730 ids on first start.
		assertEquals("730", App.query("SELECT COUNT(*) FROM questions WHERE _id BETWEEN 1 AND 730"));
		assertEquals("three_johniewalker", App.query("SELECT file FROM questions WHERE _id = 79"));
		Spanned label = (Spanned) ((Button) start.findViewById(R.id.bPlayQuiz)).getText();
		assertEquals("Play Quiz\nCreate player profile", label.toString());
		// A CustomTypefaceSpan covers Play Quiz, characters 0 to 9, and a RelativeSizeSpan covers
		// the rest, from the line break at 9 on.
		CustomTypefaceSpan font = label.getSpans(0, label.length(), CustomTypefaceSpan.class)[0];
		assertEquals(0, label.getSpanStart(font));
		assertEquals(9, label.getSpanEnd(font));
		RelativeSizeSpan half = label.getSpans(0, label.length(), RelativeSizeSpan.class)[0];
		assertEquals(9, label.getSpanStart(half));
		assertEquals(label.length(), label.getSpanEnd(half));
	}

	@Test
	public void playWithoutProfileAddsThePlayerAndOpensTheLevelSelector() {
		ActivityController<? extends Activity> start = App.launch();
		Intent selector = addFirstPlayer(start.get(), "Ann");

		// The new player is stored as active.
		assertEquals("1", App.query("SELECT active FROM players WHERE name = ?", "Ann"));
		assertEquals("Ann", selector.getStringExtra("player"));
		assertTrue(App.start(selector).get() instanceof LevelSelector);

		// After resuming, the label names Ann, and Play starts a screen for her without any
		// dialog.
		start.pause().resume();
		assertEquals("Play Quiz\nLogged in as Ann", App.text(start.get(), R.id.bPlayQuiz));
		App.click(start.get(), R.id.bPlayQuiz);
		assertEquals("Ann", App.started(start.get()).getStringExtra("player"));
	}

	@Test
	public void newPlayerDialogRefusesAnEmptyNameAndCancels() {
		Activity start = App.launch().get();
		App.click(start, R.id.bPlayQuiz);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An empty name leaves the dialog open with a toast and adds no row.
		dialog.findViewById(R.id.bAdd).performClick();

		assertEquals(start.getString(R.string.toastFillIn), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals("0", App.query("SELECT COUNT(*) FROM players"));

		dialog.findViewById(R.id.bCancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void scoreAsksForAProfileThenOpensTheActivePlayersScore() {
		ActivityController<? extends Activity> start = App.launch();
		App.click(start.get(), R.id.bScore);
		// Score without a profile only shows a toast.
		assertEquals(start.get().getString(R.string.toastCreateProfile), ShadowToast.getTextOfLatestToast());

		addFirstPlayer(start.get(), "Bob");
		// Resuming lets the start screen see the new player Bob.
		start.pause().resume();
		App.click(start.get(), R.id.bScore);

		Intent score = App.started(start.get());
		assertEquals("Bob", score.getStringExtra("player"));
		assertTrue(App.start(score).get() instanceof Score);
	}
}
