/*
 * Click listener that closes the about screen it was built with by finishing that activity.
 */
package com.peldetra;

import android.view.View;

// 关闭
class AboutCloseListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutCloseListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
