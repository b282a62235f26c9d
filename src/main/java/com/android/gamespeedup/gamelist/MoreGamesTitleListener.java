/*
 * Opens the search panel of the more-games page from the title bar's right button. The first tap
 * builds the panel, wires its listeners and adds it to the owner's rootView. Later taps reuse the
 * panel, and every tap focuses the input and shows the panel.
 */
package com.android.gamespeedup.gamelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import com.android.gamespeedup.R;
import com.android.gamespeedup.adapter.SearchableAdapter;
import com.android.gamespeedup.searchhistory.SearchHistoryDao;
import com.android.gamespeedup.widget.TitleBarListener;

final class MoreGamesTitleListener implements TitleBarListener {

	final MoreGamesFragment owner;
	
	MoreGamesTitleListener(MoreGamesFragment owner){
		this.owner = owner;
	}
	
	@Override
	public final void onLeftClick() {
	}

	@Override
	public final void onRightClick() {
		// The panel is built only while owner.searchPanel is null. The owner's onCreateView resets
		// it to null when it reuses the view, so a fresh panel is built after that.
		if(owner.searchPanel == null){//more_game_search_panel
		    owner.searchPanel = View.inflate(owner.getActivity(), R.layout.header_autocomplete, null);
		    owner.searchInput = (AutoCompleteTextView)owner.searchPanel.findViewById(R.id.auto_complete_input);
		    
		    // 0. 填充元素
		    SearchHistoryDao dao = SearchHistoryDao.getInstance(owner.getActivity());
			// Suggestions come from the search history, which is read once here when the panel is
			// built.
			SearchableAdapter adapter = new SearchableAdapter(owner.getActivity(), dao.listHistory());
		    owner.searchInput.setAdapter(adapter);
		    final InputMethodManager imm = (InputMethodManager)owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		    
		    //搜索框获得焦点
		    owner.searchInput.setOnFocusChangeListener(new SearchFocusListener(owner, imm));
		    owner.searchPanel.setOnClickListener(new SearchPanelClickListener(owner, imm));
		    
		    View clearButton = owner.searchPanel.findViewById(R.id.clear_input);
		    // The clear button starts hidden to match the empty input; ClearButtonWatcher shows it
		    // once text is typed.
		    clearButton.setVisibility(View.GONE);
			clearButton.setOnClickListener(new ClearTextListener(owner));
			owner.searchInput.addTextChangedListener(new ClearButtonWatcher(owner, clearButton));
		    
		    owner.searchPanel.findViewById(R.id.title_bar_button_left).setOnClickListener(
					new SearchButtonListener(owner, adapter));
		    ((ViewGroup) owner.rootView).addView(owner.searchPanel);
		}
		owner.searchInput.requestFocus();
		owner.searchPanel.setVisibility(View.VISIBLE);
	}
}
