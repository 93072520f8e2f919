package com.galbenia.logoquiz;

import android.content.Context;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenia.logoquiz.db.DataBaseHelper;

import java.io.IOException;
import java.util.List;

/**
 * Adapter for level tiles. Each tile shows the level number, the correct/total count and the level
 * score. Locked tiles are grey; unlocked ones are green with a yellow bar sized by the share of
 * correct answers.
 */
public class LevelSelectorAdapter extends
		ArrayAdapter<LevelSelectorItem> {

	private TextView levelTitle;
	private Typeface font;
	private int correctAnswers;
	private int itemsPerLevel;
	private int itemsPerPrevLevel;
	private int correctAnswersPrev;
	private int levelScoreNum;
	private LinearLayout ln;
	private LinearLayout lnTotal;
	private String player;
	private DataBaseHelper myDbHelper;
	private int scoreBar;
	private Context context;
	private ViewGroup parent;

	/*
	 * Constructor
	 */
	public LevelSelectorAdapter(Context context,
			List<LevelSelectorItem> levels, String player) {
		super(context, R.layout.levelselector_item, levels);
		font = Typeface.createFromAsset(context.getAssets(), "dosisregular.ttf");
		this.player = player;
		this.context = context;
	}

	@Override
	/*
	 * constructs the view for each gridItem
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View v, ViewGroup parent) {
		View mView = v;
		// The parent is kept so calculateBarWidth can measure the grid's width.
		this.parent = parent;
		// Recycled tile views are reused; a new one is inflated only when none is given.
		if (mView == null) {
			LayoutInflater vi = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(R.layout.levelselector_item, null);
		}

		TextView level = (TextView) mView.findViewById(R.id.tvLevel);
		TextView levelScore = (TextView) mView
				.findViewById(R.id.tvLevelScore);
		levelTitle = (TextView) mView.findViewById(R.id.tvLevelTitle);

		if (mView != null) {

			// set level number
			level.setText(Integer.toString(getItem(position).getLevel()));

			// retrieve the nuber of correct answers
			loadDataBase();
			// correctAnswers and itemsPerLevel are fields because calculateBarWidth reads them.
			// They must be set before it is called.
			correctAnswers = myDbHelper.getCorrectAnswers(getItem(position)
					.getLevel(), player);
			levelScoreNum = myDbHelper.getLevelScore(getItem(position).getLevel(), player);

			//check # of correct answers in previous levels
			correctAnswersPrev = myDbHelper.getCorrectAnswersPrev(getItem(
					position).getLevel(), player);
			String correct = Integer.toString(correctAnswers);
			
			//get items per level
			loadDataBase();
			itemsPerPrevLevel = myDbHelper.getAmountInPrevLevel(getItem(
					position).getLevel());

			loadDataBase();
			itemsPerLevel = myDbHelper.getAmountInLevel(getItem(
					position).getLevel());

			//calculate the needed correctAnswers per level to achieve level 
			//unlocking threshold
			int levelLimit = itemsPerPrevLevel / 2;
			
			//set correct / total text
			levelScore.setText(correct + "/"
					+ Integer.toString(itemsPerLevel));

			//set fonts
			level.setTypeface(font);
			levelScore.setTypeface(font);
			
			//set score
			levelTitle.setText("levelscore: " + Integer.toString(levelScoreNum));
			//initiate backgroundViews
			ln = (LinearLayout) mView.findViewById(R.id.lineScore);
			lnTotal = (LinearLayout) mView.findViewById(R.id.lineScoreTotal);
			
			//The player failed to get the needed score on the previous level,
			//this level can not be played.	
			if (correctAnswersPrev < levelLimit && (getItem(position).getLevel() != 1)){
				// Grey at partial alpha marks a locked tile.
				mView.setBackgroundColor(Color.argb(200, 200, 200, 200));
				lnTotal.setBackgroundColor(Color.parseColor("#c8c8c8"));
				ln.setBackgroundColor(Color.parseColor("#c8c8c8"));
			}
			else{
				//level is accessible
				mView.setBackgroundColor(Color.argb(255, 37, 171, 137));
				lnTotal.setBackgroundColor(Color.parseColor("#0d7975"));
				
				//set score bar background
				scoreBar = (int) calculateBarWidth(getItem(position).getLevel());
				// The bar is sized only for unlocked tiles.
				setBarWidth(scoreBar);
				
			}
		}
		return mView;
	}

	/**
	 * Sets the bar to 3 px high and scoreBar px wide. requestLayout is needed for the changed
	 * params to take effect.
	 */
	private void setBarWidth(int scoreBar) {
		this.scoreBar = scoreBar;
		
		ln.getLayoutParams().height = 3;
		ln.getLayoutParams().width = scoreBar;
		ln.requestLayout();
		ln.setBackgroundColor(Color.parseColor("#ffcf34"));
	}

	/**
	 * One column's bar width times the correct share. Example at density 1 with an inner width of
	 * 480 px: (480 - 4 - 90) / 3 = 128 px. With 5 of 20 correct, the bar is 32 px.
	 */
	private float calculateBarWidth(int level){
		int parentW = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
		Resources r = context.getResources();
		float pxPaddingBetweenItem = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, r.getDisplayMetrics());
		float pxPaddingInItem = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, r.getDisplayMetrics());
		// Subtracts 2 gaps of 2dp and 6 in-item paddings of 15dp, then divides by 3 for three
		// columns. The int casts truncate each padding first.
		int totalBarWidth = ((parentW - (int) (2 * pxPaddingBetweenItem)) - (int) (6 * pxPaddingInItem) ) / 3;
		float scoreBar = ((float) correctAnswers / itemsPerLevel * totalBarWidth);
		return scoreBar;
	}

	/**
	 * Returning false for locked levels makes the grid ignore taps on them, so LevelSelector never
	 * opens a locked level.
	 */
	@Override
	public boolean isEnabled(int position) {

		// check # of correctAnswers on previous level
		loadDataBase();
		correctAnswersPrev = myDbHelper.getCorrectAnswersPrev(getItem(
				position).getLevel(), player);
		loadDataBase();
		itemsPerPrevLevel = myDbHelper.getAmountInPrevLevel(getItem(
				position).getLevel());

		//retrieve needed minimum amount of correctly answered questions on
		//the previous level.
		int levelLimit = itemsPerPrevLevel / 2;

		
		//check if the user has enough points, or if the current level is 1
		if (correctAnswersPrev >= levelLimit || (getItem(position).getLevel() == 1)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Replaces myDbHelper with a newly opened helper. An I/O failure while creating the database
	 * becomes an Error.
	 */
	private void loadDataBase() {
		myDbHelper = new DataBaseHelper(context);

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

}
