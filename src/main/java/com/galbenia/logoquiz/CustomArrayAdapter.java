/*
 * Turns a list of Question items into logo tiles for one player, laid out four to a row. Each logo
 * is decoded from the drawable named by the question's file. It is scaled to a square whose side
 * comes from the parent's width. It is then marked from the player's stored progress: solved items
 * are faded under a green triangle, and unsolved ones with attempts or a shown first hint get a
 * red triangle.
 */
package com.galbenia.logoquiz;

import android.content.Context;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.galbenia.logoquiz.db.DataBaseHelper;

import java.io.IOException;
import java.util.List;

public class CustomArrayAdapter extends ArrayAdapter<Question> {

	private Context context;
	private ViewGroup parent;
	private DataBaseHelper myDbHelper;

	private String player;


	public CustomArrayAdapter(Context context,  List<Question> objects, String player) {
		super(context, R.layout.caa_xml, objects);		
		this.context = context;
		this.player = player;

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View mView = v;
		// Kept so calculateImageWidth can read the parent's width and padding during this call.
		this.parent = parent;

		if (mView == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(R.layout.caa_xml, null);
		}

		int imageWidth =  (int) calculateImageWidth();

		ImageView image = (ImageView) mView.findViewById(R.id.iv_caarow);
		ImageView triangle = (ImageView) mView.findViewById(R.id.iv_triangle);

		image.setAlpha(255);

		triangle.setVisibility(View.INVISIBLE);

		String name = getItem(position).getFile();
		int resId = context.getResources().getIdentifier(name, "drawable","com.galbenia.logoquiz");			
				
		Bitmap bitmapOrg = BitmapFactory.decodeResource(context.getResources(), resId);

		int width = bitmapOrg.getWidth();    
		int height = bitmapOrg.getHeight();    
		int newWidth = imageWidth;    
		int newHeight = imageWidth;  

		// calculate the scale    
		float scaleWidth = ((float) newWidth) / width; 
		float scaleHeight = ((float) newHeight) / height;  
		// create a matrix for the manipulation    
		Matrix matrix = new Matrix();  

		// resize the bit map    
		matrix.postScale(scaleWidth, scaleHeight); 

		// recreate the new Bitmap    
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,     
				width, height, matrix, true);   

		BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
		image.setImageDrawable(bmd);

		if(mView != null){

			// A new helper is opened on every getView call before the player's record is read.
			this.loadDataBase();

			//This item need special info from player individual db table
			AnswerPlayerGiven answerGiven = myDbHelper.getAnswerGiven(getItem(position).getId(), player);

			int showHints = answerGiven.getShowHint1();
			int attempts = answerGiven.getAttempts();
			int correctAnswer = answerGiven.getAnswerCorrect();
			triangle.setVisibility(View.INVISIBLE);

			if (correctAnswer==1) {  				
				triangle.setVisibility(View.VISIBLE);
				triangle.setImageResource(R.drawable.trianglegreen);
				image.setAlpha(40);
			}

			if (correctAnswer!=1) {
				if (attempts>0 || showHints==1) {
					triangle.setVisibility(View.VISIBLE);
					triangle.setImageResource(R.drawable.trianglered);
				}
			}


		}

		return mView;
	} 

	/**
	 * Column width is the parent's inner width minus three 2dp gaps and eight 10dp paddings,
	 * divided by four. Example at density 1 with 360 px: (360 - 6 - 80) / 4 = 68.
	 */
	private float calculateImageWidth() {

		int parentW = parent.getWidth() - parent.getPaddingLeft() -parent.getPaddingRight() ;
		int totalImageWidth;

		Resources r = context.getResources();
		float pxPaddingBetweenItem = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, r.getDisplayMetrics());
		float pxPaddingInItem = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics());

		// TO CHANGE IF MORE ITEMS
		totalImageWidth = (parentW - (int) (3 * pxPaddingBetweenItem) - (int) (8 * pxPaddingInItem) ) / 4; //4 columns

		return totalImageWidth;
	}


	/**
	 * Replaces myDbHelper, then calls createDataBase and openDataBase; an IOException becomes an
	 * Error and an SQLException is rethrown.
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

		}catch(SQLException sqle){

			throw sqle;

		}
	}
	
}
