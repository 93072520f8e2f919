/*
 * Lets the user manage quiz player profiles: add a new player, switch the active player, or reset
 * the game, each through a button that opens a custom dialog. onCreate reads the database to show
 * who is logged in, and enables the change-player button only when playerGiven returns a positive
 * value. Every button, including those inside dialogs, goes to the single onClick, which tells
 * them apart by view id. The shared dlg field holds the dialog opened last, so Cancel, Add and
 * Reset can close it. Each database access first rebuilds myDbHelper through loadDataBase.
 */
package com.galbenia.logoquiz;

import android.app.Activity;
import android.app.Dialog;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galbenia.logoquiz.db.DataBaseHelper;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;
import java.util.List;

public class Settings extends Activity implements View.OnClickListener
{
	private Button bChangePlayer;
	private TextView tvSettings;
	private DataBaseHelper myDbHelper;
	/**
	 * Filled from the database by the change-player dialog and by checkIfExists;
	 * setOtherPlayersInActive walks whichever list was loaded last.
	 */
	private List<String> playerNames;
	private Typeface font;
	/**
	 * Only one dialog is tracked at a time; opening another overwrites this field, so Cancel
	 * always closes the most recent dialog.
	 */
	private Dialog dlg;
	private EditText etAddPlayer;
	private GoogleAnalyticsTracker mGATracker;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);


		//Google Analytics Code
		try
		{
			mGATracker = GoogleAnalyticsTracker.getInstance();
			mGATracker.startNewSession("UA-XXXXXXXX-X", this);
			// Track a page view.
			mGATracker.trackPageView("/Settings");
		}
		catch(Exception error)
		{
			Log.e("<YOUR_TAG>","onCreate: " + error.toString());
		}


		Button bAddPlayer = (Button)findViewById(R.id.bAddPlayer);
		bChangePlayer = (Button)findViewById(R.id.bChangePlayer);
		Button bResetGame = (Button)findViewById(R.id.bResetGame);
		TextView tvResetGame = (TextView)findViewById(R.id.tvResetGame);
		tvSettings = (TextView)findViewById(R.id.tvSettings);
		font = Typeface.createFromAsset(getAssets(),"dosisregular.ttf");

		// myDbHelper must be open here, before playerGiven is called below.
		loadDataBase();

		bAddPlayer.setTypeface(font);
		bChangePlayer.setTypeface(font);
		bResetGame.setTypeface(font);
		tvResetGame.setTypeface(font);

		// Only a positive result wires up the change-player button; otherwise it is greyed and has
		// no listener, so taps on it do nothing.
		int toCheck = myDbHelper.playerGiven();
		if(toCheck > 0)
		{
			loadDataBase();
			tvSettings.setText(Html.fromHtml("Logged in as <b>" + myDbHelper.getActivePlayer() + "</b>"));
			
			bChangePlayer.setOnClickListener(this);
		}
		else
		{
			tvSettings.setText("Create a player profile");
			bChangePlayer.setBackgroundColor(Color.parseColor("#c8c8c8"));
		}
		tvSettings.setTypeface(font);
		
		bAddPlayer.setOnClickListener(this);
		bResetGame.setOnClickListener(this);
	}

	/**
	 * Builds, shows and returns the dialog for the given id: 1 asks for a new player name, 2 lists
	 * existing players to pick from, 3 confirms a game reset; any other id leaves dlg null and
	 * returns null.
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

		case 2:
			dlg = new Dialog(this, R.style.Theme_CustomDialog);
			View v = ((LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialoglistview, null,false);

			dlg.setContentView(v);

			ListView lv = (ListView)dlg.findViewById(R.id.lvChangePlayer);
			// Names are reloaded each time the dialog opens, so players added earlier on this
			// screen appear in the list.
			loadDataBase();
			playerNames = myDbHelper.getPlayerNames();

			PopUpListAdapter popUpListAdapter = new PopUpListAdapter(this,R.layout.popuplist_item,playerNames);

			lv.setAdapter(popUpListAdapter);

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,int position, long id)
				{
					// The chosen name is read back from the tapped row's text view rather than
					// looked up in playerNames by position.
					TextView c = (TextView)v.findViewById(R.id.tvPopUpItem);
					String playerChanged = c.getText().toString();
					Toast.makeText(Settings.this, R.string.toastPlayerChanged, Toast.LENGTH_SHORT).show();
					tvSettings.setText(Html.fromHtml("Logged in as <b>" + playerChanged + "</b>"));
					
					dlg.cancel();
					loadDataBase();
					// Activating the chosen player and then deactivating every other loaded name
					// leaves a single active player; names are compared ignoring case.
					myDbHelper.setPlayerActive(playerChanged);
					setOtherPlayersInActive(playerChanged);
				}
			});

			Button bCancelChange = (Button)dlg.findViewById(R.id.bCancel);
			bCancelChange.setTypeface(font);
			bCancelChange.setOnClickListener(this);

			dlg.setCancelable(true);
			dlg.setCanceledOnTouchOutside(true);
			dlg.show();
			break;

		case 3:
			dlg = new Dialog(this, R.style.Theme_CustomDialog);
			dlg.setContentView(R.layout.dialogresetgame);

			TextView tvResetGame = (TextView)dlg.findViewById(R.id.tvResetGame);
			Button bReset = (Button)dlg.findViewById(R.id.bReset);
			Button bCancels = (Button)dlg.findViewById(R.id.bCancel);
			
			tvResetGame.setTypeface(font);
			bReset.setTypeface(font);
			bCancels.setTypeface(font);
			
			bReset.setOnClickListener(this);
			bCancels.setOnClickListener(this);
			
			dlg.setCancelable(true);
			dlg.setCanceledOnTouchOutside(true);
			dlg.show();
			break;
		}
		return dlg;
	}

	@Override
	public void onClick(View v) 
	{
		String newPlayer;
		boolean checkIfExists = false;
		// Ids such as bCancel are shared by all three dialogs, so a single case handles each of
		// them by closing whatever dlg currently holds.
		switch(v.getId())
		{
		case R.id.bAddPlayer:
			createNewDialog(1).show();
			break;

		case R.id.bChangePlayer:
			createNewDialog(2).show();
			break;
			
		case R.id.bResetGame:
			createNewDialog(3).show();
			break;

		case R.id.bCancel:
			dlg.cancel();
			break;

		case R.id.bAdd:			
			newPlayer = etAddPlayer.getText().toString();
			// checkIfExists also refreshes playerNames, which setOtherPlayersInActive uses below;
			// the list is fetched before the insert, so the new name is not in it and stays
			// active.
			checkIfExists = checkIfExists(newPlayer);
			// An empty name is refused first; a name differing only in letter case from a stored
			// one counts as existing, e.g. input abc matches stored ABC.
			if(!newPlayer.equals(""))
			{
				if(!checkIfExists)
				{
					myDbHelper.addNewPlayer(newPlayer);
					Toast.makeText(Settings.this, R.string.toastAdded, Toast.LENGTH_SHORT).show();
					setOtherPlayersInActive(newPlayer);
					tvSettings.setText(Html.fromHtml("Logged in as <b>" + newPlayer + "</b>"));
					dlg.cancel();
					// Once a player exists, the change-player button gets its listener and active
					// colour, matching what onCreate shows when a player is present.
					bChangePlayer.setOnClickListener(this);
					bChangePlayer.setBackgroundColor(Color.parseColor("#25ab89"));
				}
				else
				{
					Toast.makeText(Settings.this, R.string.toastAlreadyExists, Toast.LENGTH_LONG).show();
				}
			}
			else
				Toast.makeText(Settings.this, R.string.toastFillIn, Toast.LENGTH_LONG).show();
			break;
			
		// After a reset the screen returns to the no-profile state: the change-player button is
		// greyed and its listener removed.
		case R.id.bReset:
			myDbHelper.resetGame();
			Toast.makeText(Settings.this, R.string.toastGameReset, Toast.LENGTH_SHORT).show();
			tvSettings.setText("Create a player profile");
			bChangePlayer.setBackgroundColor(Color.parseColor("#c8c8c8"));
			bChangePlayer.setOnClickListener(null);
			dlg.cancel();
			break;

		default:
			break;
		}		
	}

	/**
	 * Marks every loaded name except newPlayer inactive, ignoring case; playerNames must already
	 * have been loaded by checkIfExists or the change-player dialog.
	 */
	private void setOtherPlayersInActive(String newPlayer) 
	{
		for(String playerName:playerNames)
		{
			if(!playerName.equalsIgnoreCase(newPlayer))
			{
				myDbHelper.setPlayerInactive(playerName);
			}
		}
	}

	/**
	 * Scans a freshly loaded name list with a case-insensitive match and stops at the first hit;
	 * an empty list yields false.
	 */
	private boolean checkIfExists(String newPlayer)
	{
		boolean exists = false;

		loadDataBase();
		playerNames = myDbHelper.getPlayerNames();

		for(String playerName:playerNames)
		{
			if(playerName.equalsIgnoreCase(newPlayer))
			{
				exists = true;
				break;
			}
		}
		return exists;
	}

	/**
	 * Replaces myDbHelper with a new helper each call, creating the database if needed and then
	 * opening it; an IOException becomes an Error and an SQLException is rethrown, so a failure
	 * ends the current action.
	 */
	private void loadDataBase()
	{
		myDbHelper = new DataBaseHelper(Settings.this);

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
