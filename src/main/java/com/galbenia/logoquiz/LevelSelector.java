package com.galbenia.logoquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.galbenia.logoquiz.db.DataBaseHelper;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of level tiles, numbered 1 to numberOfLevels. Tapping an unlocked tile opens that level for
 * the passed player.
 */
public class LevelSelector extends Activity {
	DataBaseHelper myDbHelper;
	LevelSelectorAdapter myAdapter;
	TextView level;
	List<LevelSelectorItem> levels;
	/**
	 * The tile count comes from this constant, not from the database.
	 */
	int numberOfLevels = 15; //numbers of levels in the game
	TextView levelScore;
	private String player;
	private GoogleAnalyticsTracker mGATracker;
	
	/*
	 * Initializes the level selector
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracker errors below are logged so the selector still opens.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.levelselector);
		
		//Google Analytics
    	  try {
  	      mGATracker = GoogleAnalyticsTracker.getInstance();
  	      mGATracker.startNewSession("UA-XXXXXXXX-X", this);
  	      mGATracker.trackPageView("/LevelSelector");
  	    } catch (Exception error) {
  	      Log.e("<YOUR_TAG>", "onCreate: " + error.toString());
  	    }
	 
	
	
		//Initialize LevelSelector by grabbing all the level items 
		initializeLevelSelector();
		
		//get passed on player
		player = getIntent().getExtras().getString("player");
			
		//initialize gridview
		GridView gv = (GridView) findViewById(R.id.gvLevelSelector);
		
		//initiate custom adapter
		myAdapter = new LevelSelectorAdapter(this,levels, player);
		
		//set custom adapter
		gv.setAdapter(myAdapter);
		
		//react on clicks on gridView items
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	
				//start the level when levelItem is clicked.
				Intent i = new Intent("com.galbenia.logoquiz.LEVEL");
				// Grid ids start at 0 and levels at 1, so id 0 sends "1". It is sent as a String
				// because Level parses it with Integer.parseInt.
				i.putExtra("level", Long.toString(id + 1));
				i.putExtra("player", player);
				startActivityForResult(i,0);
			}
		});
		
	}
	
	/**
	 * Loops through number of levels, asigning a level number as title. 
	 * 
	 * @return List of levelSelectorItems.
	 */
	private List<LevelSelectorItem> initializeLevelSelector() {
		//create new List
		levels = new ArrayList<LevelSelectorItem>();
		// Runs i from 1 to numberOfLevels inclusive; with 15 levels this gives tiles for levels 1
		// through 15.
		for(int i = 1; i < numberOfLevels + 1; i++){ //go through all the levels
			//create new levelSelectorItem
			LevelSelectorItem l = new LevelSelectorItem();
			//asign level Title
			l.setLevel(i);
			//add to the list
			levels.add(l);
			
		}
		
		//return the list
		return levels;
		
	}
	
	@Override
	protected void onResume() {
		// The list itself is unchanged. Notifying makes getView run again, which rereads scores
		// and lock state from the database after a level is played.
		super.onResume();
		//notify the adapter that the underlying data has changed
		//this will propagate to all of the views connected to this adapter (the gridview).
		myAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onDestroy() {
	  try {
	    // Tracker exceptions are logged and ignored.
	    super.onDestroy();

	    mGATracker.dispatch();
	    // Stop the tracker when it is no longer needed.
	    mGATracker.stopSession();

	  } catch (Exception error) {
	    Log.e("<YOUR_TAG>", "onDestroy: " + error.toString());
	  }
	}
	

	
}
