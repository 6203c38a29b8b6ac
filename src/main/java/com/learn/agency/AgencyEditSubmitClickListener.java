/*
 * Opens the activity's category dialog when AppUtils reports a network connection. Otherwise it
 * shows a long toast with the R.string.intent_f text and opens nothing.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class AgencyEditSubmitClickListener implements View.OnClickListener {
  final AgencyEditActivity activity;

  AgencyEditSubmitClickListener(AgencyEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (!AppUtils.isNetworkConnected(activity)) {
      Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
    } else {
      activity.showCategoryDialog();
    }
  }
}
