/*
 * Ties the soft keyboard to the search field's focus: gaining focus shows it for that view, and
 * losing focus hides it using the view's window token.
 */
package com.android.gamespeedup.gamelist;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchFocusListener implements View.OnFocusChangeListener {

	final MoreGamesFragment owner;
	
	final InputMethodManager imm;
	
	SearchFocusListener(MoreGamesFragment owner,
			InputMethodManager imm){
		this.owner = owner;
		this.imm = imm;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
	        imm.showSoftInput(v, 0);
	    } else {
	        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	    }
	}
	
}
