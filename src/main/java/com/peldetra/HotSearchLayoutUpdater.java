/*
 * Builds the hot-search panel from hotSearchItems on the UI thread. It inflates one clickable
 * TextView per word and adds the words in horizontal rows to hotLayout. Each row's width is
 * estimated from the words' measured text plus padding scaled by screen density. A null or empty
 * list hides the panel.
 */
package com.peldetra;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class HotSearchLayoutUpdater implements Runnable {
    final InformationsActivity activity;

    HotSearchLayoutUpdater(InformationsActivity informationsactivity) {
        activity = informationsactivity;
    }

    // Lays out at most 10 hot words in at most 3 rows, wrapping when a row gets wider than the screen.
    @SuppressLint({"NewApi"})
    public void run() {
        if (activity.hotSearchItems != null) {
            int count = activity.hotSearchItems.size();
            if (count > 0) {
                activity.hotLayout.setVisibility(View.VISIBLE);
                float f = activity.settings.getDensity();
                if (count > 10)
                    count = 10;
                int i = 0;
                int j = 0;
                while (i < 3) {
                    LinearLayout linearlayout = new LinearLayout(activity);
                    linearlayout.setOrientation(LinearLayout.HORIZONTAL);
                    android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 5dp top margin between rows is converted to pixels with the density, so
                    // at density 2 it is 10px.
                    layoutparams.setMargins(0, (int) (5F * f), 0, 0);
                    linearlayout.setLayoutParams(layoutparams);
                    float rowWidth = 0.0F;
                    // k tracks the next word not yet placed, so the next row starts where this row
                    // stopped.
                    int k = j;
                    for (int index = j; index < count; index++) {
                        activity.getLayoutInflater();
                        View view = LayoutInflater.from(activity).inflate(R.layout.hotsearch_item, null);
                        TextView textview = (TextView) view.findViewById(R.id.hotsearch_item_tv);
                        textview.setText((CharSequence) activity.hotSearchItems.get(index));
                        // Only the first word overall turns red, because index counts across all
                        // rows, not from the start of each row.
                        if (index == 0)
                            textview.setTextColor(activity.getResources().getColor(R.color.word_red));
                        textview.setOnClickListener(new HotSearchItemClickListener(this, textview));
                        // Each word adds its text width plus 27dp of padding; at density 2 a 60px
                        // word adds 60 + 54 = 114px.
                        rowWidth = 27F * f + (textview.getPaint().measureText((String) activity.hotSearchItems.get(index)) + rowWidth);
                        // The word that overflows is not added and k does not advance, so it
                        // becomes the first word of the next row.
                        if (rowWidth > activity.settings.getScreenWidth() - 10F * f)
                            break;
                        linearlayout.addView(view);
                        k++;
                    }

                    // An empty row means no words are left or the next word alone is too wide, so
                    // layout stops and the panel stays visible.
                    if (linearlayout.getChildCount() <= 0)
                        return;
                    i++;
                    activity.hotLayout.addView(linearlayout);
                    j = k;
                }

                return;
            }
        }
        activity.hotLayout.setVisibility(View.GONE);
    }
}
