/*
 * Click handler that opens the activity's message dialog with the encrypted agency id and the
 * message content from classDetail, which must be non-null when clicked.
 */
package com.peldetra;

import android.view.View;

class ClassSystemLoadClickListener
        implements android.view.View.OnClickListener {

    final ClassSystemActivity activity;

    ClassSystemLoadClickListener(ClassSystemActivity classsystemactivity) {
        activity = classsystemactivity;
    }

    @Override
    public void onClick(View view) {
        activity.showMessageDialog(activity.encryptedAgencyId, activity.classDetail.getMessageContent());
    }
}
