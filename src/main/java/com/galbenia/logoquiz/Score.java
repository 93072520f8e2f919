/*
 * Shows one player's statistics as counts, mostly as "value / maximum". onCreate reads the player
 * extra and binds the sixteen TextViews. It applies the font, opens the database and runs one
 * query per figure on the same helper. Every maximum comes from the total question count: points
 * allow 100 per question and hints allow two. The order matters, because initialize fills the view
 * fields that setTypeFaces and the setText calls dereference. Analytics starts and stops as in the
 * other screens, and its failures are only logged.
 */
package com.galbenia.logoquiz;

import android.app.Activity;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.galbenia.logoquiz.db.DataBaseHelper;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;

public class Score extends Activity {
	/**
	 * These eight caption views receive only the font; the matching Num views below receive the
	 * computed values.
	 */
	private TextView tvGuessedLogos;
	private TextView tvPerfectGuesses;
	private TextView tvLogosTried;
	private TextView tvTotalScore;
	private TextView tvUnlockedLevels;
	private TextView tvPerfectLevels;
	private TextView tvBestLevelSoFar;
	private TextView tvHintsUsed;
	private TextView tvGuessedLogosNum;
	private TextView tvPerfectGuessesNum;
	private TextView tvLogosTriedNum;
	private TextView tvTotalScoreNum;
	private TextView tvUnlockedLevelsNum;
	private TextView tvPerfectLevelsNum;
	private TextView tvBestLevelSoFarNum;
	private TextView tvHintsUsedNum;
	private Typeface tfDosis;
	private String player;
	private GoogleAnalyticsTracker mGATracker;
	private DataBaseHelper myDbHelper;

	/*
	 * Shows the statistics of the player.
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.score);

		// Google Analytics
		try {
			mGATracker = GoogleAnalyticsTracker.getInstance();
			mGATracker.startNewSession("UA-XXXXXXXX-X", this);
			mGATracker.trackPageView("/Score");
		} catch (Exception error) {
			Log.e("<YOUR_TAG>", "onCreate: " + error.toString());
		}
		// create typeface
		tfDosis = Typeface
				.createFromAsset(getAssets(), "dosisregular.ttf");

		// receive player
		player = getIntent().getExtras().getString("player");
		

		// initialize textView
		initialize();
		
		// set typefaces
		setTypeFaces();
		
		// Every query below uses the helper opened by this call and held in myDbHelper.
		loadDataBase();

		int triedAnswers = myDbHelper.getCountTriedAnswers(player);
		int allCorrectAnswers = myDbHelper.getCountAllCorrectAnswers(player);
		int perfectAnswers = myDbHelper.getCountPerfectAnswers(player);
		int totalScore = myDbHelper.getCountPoints(player);
		// Both hint counts are added together, which is why the hints line at the end allows two
		// per question.
		int hintsUsed = myDbHelper.getUsedHintsOne(player) + myDbHelper.getUsedHintsTwo(player);
		// completedLevels[0] is shown as unlocked levels and completedLevels[1] as perfect levels.
		int[] completedLevels = myDbHelper.getCompletedLevels(player);
		int[] bestLevel = myDbHelper.getLevelsCompleted(player);
		// bestLevel[0] is the best level's number, and 0 means none was played; the score query
		// runs even then.
		int scoreBestLevel = myDbHelper.scoreBestLevel(player,bestLevel[0]);
		String unLockedLevels = String.valueOf(completedLevels[0]);
		String perfectLevels = String.valueOf(completedLevels[1]);
		String bestLevelSoFar = String.valueOf(bestLevel[0]);
		String bestScorePoints = String.valueOf(scoreBestLevel);		
		
		// This count takes no player argument, so it is the same denominator for every player. For
		// example, if it returns 150, the score line ends in "/ 15000" and the hints line in
		// "/300".
		int allAnswers = myDbHelper.getCountAllAnswers();
		
		// Scores region
		tvGuessedLogosNum.setText(allCorrectAnswers + " / " + allAnswers);
		tvPerfectGuessesNum.setText(perfectAnswers + " / " + allAnswers);
		tvLogosTriedNum.setText(triedAnswers + " / " + allAnswers);
		// The maximum assumes at most 100 points per question, the same multiplier as allAnswers *
		// 100.
		tvTotalScoreNum.setText(totalScore + " / " + (allAnswers * 100));
		tvUnlockedLevelsNum.setText(unLockedLevels);
		tvPerfectLevelsNum.setText(perfectLevels);
		// The "with N points" text is built only for a real level number; for 0, scoreBestLevel is
		// computed but not shown.
		if (bestLevel[0] != 0){
			tvBestLevelSoFarNum.setText(bestLevelSoFar + " with " + scoreBestLevel + " points");
		}
		else {
			tvBestLevelSoFarNum.setText("Not played yet");
		}
		tvHintsUsedNum.setText(hintsUsed + "/" + (allAnswers * 2));
	}

	/**
	 * set typefaces
	 */
	private void setTypeFaces() {
		tvGuessedLogos.setTypeface(tfDosis);
		tvPerfectGuesses.setTypeface(tfDosis);
		tvLogosTried.setTypeface(tfDosis);
		tvTotalScore.setTypeface(tfDosis);
		tvUnlockedLevels.setTypeface(tfDosis);
		tvPerfectLevels.setTypeface(tfDosis);
		tvBestLevelSoFar.setTypeface(tfDosis);
		tvHintsUsed.setTypeface(tfDosis);
		tvGuessedLogosNum.setTypeface(tfDosis);
		tvPerfectGuessesNum.setTypeface(tfDosis);
		tvLogosTriedNum.setTypeface(tfDosis);
		tvTotalScoreNum.setTypeface(tfDosis);
		tvUnlockedLevelsNum.setTypeface(tfDosis);
		tvPerfectLevelsNum.setTypeface(tfDosis);
		tvBestLevelSoFarNum.setTypeface(tfDosis);
		tvHintsUsedNum.setTypeface(tfDosis);

	}

	/**
	 * initialize textViews
	 */
	private void initialize(){
		tvGuessedLogos = (TextView) findViewById(R.id.tvGuessedLogos);
		tvPerfectGuesses = (TextView) findViewById(R.id.tvPerfectGuesses);
		tvLogosTried = (TextView) findViewById(R.id.tvLogosTried);
		tvTotalScore = (TextView) findViewById(R.id.tvTotalScore);
		tvUnlockedLevels = (TextView) findViewById(R.id.tvUnlockedLevels);
		tvPerfectLevels = (TextView) findViewById(R.id.tvPerfectLevels);
		tvBestLevelSoFar = (TextView) findViewById(R.id.tvBestLevelSoFar);
		tvHintsUsed = (TextView) findViewById(R.id.tvHintsUsed);
		tvGuessedLogosNum = (TextView) findViewById(R.id.tvGuessedLogosNum);
		tvPerfectGuessesNum = (TextView) findViewById(R.id.tvPerfectGuessesNum);
		tvLogosTriedNum = (TextView) findViewById(R.id.tvLogosTriedNum);
		tvTotalScoreNum = (TextView) findViewById(R.id.tvTotalScoreNum);
		tvUnlockedLevelsNum = (TextView) findViewById(R.id.tvUnlockedLevelsNum);
		tvPerfectLevelsNum = (TextView) findViewById(R.id.tvPerfectLevelsNum);
		tvBestLevelSoFarNum = (TextView) findViewById(R.id.tvBestLevelSoFarNum);
		tvHintsUsedNum = (TextView) findViewById(R.id.tvHintsUsedNum);
		
	}
	/**
	 * Each call creates a new helper and replaces myDbHelper. createDataBase runs before
	 * openDataBase so that the file exists before it is opened. An IOException is turned into an
	 * Error, and an SQLException is rethrown unchanged, so either one stops onCreate.
	 */
	private void loadDataBase() {
		myDbHelper = new DataBaseHelper(this);

		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	@Override
	/*
	 * Close Google Analytics Session when activity is destroyed
	 * (fe: when back button is pressed)
	 */
	public void onDestroy() {
		// As in RateIt, a null tracker or a tracker failure is logged here instead of being
		// propagated.
		try {
			super.onDestroy();

			mGATracker.dispatch();
			// Stop the tracker when it is no longer needed.
			mGATracker.stopSession();

		} catch (Exception error) {
			Log.e("<YOUR_TAG>", "onDestroy: " + error.toString());
		}
	}

}
