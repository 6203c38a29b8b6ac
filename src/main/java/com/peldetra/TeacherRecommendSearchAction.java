/*
 * Starts a new teacher search from the search box on the search action or a key-down event. It
 * checks the text and URL-encodes it into the activity's keyword. It then resets paging and the
 * shown list, hides the keyboard and the hot search panel, and calls reloadTeachers.
 */
package com.peldetra;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

import java.net.URLEncoder;

// Handles the search action of the teacher search box
class TeacherRecommendSearchAction implements
        android.widget.TextView.OnEditorActionListener {
    public TeacherRecommendSearchAction(TeacherRecommentActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        boolean bo = true;
        // When the editor passes an event, any key-down counts, not only the search action.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
            String keyword = activity.searchInput.getText().toString();
            if (AppUtils.isEmptyString(keyword) == true) {
                Toast.makeText(activity, "\u8bf7\u8f93\u5165\u8981\u67e5\u627e\u7684\u6559\u5e08\u540d\u79f0",
                        Toast.LENGTH_SHORT).show();
                // Returning false for empty input leaves the action unhandled; every other path
                // returns true.
                bo = false;
            } else {
                // Page goes back to 1 and displayedTeachers is cleared before reloadTeachers, so
                // the new search starts from page one with an empty list.
                activity.page = 1;
                try {
                    // If encoding throws, the exception is ignored and keyword keeps its previous
                    // value.
                    activity.keyword = URLEncoder.encode(keyword,
                            "utf-8");
                } catch (Exception e) {
                }
                activity.displayedTeachers.clear();
                activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                activity.hotSearchLayout.setVisibility(View.GONE);
                activity.reloadTeachers();
            }
        }
        return bo;
    }

    private final TeacherRecommentActivity activity;
}
