/*
 * Runs a search when the keyboard's search action fires. Empty input shows a prompt toast and
 * returns false. Otherwise the text is URL-encoded into searchKeyword, paging resets to 1, the
 * list is cleared, the keyboard is toggled, the hot-word panel is hidden and results are reloaded.
 */
package com.peldetra;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

import java.net.URLEncoder;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    final InformationsActivity activity;

    SearchEditorActionListener2(InformationsActivity informationsactivity) {
        activity = informationsactivity;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean handled = true;
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH and action 0 is KeyEvent.ACTION_DOWN. Any
        // other combination, such as a key-up event with another action id, returns true without
        // searching.
        if (i != 3 && (keyevent == null || keyevent.getAction() != 0))
            return handled;
        String s = activity.searchEdit.getText().toString();
        if (AppUtils.isEmptyString(s)) {
            Toast.makeText(activity, "\u8BF7\u8F93\u5165\u8981\u641C\u7D22\u7684\u673A\u6784\u540D\u79F0", Toast.LENGTH_SHORT).show();
            handled = false;
        } else {
            activity.pageNumber = 1;
            try {
                activity.searchKeyword = URLEncoder.encode(s, "utf-8");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            activity.informationList.clear();
            // Flag 2 is HIDE_NOT_ALWAYS, so the keyboard is hidden only if it was not forced open.
            activity.inputMethodManager.toggleSoftInput(0, 2);
            activity.hotLayout.setVisibility(View.GONE);
            activity.loadInformations();
        }
        return handled;
    }


}
