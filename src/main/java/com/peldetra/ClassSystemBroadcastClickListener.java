/*
 * Click handler that broadcasts an Intent carrying only the Constants.finishActivityAction action,
 * with no extras, so every receiver registered for that action can react.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class ClassSystemBroadcastClickListener implements
        android.view.View.OnClickListener {

    final ClassSystemActivity activity;

    ClassSystemBroadcastClickListener(ClassSystemActivity classsystemactivity) {
        activity = classsystemactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Constants.finishActivityAction);
        activity.sendBroadcast(intent);
    }
}
