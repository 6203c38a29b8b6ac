/*
 * Rebuilds the hot-keyword panel from hotItems on the thread it is posted to. The panel is emptied
 * and shown, then up to ten keywords are laid out in at most three horizontal rows. When there are
 * no keywords the panel is hidden instead. Each keyword view gets its own click listener that
 * searches for it.
 */
package com.learn.sch.agency;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.learn.assisteducation.HomeActivity;

class HotSearchLayoutUpdater implements Runnable {
	final AgencyFragment outer;

	HotSearchLayoutUpdater(AgencyFragment agencyfragment) {
		this.outer = agencyfragment;
	}

	@Override
	@SuppressLint("NewApi")
	public void run() {
		if (outer.hotItems != null && outer.hotItems.size() > 0) {
			outer.hotSearchLayout.removeAllViews();
			outer.hotSearchLayout.setVisibility(View.VISIBLE);
			float f = outer.settings.getScreenDensity();
			int hotIndex = 0;
			int hotSize = outer.hotItems.size();
			int hotSearchSize = hotSize > 10 ? 10 : hotSize;

			// At most three rows; each row takes as many keywords as fit the screen width
			for (int i = 0; i < 3; i++) {
				LinearLayout hotSearchTitleLayout = new LinearLayout(
						HomeActivity.instance);
				hotSearchTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				llParams.setMargins(0, (int) (5.0F * f), 0, 0);
				hotSearchTitleLayout.setLayoutParams(llParams);
				float widthSum = 0.0F;

				// hotIndex carries over between rows, so each row resumes at the first keyword the
				// previous row could not fit.
				for (int j = hotIndex; j < hotSearchSize; j++) {
					HomeActivity.instance.getLayoutInflater();
			        LayoutInflater inflater = LayoutInflater.from(HomeActivity.instance);
					View view = inflater.inflate(R.layout.hotsearch_item, null);

					TextView hotSearchTv = (TextView) view.findViewById(R.id.hotsearch_item_tv);
					hotSearchTv.setText((CharSequence) outer.hotItems.get(j));
					// Only the very first keyword overall, not the first of each row, is drawn in
					// red.
					if (j == 0) {
						hotSearchTv.setTextColor(HomeActivity.instance.getResources()
										.getColor(R.color.word_red));
					}
					hotSearchTv.setOnClickListener(new HotSearchClickListener2(this, hotSearchTv));
					// Each keyword counts as its measured text width plus 27 dp of padding. With
					// density 2 and a 720-pixel screen the limit is 700, so four 100-pixel
					// keywords fit (154 each, 616 in all). A fifth would reach 770, so it starts
					// the next row.
					widthSum = 27.0F * f
							+ (hotSearchTv.getPaint().measureText((String) outer.hotItems.get(j))
							+ widthSum);
					if (widthSum > outer.settings.getScreenWidth() - 10.0F * f) {
						break;
					}
					hotSearchTitleLayout.addView(view);
					hotIndex++;

				}
				// A row with nothing added ends the layout; this happens when the keywords run out
				// or when one keyword alone is wider than the limit.
				if (hotSearchTitleLayout.getChildCount() <= 0)
					break;
				outer.hotSearchLayout.addView(hotSearchTitleLayout);
			}

		} else {
			outer.hotSearchLayout.setVisibility(View.GONE);
		}
	}
}
