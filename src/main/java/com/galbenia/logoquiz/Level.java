package com.galbenia.logoquiz;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenia.logoquiz.db.DataBaseHelper;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;
import java.util.List;

/**
 * Shows one level's questions in a grid under a score board. It expects a "level" extra holding a
 * number as a String, and a "player" extra.
 */
public class Level extends Activity implements View.OnClickListener {

	TextView tvQuestion;
	DataBaseHelper myDbHelper;
	List<Question> questions;
	int questionsPerLevel;
	private GridView gv;
	private CustomArrayAdapter myAdapter;
	private int level;
	private String player;
	private int amountLevelTotPrev = 0;
	private GoogleAnalyticsTracker mGATracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.level);
		
		// load database
		loadDataBase();
		
		//get intent
		level = Integer.parseInt(getIntent().getExtras().getString("level"));
		// The level extra above is read with getString and then parsed, so callers must put it as
		// a String. An int extra would read as null, and parseInt would throw.
		player = getIntent().getExtras().getString("player");
		
		//google analytics
    	String passOn = Integer.toString(level);
    	// Analytics errors are logged and ignored so the level still opens.
    	try {
    	      mGATracker = GoogleAnalyticsTracker.getInstance();
    	      mGATracker.startNewSession("UA-XXXXXXXX-X", this);
    	      mGATracker.trackPageView("/Level " + passOn);
    	    } catch (Exception error) {
    	      Log.e("<YOUR_TAG>", "onCreate: " + error.toString());
    	    }

		// get questions
		questions = myDbHelper.getQuestionsLevel(level); //get questions in current level
		myDbHelper.close();

		// get amount of questions in previous levels
		loadDataBase();
		// Number of questions in the levels before this one. The click handler uses it as the
		// offset from grid position to question id.
		amountLevelTotPrev = myDbHelper.getAmountPrevLevels(level);
		myDbHelper.close();

		// set screen title
		initializeScoreBoard();

		// initialize gridview
		gv = (GridView) findViewById(R.id.gridView1);

		// create adapter for gridView
		myAdapter = new CustomArrayAdapter(this, questions, player);

		// set adapter
		gv.setAdapter(myAdapter);

		// set onCLickListener to the gridView
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// Grid ids start at 0 within the level, and the passed id starts at 1. For
				// example, level 3 with 30 questions before it maps its first tile (id 0) to 31.
				// Level 1 skips the offset, so id 0 maps to 1.
				long l = 0;
				if (level == 1) {
					// if current level is one, add id's together
					l = id + 1;
				} else {
					// add up the amount of questions in one or levels before
					// the currently selected level and the id.
					// this should generate the correct id to pass to the
					// QuestionSelector.
					l = amountLevelTotPrev + id + 1;
				}
				// close database
				myDbHelper.close();
				
				// start QuestionSelector
				Intent i = new Intent(
						"com.galbenia.logoquiz.ANSWER");
				// Level goes out as an int extra here, unlike the String extra this screen reads.
				i.putExtra("level", level);
				i.putExtra("player", player);
				// l is a long, so the receiver must read "id" as a long.
				i.putExtra("id", l); //pass on id to the QuestionSelector
				startActivityForResult(i, 0);
				// finish() removes this screen, so backing out of the answer screen does not
				// return here.
				finish();
			}

		});

	}

	/**
	 * Fills the title, the correct/total count and the level score, and wires both back controls.
	 * Each loadDataBase call replaces myDbHelper with a new helper.
	 */
	private void initializeScoreBoard() {
		//load database
		loadDataBase();
		
		// calculate the amount of correct Answers on the current level and the
		// total amount of questions in the level.
		int correctAnswers = myDbHelper.getCorrectAnswers(level, player);
		int amountInLevel = myDbHelper.getAmountInLevel(level);

		// calculate level score
		loadDataBase();
		int points = myDbHelper.getLevelScore(level, player);
		myDbHelper.close();
		
		// capture the backbutton
		ImageView ivBackButton = (ImageView) findViewById(R.id.ivBackButton);
		// The icon and the layout around it both route to onClick, so a tap on either goes back.
		ivBackButton.setOnClickListener(this);

		LinearLayout linearBack = (LinearLayout) findViewById(R.id.linearBack);
		linearBack.setOnClickListener(this);

		// initialize textViews
		TextView tvScoreBoard = (TextView) findViewById(R.id.tvScoreBoard);
		TextView tvScoreInfoOne = (TextView) findViewById(R.id.tvScoreInfoOne);
		TextView tvScoreInfoTwo = (TextView) findViewById(R.id.tvScoreInfoTwo);

		// set typeface of textViews
		Typeface font = Typeface.createFromAsset(getAssets(),
				"dosisregular.ttf");
		tvScoreBoard.setTypeface(font);
		tvScoreInfoOne.setTypeface(font);
		tvScoreInfoTwo.setTypeface(font);

		// set text on textViews
		tvScoreBoard.setText("level " + Integer.toString(level));
		// For example, "7/20" means 7 correct answers by this player out of 20 questions in the
		// level.
		tvScoreInfoOne.setText(Integer.toString(correctAnswers) + "/"
				+ amountInLevel);
		tvScoreInfoTwo.setText("score: " + points);

	}

	/**
	 * Replaces myDbHelper with a newly opened helper. An I/O failure while creating the database
	 * becomes an Error. An SQLException is rethrown unchanged.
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
	/**
	 * Close database if activity is stopped
	 */
	protected void onStop() {
		super.onStop();
		// Closes only the helper currently held in myDbHelper.
		myDbHelper.close();
	}

	@Override
	/**
	 * reset adapter if back button or home is pressed when coming back 
	 * from the questionSelector layout.
	 */
	protected void onResume() {
		super.onResume();

		// onResume also runs right after onCreate. Rebuilding the question list and adapter here
		// makes the grid show data changed while this screen was hidden.
		loadDataBase();

		// get questions
		questions = myDbHelper.getQuestionsLevel(level); //get questions in current level
		myDbHelper.close();
		
		// create and set adapter for gridView
		myAdapter = new CustomArrayAdapter(this, questions, player);
		gv.setAdapter(myAdapter);

	}

	@Override
	/*
	 * Close Google Analytics Session when activity is destroyed
	 * (fe: when back button is pressed)
	 */
	public void onDestroy() {
		try {
			// Any tracker exception is logged and ignored so teardown continues.
			super.onDestroy();

			mGATracker.dispatch();
			mGATracker.stopSession();

		} catch (Exception error) {
			Log.e("<YOUR_TAG>", "onDestroy: " + error.toString());
		}
	}

	//checks for clicks to the back button
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearBack:
			// Both back controls open the level selector for the same player and close this
			// screen.
			Intent linearBackIntent = new Intent("com.galbenia.logoquiz.LEVELSELECTOR");
			linearBackIntent.putExtra("player", player);
			startActivityForResult(linearBackIntent, 0);
			finish();
			break;
		case R.id.ivBackButton:
			Intent ivBackIntent = new Intent("com.galbenia.logoquiz.LEVELSELECTOR");
			ivBackIntent.putExtra("player", player);
			startActivityForResult(ivBackIntent, 0);
			finish();
			break;
		}

	}
}
