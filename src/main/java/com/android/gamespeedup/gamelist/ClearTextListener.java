/*
 * Empties the owner's search input when the clear button is tapped; the resulting text change
 * makes ClearButtonWatcher hide the button.
 */
package com.android.gamespeedup.gamelist;

import android.text.TextUtils;
import android.view.View;

final class ClearTextListener implements android.view.View.OnClickListener{
	
	final MoreGamesFragment owner;
	
	ClearTextListener(MoreGamesFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String inputStr = owner.searchInput.getText().toString();
		if(!TextUtils.isEmpty(inputStr)){
			owner.searchInput.setText("");
		}
	}
}
