/*
 * Text watcher for the message content that keeps inputCountText showing 140 minus the current
 * length and trims input past 140 characters. onTextChanged stores the new text, and
 * afterTextChanged reads that stored text to decide whether to delete.
 */
package com.learn.agency;

import android.text.Editable;
import android.text.TextWatcher;

class WordCountWatcher implements TextWatcher {
    CharSequence previousText;
    int selectionEnd;
    int selectionStart;
    final AgencyEditActivity activity;

    WordCountWatcher(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // For example, 130 characters show 10.
        this.activity.inputCountText.setText(new StringBuilder().append(140 - editable.length()).toString());
        this.selectionStart = this.activity.contentEditText.getSelectionStart();
        this.selectionEnd = this.activity.contentEditText.getSelectionEnd();
        if (this.previousText.length() > 140) {
            // Deletes from one before the selection start up to the selection end, which is the
            // character just typed when nothing is selected. A cursor at 141 removes index 140.
            editable.delete(this.selectionStart - 1, this.selectionEnd);
            int i = this.selectionEnd;
            // The cursor position saved before the delete is put back after setText.
            this.activity.contentEditText.setText(editable);
            this.activity.contentEditText.setSelection(i);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.previousText = charSequence;
    }
}
