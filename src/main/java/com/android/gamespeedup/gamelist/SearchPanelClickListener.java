/*
 * Dismisses the search panel when the panel itself is tapped. Focus leaves the input, the keyboard
 * is hidden through the tapped view's window token, and the panel becomes GONE.
 */
package com.android.gamespeedup.gamelist;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchPanelClickListener implements android.view.View.OnClickListener {

	final MoreGamesFragment owner;
	final InputMethodManager imm;
	
	SearchPanelClickListener(MoreGamesFragment owner, InputMethodManager imm){
		this.owner = owner;
		this.imm = imm;
	}

	@Override
	public void onClick(View v) {
		owner.searchInput.clearFocus();
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if(owner.searchPanel != null){
		    owner.searchPanel.setVisibility(View.GONE);
		}
	}
}
