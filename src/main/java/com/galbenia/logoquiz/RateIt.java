package com.galbenia.logoquiz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class RateIt extends Activity implements View.OnClickListener{

	private GoogleAnalyticsTracker mGATracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The window feature is requested before setContentView because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rateit);

		//Google Analytics
    	  try {
  	      mGATracker = GoogleAnalyticsTracker.getInstance();
  	      mGATracker.startNewSession("UA-XXXXXXXX-X", this);
  	      mGATracker.trackPageView("/RateIt");
  	    } catch (Exception error) {
  	      Log.e("<YOUR_TAG>", "onCreate: " + error.toString());
  	    }
		
		//initialize widgets
		TextView tvRateIt = (TextView) findViewById(R.id.tvRateIt);
		Button bRateIt = (Button) findViewById(R.id.bRateIt);
		
		//set onClickListener to the button
		bRateIt.setOnClickListener(this);
		
		//set typefaces
		Typeface tfDosis = Typeface.createFromAsset(getAssets(),
				"dosisregular.ttf");
		tvRateIt.setTypeface(tfDosis);
		bRateIt.setTypeface(tfDosis);
		
	}
	
	@Override
	/*
	 * Close Google Analytics Session when activity is destroyed
	 * (fe: when back button is pressed)
	 */
	public void onDestroy() {
	  // super.onDestroy sits inside the try, so anything thrown here, including a null tracker
	  // left by a failed getInstance in onCreate, is logged rather than rethrown.
	  try {
	    super.onDestroy();

	    mGATracker.dispatch();
	    // Stop the tracker when it is no longer needed.
	    mGATracker.stopSession();

	  } catch (Exception error) {
	    Log.e("<YOUR_TAG>", "onDestroy: " + error.toString());
	  }
	}
	
	//various clicks on buttons
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bRateIt:
			//rate app
			Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
			    startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Couldn't launch the Play Store",
				         Toast.LENGTH_LONG).show();
			}
			break;
		}

	}

	

	

}
