/*
 * Lays out up to ten hot keywords as tappable tags in at most three horizontal rows inside
 * hotSearchLayout, and hides the area when there are none. One index, count, walks the words
 * across all rows. Each row takes words until their measured widths would pass the screen width.
 * Each tag gets a HotSearchTagClickListener that starts a search for its own text.
 */
package com.peldetra;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 异步刷新热搜标签栏中的数据，最多三行
 * 
 */
class HotSearchTagsRunnable implements Runnable {
	final ActivityPreferentialActivity activity;

	HotSearchTagsRunnable(ActivityPreferentialActivity activityPreferential) {
		activity = activityPreferential;
	}

	@Override
	@SuppressLint("NewApi")
	public void run() {
		if (activity.hotActivities != null && activity.hotActivities.size() > 0) {
			activity.hotSearchLayout.setVisibility(View.VISIBLE);
			// Multiplies the fixed sizes below, such as the 5 top margin and the 27 per-tag
			// allowance.
			float scale = activity.settings.getDensity();

			int count = 0, maxEach = 0;
			int hotActivitySize = activity.hotActivities.size();
			if (hotActivitySize > 10) {
				maxEach = 10;
			} else {
				maxEach = hotActivitySize;
			}
			for (int each = 0; each < 3; each++) {
				LinearLayout layout = new LinearLayout(activity);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, (int) (5 * scale), 0, 0);
				layout.setLayoutParams(layoutParams);

				float subTotal = 0;
				for (; count < maxEach; count++) {
					activity.getLayoutInflater();
					View view = LayoutInflater.from(activity).inflate(R.layout.hotsearch_item, null);
					TextView tView = (TextView) view.findViewById(R.id.hotsearch_item_tv);
					tView.setText(activity.hotActivities.get(count));
					// Only the first word is drawn in red.
					if (count == 0) {
						tView.setTextColor(activity.getResources().getColor(R.color.word_red));
					}

					tView.setOnClickListener(new HotSearchTagClickListener(this, tView));

					TextPaint paint = tView.getPaint();
					float width = paint.measureText(activity.hotActivities.get(count));
					// Each tag counts as its text width plus 27 * scale; for example, at scale 2 a
					// 60-pixel word adds 114.
					subTotal = 27 * scale + (width + subTotal);

					// 超出一行宽度则换到下一行
					if (subTotal > activity.settings.getScreenWidth() - 10 * scale) {
						// The word that overflowed is not added, and count is not advanced, so the
						// next row starts with it.
						break;
					}
					layout.addView(view);
				}
				if (layout.getChildCount() > 0) {
					activity.hotSearchLayout.addView(layout);
				}else{
					// An empty row means the words are used up, or one word alone is too wide, and
					// layout stops there.
					break;
				}
			}
		} else {
			activity.hotSearchLayout.setVisibility(View.GONE);
		}
	}
}
