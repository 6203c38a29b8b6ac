/*
 * Runs a search for a tapped hot keyword. It hides the keyword panel, copies the keyword into the
 * search box, restarts paging at page 1 with an emptied result list, closes the soft keyboard and
 * calls loadAgencies.
 */
package com.learn.sch.agency;

import android.view.View;
import android.widget.TextView;

class HotSearchClickListener2 implements View.OnClickListener {
	final HotSearchLayoutUpdater outer;
	private final TextView textView;

	HotSearchClickListener2(HotSearchLayoutUpdater hotsearchlayoutupdater,
			TextView textview) {
		this.outer = hotsearchlayoutupdater;
		this.textView = textview;
	}

	@Override
	public void onClick(View view) {
		outer.outer.hotSearchLayout.setVisibility(View.GONE);
		outer.outer.searchEdit.setText(textView.getText().toString());
		outer.outer.pageIndex = 1;
		outer.outer.agencyList.clear();
		outer.outer.inputManager.hideSoftInputFromWindow(
				outer.outer.searchEdit.getWindowToken(), 0);
		outer.outer.loadAgencies();
	}
}
