/*
 * Searches for a tapped hot word. It hides the hot-word panel, copies the word into the search
 * box, URL-encodes it as UTF-8 into searchKeyword, resets paging with an empty list, hides the
 * keyboard and reloads.
 */
package com.peldetra;

import android.view.View;
import android.widget.TextView;

import java.net.URLEncoder;

class HotSearchItemClickListener implements View.OnClickListener {
    final HotSearchLayoutUpdater owner;
    private final TextView textView;

    HotSearchItemClickListener(HotSearchLayoutUpdater hotsearchlayoutupdater, TextView textview) {
        super();
        owner = hotsearchlayoutupdater;
        textView = textview;
    }

    public void onClick(View view) {
        owner.activity.hotLayout.setVisibility(View.GONE);
        owner.activity.searchEdit.setText(textView.getText().toString());
        // If encoding fails, searchKeyword keeps its previous value and the reload uses that.
        try {
            owner.activity.searchKeyword = URLEncoder.encode(textView.getText().toString(), "utf-8");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Paging restarts at 1 and old results are cleared, so the new query's first page is not
        // appended to them.
        owner.activity.pageNumber = 1;
        owner.activity.informationList.clear();
        owner.activity.inputMethodManager.hideSoftInputFromWindow(owner.activity.searchEdit.getWindowToken(), 0);
        owner.activity.loadInformations();
    }
}
