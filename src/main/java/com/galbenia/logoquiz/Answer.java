/*
 * Drives a single logo question for one player. The level, question id and player name arrive as
 * intent extras. The question, the level sizes and the player's stored progress are read through
 * DataBaseHelper, and the logo comes from a drawable named by the question's file. Clicks then
 * reveal hints, check typed text against every comma-separated accepted answer by edit distance,
 * lower the score on hints and misses, share a labelled copy of the logo, or relaunch this
 * activity on a neighbouring item. qScore, prevAttempts and the hint flags live in fields and are
 * written back after each change.
 */
package com.galbenia.logoquiz;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbenia.logoquiz.db.DataBaseHelper;
import com.galbenia.logoquiz.levenshtein.LevenshteinDistance;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Answer extends Activity implements View.OnClickListener {

	private EditText etUserAnswer;
	private TextView tvHint1;
	private TextView tvHint2;
	private Button answerButton;
	private Button hintsButton;
	private Button backButton;
	private ImageView ivAnswer;
	private ImageView ivShare;
	private Question questionSpecific;
	/**
	 * Lower-cased accepted answers, split from the stored answer on commas; a match with any of
	 * them counts as correct.
	 */
	private String[] answers;
	/**
	 * Same split but with the original casing; element 0 fills the text box once the item is
	 * solved.
	 */
	private String[] answersForAutoFill;
	private Button bPrevAnswer;
	private Button bNextAnswer;
	private LinearLayout bTwitter;
	private String qHint1;
	private String qHint2;
	private String qAnswer;
	private String qAnswerForAutoFill;
	private TextView tvShare;
	private Button helpButton;
	private Bitmap res;
	private Bitmap bm;
	private String qFile; 
	private static Typeface font;
	/**
	 * Count of items in all earlier levels; ids in this level run from this value plus 1 to this
	 * value plus itemsPerLevel.
	 */
	private int amountLevelTotPrev;
	private GoogleAnalyticsTracker mGATracker;
	/**
	 * Hint flags read from the player's record, where 1 means the hint was shown.
	 */
	private int qShowHint1;
	private int qShowHint2;
	/**
	 * Attempt count held before the current press; onClick passes it to the database and then
	 * increments it.
	 */
	private int prevAttempts;
	/**
	 * Equals 1 when the player has already solved this item, which makes checkIfAnswerCorrect lock
	 * the screen.
	 */
	private int answerCorrect;
	/**
	 * Points for this item, lowered through updateScore and never below zero.
	 */
	private int qScore;
	private int itemsPerLevel;
	/**
	 * Question id from the intent; calculateId moves it to the neighbouring item before the
	 * activity is relaunched.
	 */
	private long id;
	private String player;
	private String name;
	/**
	 * Drawable id of the logo, reused by shakeIt and by the share path.
	 */
	private int resId;
	private int level;
	private String userAnswer;

	// Database stuff
	DataBaseHelper myDbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.answer);

		font = Typeface.createFromAsset(getApplicationContext().getAssets(), "dosisregular.ttf");

		AdView adView = (AdView) this.findViewById(R.id.adView);
		try {
			adView.loadAd(new AdRequest());
		} catch (Exception error) {
			Log.e("<YOUR_TAG>", "onCreate: " + error.toString());
		}

		Intent i = getIntent();
		// The launching intent must carry extras; a missing level or id key reads as 0.
		level = i.getExtras().getInt("level");
		id = i.getExtras().getLong("id");
		player = i.getExtras().getString("player");

		try {
			mGATracker = GoogleAnalyticsTracker.getInstance();
			mGATracker.startNewSession("UA-XXXXXXXX-X",this);
			mGATracker.trackPageView("/Answer level "+level);
		} catch (Exception error) {
			Log.e("<YOUR_TAG>", "onCreate: " + error.toString());
		}


		// Query for total items per level
		this.loadDataBase(); 
		// Each query below opens a fresh helper and closes it before the next one, so no
		// connection is held between these reads.
		itemsPerLevel = myDbHelper.getAmountInLevel(level);
		myDbHelper.close();

		// Get all the info from this item
		this.loadDataBase();
		questionSpecific = myDbHelper.getQuestion((int)id, level);
		myDbHelper.close();

		qHint1 =  questionSpecific.getHint1();
		qHint1 = "Hint 1: "+qHint1;
		qHint2 =  questionSpecific.getHint2();
		qHint2 = "Hint 2: "+qHint2;
		// The lower-cased copy is used for matching; the original casing is kept for display and
		// for the share event label.
		qAnswer = questionSpecific.getAnswer().toLowerCase();
		qAnswerForAutoFill =  questionSpecific.getAnswer();
		qFile = questionSpecific.getFile();

		// How many answers in previous levels?
		this.loadDataBase();
		amountLevelTotPrev = myDbHelper.getAmountPrevLevels(level);
		myDbHelper.close();

		// This item need special info from player individual db table
		this.loadDataBase();      
		// Looked up by the question's own id, not the intent id, together with the player name.
		AnswerPlayerGiven answerGiven = myDbHelper.getAnswerGiven(questionSpecific.getId() , player);
		myDbHelper.close();
		qShowHint1 = answerGiven.getShowHint1();
		qShowHint2 = answerGiven.getShowHint2();
		prevAttempts = answerGiven.getAttempts();
		answerCorrect = answerGiven.getAnswerCorrect();
		qScore = answerGiven.getScore();

		// UI					
		tvHint1 = (TextView)findViewById(R.id.tvHint1);
		tvHint2 = (TextView)findViewById(R.id.tvHint2);
		tvShare = (TextView)findViewById(R.id.tvShare);
		answerButton = (Button) findViewById(R.id.bAnswer);
		hintsButton = (Button) findViewById(R.id.bHints);
		etUserAnswer = (EditText) findViewById(R.id.etAnswer);	
		backButton = (Button) findViewById(R.id.bBack);
		helpButton = (Button) findViewById(R.id.bHelp);
		bPrevAnswer = (Button) findViewById(R.id.bPreviousQuestion);
		bNextAnswer = (Button) findViewById(R.id.bNextQuestion);
		bTwitter = (LinearLayout) findViewById(R.id.bTwitter);
		ivAnswer = (ImageView) findViewById(R.id.ivAnswer);
		ivShare = (ImageView) findViewById(R.id.ivShare);

		tvHint1.setTypeface(font);
		tvHint2.setTypeface(font);
		tvShare.setTypeface(font);
		hintsButton.setTypeface(font);
		backButton.setTypeface(font);
		answerButton.setTypeface(font);

		// Hints stay hidden until requested
		tvHint1.setVisibility(View.INVISIBLE);
		tvHint2.setVisibility(View.INVISIBLE);

		// UI listeners
		tvShare.setOnClickListener(this);
		answerButton.setOnClickListener(this);
		hintsButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		bPrevAnswer.setOnClickListener(this);
		bNextAnswer.setOnClickListener(this);
		bTwitter.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		tvShare.setOnClickListener(this);

		// Create an array for the answers
		answers = qAnswer.split(",");
		answersForAutoFill = qAnswerForAutoFill.split(",");

		// Get the image and set it on the screen
		name = questionSpecific.getFile();
		// Resolves a drawable whose name equals the question's file field; when no such drawable
		// exists, the id is 0.
		resId = getResources().getIdentifier(name, "drawable","com.galbenia.logoquiz");
		ivAnswer.setImageResource(resId);

		// Label for two unused hints; setHints replaces it from the stored flags.
		hintsButton.setText("Hints(2)");

		// setHints runs first so that, for a solved item, checkIfAnswerCorrect ends with both hint
		// views hidden and the hint button blanked.
		setHints();
		checkIfAnswerCorrect();
	}

	/**
	 * Does nothing unless answerCorrect is 1. Otherwise it shows the first accepted answer, makes
	 * the text box uneditable, puts the score on the help button, detaches the hint listener and
	 * hides the soft keyboard.
	 */
	private void checkIfAnswerCorrect() {
		if (answerCorrect==1) {
			tvHint1.setVisibility(View.INVISIBLE);
			tvHint2.setVisibility(View.INVISIBLE);
			etUserAnswer.setText(answersForAutoFill[0]);
			//Disable editable
			etUserAnswer.setKeyListener(null);
			etUserAnswer.setEnabled(false);
			etUserAnswer.setFocusable(false);
			etUserAnswer.setSingleLine(false);

			answerButton.setText("Correct, great job!");
			helpButton.setText("Score: "+Integer.toString(qScore));
			helpButton.setBackgroundColor(Color.parseColor("#25ab89")); 
			hintsButton.setText("");
			hintsButton.setOnClickListener(null);
			InputMethodManager mgr = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(etUserAnswer.getWindowToken(), 0);
		}
	}

	/**
	 * Restores hint views from the stored flags. If only hint 1 was shown, it shows that hint with
	 * Hints(1). If both were, it shows both with Hints(0) and detaches the hint listener. Any
	 * other combination leaves both hidden.
	 */
	private void setHints() {
		if (qShowHint1==1 && qShowHint2!=1) {
			tvHint1.setVisibility(View.VISIBLE);
			tvHint1.setText(qHint1);
			hintsButton.setText("Hints(1)");
		}
		else if (qShowHint1==1 && qShowHint2==1) {
			//Show both
			tvHint1.setVisibility(View.VISIBLE);
			tvHint1.setText(qHint1);
			tvHint2.setVisibility(View.VISIBLE);
			tvHint2.setText(qHint2);
			hintsButton.setText("Hints(0)");
			hintsButton.setOnClickListener(null);
		}
	}

	/**
	 * Replaces myDbHelper with a new helper, then calls createDataBase and openDataBase; callers
	 * close it after their query. An IOException from creation becomes an Error, and an
	 * SQLException from opening is rethrown unchanged.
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
		}catch(SQLException sqle){ 
			throw sqle; 
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bHints:
			// The first press records showhint1, reveals hint 1 and takes 3 points. The next press
			// records showhint2, reveals hint 2, takes 3 more and detaches the listener so later
			// presses do nothing.
			if (qShowHint1!=1 && qShowHint2!=1) {
				tvHint1.setVisibility(View.VISIBLE);
				tvHint1.setText(qHint1);

				// Update player database
				loadDataBase();
				myDbHelper.insertString((int) id, level, "showhint1", player);
				myDbHelper.close();

				qShowHint1=1;
				hintsButton.setText("Hints(1)");

				// Update score now if they show hint 1
				qScore=updateScore(3);
				myDbHelper.updateScore((int) id, level, qScore, player);
			}
			else if (qShowHint1==1 && qShowHint2!=1) {

				loadDataBase();
				myDbHelper.insertString((int) id, level, "showhint2", player);
				myDbHelper.close();

				tvHint2.setVisibility(View.VISIBLE);
				tvHint2.setText(qHint2);
				hintsButton.setText("Hints(0)");

				// Update score now if they show hint 2
				qScore=updateScore(3);
				myDbHelper.updateScore((int) id, level, qScore, player);
				hintsButton.setOnClickListener(null);
			}
			break;
		case R.id.bAnswer:
			// Input is lower-cased and every plain space removed; each accepted answer gets the
			// same treatment before comparison.
			userAnswer = etUserAnswer.getText().toString().toLowerCase();
			userAnswer = userAnswer.replace(" ", "");
			int minDistance;
			LevenshteinDistance levenshteinDistance = new LevenshteinDistance();
			// minDistance ends as the smallest edit distance to any accepted answer; example:
			// typed "lgo" against accepted "logo" gives 1, the Almost branch.
			minDistance = levenshteinDistance.computeLevenshteinDistance(userAnswer, answers[0].toLowerCase().replace(" ", ""));
			for (int i=1; i<answers.length;i++) {
				minDistance = Math.min(minDistance, levenshteinDistance.computeLevenshteinDistance(userAnswer, answers[i].toLowerCase().replace(" ", "")));
			}

			// An exact match after normalising marks the item solved, stores the unchanged score
			// and locks the screen through checkIfAnswerCorrect.
			if (minDistance == 0){
				myDbHelper.updateAnswerCorrect((int) id, level, player);				

				answerCorrect=1; 			
				// if correct answer not updating score anymore
				myDbHelper.updateScore((int) id, level, qScore, player);

				checkIfAnswerCorrect();
			}
			else if (minDistance == 1 || minDistance == 2){
				shakeIt();
				qScore=updateScore(4);
				myDbHelper.updateScore((int) id, level, qScore, player);	
				helpButton.setText("Almost!");  
				helpButton.setBackgroundColor(Color.parseColor("#ffffff"));		
				helpButton.postDelayed(new Runnable() {
					public void run() {				
						helpButton.setBackgroundColor(Color.parseColor("#ffa200"));	
					}
				}, 150);			}
			else if (minDistance > 2) {
				shakeIt();
				qScore=updateScore(4);
				myDbHelper.updateScore((int) id, level, qScore, player);	
				helpButton.setText("Try again");
				helpButton.setBackgroundColor(Color.parseColor("#ffffff"));		
				helpButton.postDelayed(new Runnable() {
					public void run() {	
						helpButton.setBackgroundColor(Color.parseColor("#cd3b3c"));
					}
				}, 150);
			}

			// Runs on every submission, correct or not; it passes the count held before this
			// press, then increments the field for the next press.
			myDbHelper.updateAttempts((int) id, level, prevAttempts, player);			
			prevAttempts++;

			break;
		// All three share views take one path: log a share event, decode the logo, label it with
		// mark, write it as a PNG and offer it to any app that handles ACTION_SEND.
		case R.id.bTwitter:
		case R.id.tvShare:
		case R.id.ivShare:


			try {
				mGATracker.trackEvent("Share", "Global", qAnswerForAutoFill , 1); 
			}catch (Exception error) {
				Log.e("<YOUR_TAG>", "onCreate: " + error.toString());
			}

			try {

				// Any exception from decoding is ignored; if bm is null, mark throws and the outer
				// catch shows the toast.
				bm = BitmapFactory.decodeResource(getApplicationContext().getResources(), resId);
			} catch (Exception e) {
			}

			try {
				res = mark(bm);	    			

				File sd = Environment.getExternalStorageDirectory();
				// Example: id 21 gives logoquiz_21.png in the external storage root; sharing the
				// same item again overwrites that file.
				String fileName = "logoquiz_"+id+".png";
				File file = new File(sd, fileName);

				FileOutputStream outStream;
				// Write failures are printed but not rethrown, so the chooser still opens with the
				// file's URI.
				try {
					outStream = new FileOutputStream(file);
					res.compress(Bitmap.CompressFormat.PNG, 100, outStream);
					outStream.flush();
					outStream.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);      	        
				Uri screenshotUri = Uri.fromFile(file);
				sharingIntent.setType("image/*");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, "Does anyone know this logo? Logo quiz game http://quizgame.example/app");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Need help in my logo quiz game");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(Intent.createChooser(sharingIntent, "Share image using"));
			}catch (Exception error) {
				Log.e("<YOUR_TAG>", "onCreate: " + error.toString());

				Toast.makeText(getApplicationContext(), 
						"Not supported by this Android version", 
						Toast.LENGTH_SHORT).show();
			}


			break;
		case R.id.bPreviousQuestion:
			// Previous and next both relaunch this activity through its intent action with the id
			// chosen by calculateId, then finish the current instance; calculateId also updates
			// the id field.
			Intent previousIntent = new Intent("com.galbenia.logoquiz.ANSWER");
			id = calculateId(0,player);
			previousIntent.putExtra("level", level);
			previousIntent.putExtra("player", player);
			previousIntent.putExtra("id", id);
			startActivityForResult(previousIntent, 0);
			finish();
			break;
		case R.id.bBack:
			// Returns to the level screen; the level goes out as a string here, while this
			// activity reads its own level extra as an int.
			Intent i = new Intent("com.galbenia.logoquiz.LEVEL");
			String level_string = Integer.toString(level);
			i.putExtra("level", level_string);
			i.putExtra("player", player);			
			startActivityForResult(i, 0);
			finish();
			break;
		case R.id.bNextQuestion:
			Intent nextIntent = new Intent("com.galbenia.logoquiz.ANSWER");
			id = calculateId(1,player);
			nextIntent.putExtra("level", level);
			nextIntent.putExtra("player", player);
			nextIntent.putExtra("id", id);
			startActivityForResult(nextIntent, 0);
			finish();
			break;
		}
	}

	/**
	 * Copies src onto a new bitmap of the same size and config, then draws a short gray label with
	 * the static font at x 10, baseline 15, text size 15. src must be non-null, and font must
	 * already be set by onCreate.
	 */
	public static Bitmap mark(Bitmap src) {


		int w = src.getWidth();
		int h = src.getHeight();

		Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(src, 0, 0, null);

		Paint paint = new Paint();
		paint.setColor(Color.GRAY);
		paint.setTypeface(font);
		paint.setTextSize(15);
		paint.setAntiAlias(true);
		canvas.drawText("quizstudio.example", 10, 15, paint);

		return result;
	}

	/**
	 * Plays the shake animation from resources on the logo view and assigns the logo drawable
	 * again from resId.
	 */
	private void shakeIt() {
		// Load the animation like this
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);      
		shake.reset();
		// start the animation
		ivAnswer.startAnimation(shake);

		ivAnswer.setImageResource(resId);	




	}

	/**
	 * action 0 steps back and action 1 steps forward through the ids amountLevelTotPrev+1 ..
	 * amountLevelTotPrev+itemsPerLevel, wrapping at the ends. Example: 20 earlier items and 20 in
	 * this level give ids 21..40, and "next" from 40 goes to 21. The loop stops at the first id
	 * for which checkIfUnsolved returns non-zero, or after itemsPerLevel+1 steps.
	 */
	private  long calculateId(int action,String player) {

		int checkHowMany = 0;
		int check = 0;
		int i = 0;

		this.loadDataBase(); 
		checkHowMany = myDbHelper.getCorrectAnswers(level,player); 
		myDbHelper.close();
		
		// The toasts only inform the player; the search below runs in every case.
		if (checkHowMany == itemsPerLevel) {
			Toast.makeText(this, R.string.toastNoMoreThisLevel, Toast.LENGTH_SHORT).show();	
		}
		else if (checkHowMany == itemsPerLevel-1) {		
			Toast.makeText(this, R.string.toastAlmostPerfect, Toast.LENGTH_SHORT).show();
		}
		
		while (check ==0) {
			if (action==0) {
				//( ID is first level one)
				if (id==amountLevelTotPrev+1) {
					id = amountLevelTotPrev+itemsPerLevel;
				}
				else {
					id--;
				}
			}
			else if (action==1) {
				if (id==amountLevelTotPrev+itemsPerLevel) {
					id = amountLevelTotPrev+1;
				}
				else {
					id++;
				}
			}

			i++;

			this.loadDataBase();	
			check = myDbHelper.checkIfUnsolved((int)id,player); 
			// The step cap ends the loop even when no unsolved item turns up. Example with 20
			// items, going next from id 25: after 20 steps id is 25 again, and the 21st step stops
			// at 26.
			if (i==itemsPerLevel+1) {
				check = 1;				
			}
		}

		return id;
	}

	/**
	 * Subtracts points from qScore, clamps it at zero, stores it and returns it. Example: qScore 5
	 * with points 4 gives 1, and a further 4 gives 0.
	 */
	private int updateScore(int points) {
		if (qScore-points<0) {
			qScore=0;
		}
		else {
			qScore = qScore-points;
		}
		return qScore;
	}

	/**
	 * Handles a push of the back button
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the level screen, like the back button, and consumes the event; other keys
		// get the default handling.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent i = new Intent("com.galbenia.logoquiz.LEVEL");
			String level_string = Integer.toString(level);
			i.putExtra("level", level_string);
			i.putExtra("player", player);			
			startActivityForResult(i, 0);
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onDestroy() {

		try {					
			super.onDestroy();

			// myDbHelper is null only if no query ever ran; tracker errors are logged instead of
			// escaping.
			if (myDbHelper!=null) {
				myDbHelper.close();
			}
			mGATracker.dispatch();
			mGATracker.stopSession();

		}catch (Exception error) {
			Log.e("<YOUR_TAG>", "onDestroy: " + error.toString());
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// Closes the most recently created helper whenever the activity stops.
		myDbHelper.close();
	}

}
