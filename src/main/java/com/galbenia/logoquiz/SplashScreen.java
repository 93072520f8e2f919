/*
 * Main menu that sends the user to the play, score, about, rating and settings screens through
 * intent actions, and asks for a first player name when none exists. setPlayButtonText runs on
 * create and on every resume, reading the database to set toCheck and activePlayer and drawing a
 * two-line Play button that shows login status. onClick uses toCheck to decide whether play and
 * score may go ahead; playing without a profile opens the add-player dialog, whose Add button
 * stores the name and goes straight to level selection. The dlg field holds the open dialog so
 * Cancel and Add can close it.
 */
package com.galbenia.logoquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galbenia.logoquiz.db.DataBaseHelper;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;

public class SplashScreen extends Activity implements View.OnClickListener
{

	private Button bPlayQuiz;
	private EditText etAddPlayer;
	private DataBaseHelper myDbHelper;
	private String activePlayer;
	private Typeface font;
	private Dialog dlg;
	private GoogleAnalyticsTracker mGATracker;
	/**
	 * Result of playerGiven saved by setPlayButtonText; onClick treats a positive value as having
	 * a player.
	 */
	private int toCheck;
	private String playText,statusText;
	private int playLength,statusLength;
	private Spannable span;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		//Google Analytics Code
		try
		{
			mGATracker = GoogleAnalyticsTracker.getInstance();

			mGATracker.startNewSession("UA-XXXXXXXX-X", this);

			// Track a page view.
			mGATracker.trackPageView("/SplashScreen");
		}
		catch(Exception error)
		{
			Log.e("<YOUR_TAG>","onCreate: " + error.toString());
		}

		bPlayQuiz = (Button)findViewById(R.id.bPlayQuiz);
		Button bAbout = (Button)findViewById(R.id.bAbout);
		Button bScore = (Button)findViewById(R.id.bScore);
		Button bRateIt = (Button)findViewById(R.id.bRateIt);
		Button bSettings = (Button)findViewById(R.id.bSettings);

		bPlayQuiz.setOnClickListener(this);
		bAbout.setOnClickListener(this);
		bScore.setOnClickListener(this);
		bRateIt.setOnClickListener(this);
		bSettings.setOnClickListener(this);

		font = Typeface.createFromAsset(getAssets(),"dosisregular.ttf");

		bPlayQuiz.setTypeface(font);
		bAbout.setTypeface(font);
		bScore.setTypeface(font);
		bRateIt.setTypeface(font);
		bSettings.setTypeface(font);

		setPlayButtonText();
	}

	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.bPlayQuiz:
			// The active player is fetched fresh from the database here instead of using the
			// cached activePlayer.
			if(toCheck > 0)
			{
				loadDataBase();
				String player = myDbHelper.getActivePlayer();			
				Intent playIntent = new Intent("com.galbenia.logoquiz.LEVELSELECTOR");
				playIntent.putExtra("player", player);
				startActivityForResult(playIntent, 0);					
			}
			else 
			{
				createNewDialog(1).show();
			}
			break;

		case R.id.bCancel:
			dlg.cancel();
			break;

		case R.id.bAdd:			
			String newPlayer;
			newPlayer = etAddPlayer.getText().toString();
			// Only an empty name is refused here; no existing-name check is made before storing.
			if(!newPlayer.equals(""))
			{
				myDbHelper.addNewPlayer(newPlayer);
				Toast.makeText(SplashScreen.this, R.string.toastAdded, Toast.LENGTH_SHORT).show();
				dlg.cancel();
				Intent addIntent = new Intent("com.galbenia.logoquiz.LEVELSELECTOR");
				// The typed name is passed straight as the player extra, without reading the
				// active player back from the database.
				addIntent.putExtra("player", newPlayer);
				startActivityForResult(addIntent, 0);
			}
			else
			{
				Toast.makeText(SplashScreen.this, R.string.toastFillIn, Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.bScore:
			if(toCheck > 0)
			{
				Intent scoreIntent = new Intent("com.galbenia.logoquiz.SCORE");
				// Uses activePlayer as cached by the last setPlayButtonText call, which is
				// refreshed on each resume.
				scoreIntent.putExtra("player", activePlayer);
				startActivityForResult(scoreIntent, 0);
			}
			else
			{
				Toast.makeText(SplashScreen.this, R.string.toastCreateProfile, Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.bAbout:
			Intent aboutIntent = new Intent("com.galbenia.logoquiz.ABOUT");
			startActivity(aboutIntent);
			break;

		case R.id.bRateIt:
			Intent rateIntent = new Intent("com.galbenia.logoquiz.RATEIT");
			startActivity(rateIntent);
			break;

		case R.id.bSettings:
			Intent settingsIntent = new Intent("com.galbenia.logoquiz.SETTINGS");
			startActivity(settingsIntent);
			break;

		default:
			break;
		}
	}

	/**
	 * Only id 1, the add-player dialog, is built; any other id returns null.
	 */
	public Dialog createNewDialog(int id)
	{
		dlg = null;
		switch(id)
		{
		case 1:
			dlg = new Dialog(this, R.style.Theme_CustomDialog);

			dlg.setContentView(R.layout.dialognewplayer);

			etAddPlayer = (EditText)dlg.findViewById(R.id.etAddName);
			Button bAdd = (Button)dlg.findViewById(R.id.bAdd);
			Button bCancel = (Button)dlg.findViewById(R.id.bCancel);

			etAddPlayer.setTypeface(font);
			bAdd.setTypeface(font);
			bCancel.setTypeface(font);

			bCancel.setOnClickListener(this);
			bAdd.setOnClickListener(this);

			dlg.setCancelable(true);
			dlg.setCanceledOnTouchOutside(true);
			dlg.show();
			break;
		}
		return dlg;
	}

	/**
	 * Makes a new helper each call, creating the database if needed and opening it; an IOException
	 * becomes an Error and an SQLException is rethrown.
	 */
	private void loadDataBase()
	{
		myDbHelper = new DataBaseHelper(SplashScreen.this);

		try 
		{
			myDbHelper.createDataBase();
		} 
		catch (IOException ioe)
		{
			throw new Error("Unable to create database");
		}

		try 
		{
			myDbHelper.openDataBase();
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}
	}

	public void onResume()
	{
		super.onResume();
		// Rerunning this on resume makes the button reflect database changes made while this
		// screen was in the background.
		setPlayButtonText();
	}

	private void setPlayButtonText()
	{
		playText = "Play Quiz";
		
		// Each read opens a new helper and closes it right after, so no connection stays open
		// between calls.
		loadDataBase();
		toCheck = myDbHelper.playerGiven();
		myDbHelper.close();
		
		if(toCheck > 0)
		{
			loadDataBase();
			activePlayer = myDbHelper.getActivePlayer();
			myDbHelper.close();
			
			statusText = "Logged in as " + activePlayer;
		}
		else
		{
			statusText = "Create player profile";
		}
		
		// Example: with no profile the text is "Play Quiz" (9 chars), a newline and "Create player
		// profile" (21 chars), 31 chars in all.
		playLength = playText.length();
		statusLength = statusText.length();
		span = new SpannableString(playText + "\n" + statusText);
		// The custom font covers only the first line, indexes 0 to 9 in the example.
		span.setSpan( new CustomTypefaceSpan("", font), 0, playLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The end index adds 1 for the newline, so the half-size span runs from 9 to 31 in the
		// example and covers the newline and the whole status line.
		span.setSpan(new RelativeSizeSpan(0.5F),playLength,(playLength+statusLength+1),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		bPlayQuiz.setText(span);
	}
	
	/**
	 * super.onDestroy runs first; any exception from the tracker calls is logged instead of
	 * propagated.
	 */
	public void onDestroy()
	{
		try
		{
			super.onDestroy();
			mGATracker.dispatch();
			mGATracker.stopSession();
		}
		catch(Exception error)
		{
			Log.e("<YOUR_TAG>","onDestroy: " + error.toString());
		}
	}
}
