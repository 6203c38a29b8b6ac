/*
 * Click handler for one hot-search keyword view. It hides the hot-search panel, copies the keyword
 * into the search box and stores its UTF-8 URL-encoded form as keyword. It then resets page to 1,
 * clears the displayed teachers, hides the keyboard and calls reloadTeachers.
 */
package com.peldetra;

import android.view.View;
import android.widget.TextView;

import java.net.URLEncoder;

/** Triggers a search when a hot-search keyword is tapped. */
class TeacherRecommentHotSearchClickListener implements View.OnClickListener {
  final TeacherRecommentHotSearchRunnable hotSearch;
  private final TextView textView;

  TeacherRecommentHotSearchClickListener(
      TeacherRecommentHotSearchRunnable activity, TextView textView) {
    this.hotSearch = activity;
    this.textView = textView;
  }

  @Override
  public void onClick(View v) {
    hotSearch.activity.hotSearchLayout.setVisibility(View.GONE);
    hotSearch.activity.searchInput.setText(textView.getText().toString());
    try {
      // URLEncoder turns a space into '+', so "a b" is stored as "a+b".
      hotSearch.activity.keyword = URLEncoder.encode(textView.getText()
          .toString(), "utf-8");
    } catch (Exception e) {
      e.printStackTrace();
    }
    hotSearch.activity.page = 1;
    hotSearch.activity.displayedTeachers.clear();
    hotSearch.activity.inputMethodManager.hideSoftInputFromWindow(
        hotSearch.activity.searchInput.getWindowToken(), 0);
    hotSearch.activity.reloadTeachers();
  }
}
