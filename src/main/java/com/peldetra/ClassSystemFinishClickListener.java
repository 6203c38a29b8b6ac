/*
 * Click handler that closes the owning ClassSystemActivity by calling finish(), returning to the
 * screen below it in the back stack.
 */
package com.peldetra;

import android.view.View;

class ClassSystemFinishClickListener
        implements android.view.View.OnClickListener {

    final ClassSystemActivity activity;

    ClassSystemFinishClickListener(ClassSystemActivity classsystemactivity) {
        activity = classsystemactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
