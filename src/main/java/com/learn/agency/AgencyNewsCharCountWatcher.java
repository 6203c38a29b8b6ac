/*
 * Shows how many of 140 characters remain in the content field and cuts the text back when the
 * latest change pushed it past 140.
 */
package com.learn.agency;

import android.text.Editable;
import android.text.TextWatcher;

class AgencyNewsCharCountWatcher implements TextWatcher {
  final AgencyNewsActivity activity;
  CharSequence lastText;
  int selectionStart, selectionEnd;

  AgencyNewsCharCountWatcher(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Do nothing.
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    lastText = s;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // The count can go negative: 142 characters show -2 until the trim below brings the text back
    // to 140.
    int charCount = 140 - s.length();
    activity.inputNumView.setText("" + charCount);
    selectionStart = activity.contentEdit.getSelectionStart();
    selectionEnd = activity.contentEdit.getSelectionEnd();
    if (lastText.length() > 140) {
      // Removes from one before the cursor to the selection end, which is the last typed character
      // when nothing is selected. The edit and the setText that follows fire this watcher again,
      // so trimming repeats until the text is 140 characters or fewer.
      s.delete(selectionStart - 1, selectionEnd);
      int tempSelection = selectionEnd;
      activity.contentEdit.setText(s);
      activity.contentEdit.setSelection(tempSelection);
    }
  }
}
