package com.peldetra;

import android.view.View;

class ShareQqListener implements View.OnClickListener {
    ShareQqListener(final ShareDialogActivity sharedialogactivity)
    {
    	activity = sharedialogactivity;
    }

    public void onClick(View view) {
        activity.pendingTitle = activity.contentEt.getText().toString();
        activity.shareText(activity.pendingTitle, "qq");
    }

    final ShareDialogActivity activity;
}
