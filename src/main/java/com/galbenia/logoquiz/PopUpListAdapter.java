package com.galbenia.logoquiz;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Lists the player names of the change-player dialog, one name in tvPopUpItem of each row.
 */
public class PopUpListAdapter extends ArrayAdapter<String> {

	public PopUpListAdapter(Context context, int resource, List<String> playerNames) {
		super(context, resource, R.id.tvPopUpItem, playerNames);
	}
}
