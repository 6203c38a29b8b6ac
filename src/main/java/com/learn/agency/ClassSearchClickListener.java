/*
 * Search button handler. It stores the search text as classNameKeyword2, then reloads the class
 * list through loadClassList when the network is connected, or shows a toast when it is not.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class ClassSearchClickListener implements View.OnClickListener {
    final AgencyClassActivity activity;

    ClassSearchClickListener(AgencyClassActivity agencyClassActivity) {
        this.activity = agencyClassActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The keyword is saved even when offline, so the next load uses it.
        this.activity.classNameKeyword2 = this.activity.searchEdit.getText().toString();
        if (!AppUtils.isNetworkConnected(this.activity)) {
            Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            this.activity.loadClassList();
        }
    }
}
