/*
 * Keeps the share text within 140 characters. After each change it shows the remaining count, and
 * when the text is longer it deletes the character before the cursor and puts the cursor back.
 */
package com.peldetra;

import com.learn.assisteducation.ShareDialogActivity;
import android.text.Editable;
import android.text.TextWatcher;

class ShareTextWatcher implements TextWatcher {
    ShareTextWatcher(final ShareDialogActivity sharedialogactivity)
    {
    	activity = sharedialogactivity;
    }

    public void afterTextChanged(Editable editable) {
        int i = 140 - editable.length();
        activity.inputNumView.setText((new StringBuilder()).append(i).toString());
        selectionStart = activity.contentEdit.getSelectionStart();
        selectionEnd = activity.contentEdit.getSelectionEnd();
        // lastText is set by onTextChanged just before this call, so it holds the current text;
        // typing a 141st character shows -1 and then removes the character before the cursor.
        if (lastText.length() > 140) {
            editable.delete(-1 + selectionStart, selectionEnd);
            int j = selectionEnd;
            activity.contentEdit.setText(editable);
            activity.contentEdit.setSelection(j);
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        lastText = charsequence;
    }

	final ShareDialogActivity activity;
    CharSequence lastText;
    int selectionEnd;
    int selectionStart;
}
