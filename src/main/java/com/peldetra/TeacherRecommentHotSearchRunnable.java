/*
 * Builds the hot-search panel from activity.hotTeachers. A null or empty list hides the panel.
 * Otherwise it shows the panel and appends horizontal rows of inflated keyword views, each wired
 * to a TeacherRecommentHotSearchClickListener and the first drawn in word_red. Rows are added to
 * hotSearchLayout without clearing it first.
 */
package com.peldetra;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
class TeacherRecommentHotSearchRunnable implements Runnable {
  final TeacherRecommentActivity activity;

  TeacherRecommentHotSearchRunnable(TeacherRecommentActivity activity) {
    this.activity = activity;
  }

  /**
   * Lays out up to ten hot keywords in at most three rows; a keyword that does not fit
   * the screen width starts the next row.
   */
  @Override
  public void run() {
    if (activity.hotTeachers != null && activity.hotTeachers.size() > 0) {
      activity.hotSearchLayout.setVisibility(View.VISIBLE);
      float px = activity.prefs.getDensity();
      // Caps the count at ten: twelve keywords give size 10, four give 4.
      int size = activity.hotTeachers.size() > 10 ? 10
          : activity.hotTeachers.size();
      int pos = 0;
      for (int i = 0; i < 3; i++) {
        LinearLayout line = new LinearLayout(activity);
        line.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, (int) (5 * px), 0, 0);
        line.setLayoutParams(lp);
        float length = 0.0F;
        while (pos < size) {
          View v = activity.getLayoutInflater().from(activity)
              .inflate(R.layout.hotsearch_item, null);
          TextView item = (TextView) v.findViewById(R.id.hotsearch_item_tv);
          item.setText((CharSequence) activity.hotTeachers.get(pos));
          if (pos == 0) {
            item.setTextColor(activity.getResources().getColor(
                R.color.word_red));
          }
          item.setOnClickListener(new TeacherRecommentHotSearchClickListener(
              this, item));
          // The running width adds 27 times the density per item to its measured text width; at
          // density 2 a 60 px word adds 114 px.
          length = 27.0F * px + (item.getPaint().measureText(
              (String) activity.hotTeachers.get(pos))
              + length);
          // The limit is the screen width minus 10 times the density; the item that crosses it is
          // neither added nor counted.
          if (length > activity.prefs.getScreenWidth() - 10 * px) {
            break;
          }
          line.addView(v);
          pos++;
        }
        if (line.getChildCount() > 0) {
          activity.hotSearchLayout.addView(line);
        } else {
          // An empty row ends the method. This happens once every keyword is placed, or when one
          // keyword alone is wider than the limit, and then that keyword and all later ones are
          // never shown.
          return;
        }
      }
    } else {
      activity.hotSearchLayout.setVisibility(View.GONE);
    }
  }
}
