/*
 * Keeps a clear button in step with the search text: it is visible while the field holds any text
 * and gone while the field is empty.
 */
package com.android.gamespeedup.gamelist;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonWatcher implements TextWatcher {
	final MoreGamesFragment owner;
	final View hintView;
	
	ClearButtonWatcher(MoreGamesFragment owner, View hintView){
		this.owner = owner;
		this.hintView = hintView;
	}
	
	@Override
	public void afterTextChanged(Editable str) {
		// Visibility changes only on a transition, so typing more characters into a field that
		// already has text leaves the view untouched.
		if(!TextUtils.isEmpty(str) && hintView.getVisibility() == View.GONE){
			hintView.setVisibility(View.VISIBLE);
		}else if(TextUtils.isEmpty(str) && hintView.getVisibility() == View.VISIBLE){
			hintView.setVisibility(View.GONE);
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
}
