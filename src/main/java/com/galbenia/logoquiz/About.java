/*
 * Shows a static about screen with no title bar, sets a bundled font on its text view and reports
 * one analytics page view. onCreate opens the tracker session, and onDestroy dispatches and stops
 * it. Tracker failures are only logged, so the screen still opens.
 */
package com.galbenia.logoquiz;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class About extends Activity {

	private GoogleAnalyticsTracker mGATracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.about);

		// Any exception while starting the tracker is logged and swallowed. mGATracker can then
		// stay null, and onDestroy's catch also absorbs that case.
		try {
			mGATracker = GoogleAnalyticsTracker.getInstance();
			mGATracker.startNewSession("UA-XXXXXXXX-X",this);
			mGATracker.trackPageView("/About");
		} catch (Exception error) {
			Log.e("<YOUR_TAG>", "onCreate: " + error.toString());
		}

		TextView tvAbout = (TextView) findViewById(R.id.tvAbout);
		Typeface tfDosis = Typeface.createFromAsset(getAssets(), "dosisregular.ttf");
		tvAbout.setTypeface(tfDosis);


	}

	@Override
	public void onDestroy () {
		try {
			super.onDestroy(); 
			mGATracker.dispatch();
			mGATracker.stopSession();
		} catch (Exception error) {
			Log.e("<YOUR_TAG>", "onDestroy: " + error.toString());
		}
	}

}
