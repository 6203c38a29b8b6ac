/*
 * On click, copies the edit box text into contentText and hands it to shareText with the "qq"
 * channel; the edit box is read afresh on each click.
 */
package com.peldetra;

import com.learn.assisteducation.ShareDialogActivity;
import android.view.View;

class ShareQqListener implements View.OnClickListener {
    ShareQqListener(final ShareDialogActivity sharedialogactivity)
    {
    	activity = sharedialogactivity;
    }

    public void onClick(View view) {
        activity.contentText = activity.contentEdit.getText().toString();
        activity.shareText(activity.contentText, "qq");
    }

    final ShareDialogActivity activity;
}
