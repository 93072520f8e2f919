/*
 * Covers the screens opened from the start screen: the score summary, settings with its add,
 * change-player and reset dialogs, About and Rate It. Dialogs are reached with
 * ShadowDialog.getLatestDialog and their buttons clicked directly; after a change the start screen
 * is paused and resumed so that it rereads the active player.
 */
package com.galbenia.logoquiz;

import static com.galbenia.logoquiz.PlayTest.answer;
import static com.galbenia.logoquiz.PlayTest.guess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Opens the screen behind the start screen's button. */
	private static Activity open(Activity start, int button) {
		// Opens the screen that the button's intent resolves to, as Android would.
		App.click(start, button);
		return App.start(App.started(start)).get();
	}

	private static String toast(int id) {
		return App.context().getString(id);
	}

	@Test
	public void scoreScreenSumsUpThePlayersAnswers() {
		Activity start = App.launch().get();
		StartScreenTest.addFirstPlayer(start, "Ann");
		// Levels 1 and 15 are fully solved: 30 + 50 = 80 logos at 100 each.
		App.solve("Ann", 1, 1, 30);
		App.solve("Ann", 15, 681, 730);
		// Question 31 gets two hints and one wrong guess, so it is tried but not solved.
		Activity answer = answer(2, 31);
		App.click(answer, R.id.bHints);
		App.click(answer, R.id.bHints);
		guess(answer, "wrong");
		// The score screen is opened by its own action, with the player name as extra.
		Activity score = App.start(new Intent("com.galbenia.logoquiz.SCORE").putExtra("player", "Ann")).get();

		assertEquals("80 / 730", App.text(score, R.id.tvGuessedLogosNum));
		assertEquals("80 / 730", App.text(score, R.id.tvPerfectGuessesNum));
		// Tried also counts question 31: 80 + 1 = 81.
		assertEquals("81 / 730", App.text(score, R.id.tvLogosTriedNum));
		// 8000 = 80 × 100, so question 31, down to 100 − 3 − 3 − 4 = 90, adds nothing while
		// unsolved; 73000 is 730 × 100.
		assertEquals("8000 / 73000", App.text(score, R.id.tvTotalScoreNum));
		assertEquals("3", App.text(score, R.id.tvUnlockedLevelsNum));
		// The perfect levels are the two fully solved ones, 1 and 15.
		assertEquals("2", App.text(score, R.id.tvPerfectLevelsNum));
		// Level 15's 50 × 100 = 5000 beats level 1's 3000.
		assertEquals("15 with 5000 points", App.text(score, R.id.tvBestLevelSoFarNum));
		// Two hints used out of 730 × 2 = 1460.
		assertEquals("2/1460", App.text(score, R.id.tvHintsUsedNum));
	}

	@Test
	public void scoreOfANewPlayerSaysNotPlayedYet() {
		StartScreenTest.addFirstPlayer(App.launch().get(), "Ann");
		Activity score = App.start(new Intent("com.galbenia.logoquiz.SCORE").putExtra("player", "Ann")).get();

		assertEquals("0 / 730", App.text(score, R.id.tvGuessedLogosNum));
		// A new player has only level 1 unlocked.
		assertEquals("1", App.text(score, R.id.tvUnlockedLevelsNum));
		assertEquals("Not played yet", App.text(score, R.id.tvBestLevelSoFarNum));
	}

	@Test
	public void settingsAddsANewPlayerAsTheOnlyActiveOne() {
		ActivityController<? extends Activity> start = App.launch();
		StartScreenTest.addFirstPlayer(start.get(), "Ann");
		Activity settings = open(start.get(), R.id.bSettings);
		assertEquals("Logged in as Ann", App.text(settings, R.id.tvSettings));
		App.click(settings, R.id.bAddPlayer);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = dialog.findViewById(R.id.etAddName);

		// An empty name is refused with a toast.
		dialog.findViewById(R.id.bAdd).performClick();
		assertEquals(toast(R.string.toastFillIn), ShadowToast.getTextOfLatestToast());
		// This name differs from Ann only in case, yet it is refused as existing and no row is
		// added.
		name.setText("aNN");
		dialog.findViewById(R.id.bAdd).performClick();
		assertEquals(toast(R.string.toastAlreadyExists), ShadowToast.getTextOfLatestToast());
		assertEquals("1", App.query("SELECT COUNT(*) FROM players"));
		name.setText("Cid");
		dialog.findViewById(R.id.bAdd).performClick();

		assertEquals(toast(R.string.toastAdded), ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		assertOnlyActive("Cid", start, settings);
	}

	/** Settings and the start screen show the player, and the players table marks only them active. */
	private static void assertOnlyActive(String name, ActivityController<? extends Activity> start, Activity settings) {
		assertEquals("Logged in as " + name, App.text(settings, R.id.tvSettings));
		// group_concat joins every active name, so equality with one name means exactly one player
		// is active.
		assertEquals(name, App.query("SELECT group_concat(name) FROM players WHERE active = 1"));
		// Pausing and resuming makes the start screen refresh its label.
		start.pause().resume();
		assertEquals("Play Quiz\nLogged in as " + name, App.text(start.get(), R.id.bPlayQuiz));
	}

	@Test
	public void changePlayerMakesThePickedPlayerTheActiveOne() {
		ActivityController<? extends Activity> start = App.launch();
		StartScreenTest.addFirstPlayer(start.get(), "Ann");
		Activity settings = open(start.get(), R.id.bSettings);
		App.click(settings, R.id.bAddPlayer);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etAddName)).setText("Cid");
		ShadowDialog.getLatestDialog().findViewById(R.id.bAdd).performClick();

		App.click(settings, R.id.bChangePlayer);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Runs pending main-thread work before the dialog's list is read.
		App.idle();
		ListView players = dialog.findViewById(R.id.lvChangePlayer);
		assertEquals(2, players.getCount());
		// Tapping row 0 must make Ann, the first player, active again.
		App.tap(players, 0);

		assertEquals(toast(R.string.toastPlayerChanged), ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		assertOnlyActive("Ann", start, settings);

		App.click(settings, R.id.bChangePlayer);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.bCancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void resetGameDeletesAllPlayersAndAnswers() {
		ActivityController<? extends Activity> start = App.launch();
		StartScreenTest.addFirstPlayer(start.get(), "Ann");
		App.solve("Ann", 1, 1, 3);
		Activity settings = open(start.get(), R.id.bSettings);
		App.click(settings, R.id.bResetGame);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancel closes the dialog and deletes nothing.
		dialog.findViewById(R.id.bCancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("1", App.query("SELECT COUNT(*) FROM players"));

		App.click(settings, R.id.bResetGame);
		ShadowDialog.getLatestDialog().findViewById(R.id.bReset).performClick();

		assertEquals(toast(R.string.toastGameReset), ShadowToast.getTextOfLatestToast());
		// Reset empties both the players table and the answers table.
		assertEquals("0", App.query("SELECT COUNT(*) FROM players"));
		assertEquals("0", App.query("SELECT COUNT(*) FROM answers"));
		start.pause().resume();
		assertEquals("Play Quiz\nCreate player profile", App.text(start.get(), R.id.bPlayQuiz));
	}

	@Test
	public void changePlayerIsInertWithoutPlayers() {
		Activity settings = open(App.launch().get(), R.id.bSettings);

		assertEquals("Create a player profile", App.text(settings, R.id.tvSettings));
		// Without a player, the Change Player button gets no click listener and a grey background.
		assertFalse(settings.findViewById(R.id.bChangePlayer).hasOnClickListeners());
		assertEquals(Color.parseColor("#c8c8c8"),
				((ColorDrawable) settings.findViewById(R.id.bChangePlayer).getBackground()).getColor());
	}

	@Test
	public void aboutShowsItsText() {
		Activity about = open(App.launch().get(), R.id.bAbout);

		assertTrue(about instanceof About);
		assertEquals(about.getString(R.string.tvAbout), App.text(about, R.id.tvAbout));
	}

	@Test
	public void rateItOpensTheStorePageOrSaysItCannot() {
		Activity rateIt = open(App.launch().get(), R.id.bRateIt);
		App.click(rateIt, R.id.bRateIt);
		Intent store = App.started(rateIt);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store link names the app's own package.
		assertEquals(Uri.parse("market://details?id=com.galbenia.logoquiz"), store.getData());

		// From here on, Robolectric makes startActivity fail for an intent that no activity
		// resolves, so the second tap must fall back to a toast.
		shadowOf(rateIt.getApplication()).checkActivities(true);
		App.click(rateIt, R.id.bRateIt);
		assertEquals("Couldn't launch the Play Store", ShadowToast.getTextOfLatestToast());
	}
}
