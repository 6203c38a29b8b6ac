/*
 * Click listener whose onClick does nothing, so a view that has it takes clicks without any
 * effect.
 */
package com.peldetra;

import android.view.View;

class ClassSystemNoOpClickListener
        implements android.view.View.OnClickListener {

    final ClassSystemActivity activity;

    ClassSystemNoOpClickListener(ClassSystemActivity classsystemactivity) {
        activity = classsystemactivity;
    }

    @Override
    public void onClick(View view) {
    }
}
