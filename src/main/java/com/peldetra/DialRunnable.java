/*
 * Opens the phone dialer with the activity's agencyNum filled in. ACTION_DIAL only shows the
 * number and leaves placing the call to the user.
 */
package com.peldetra;

import android.content.Intent;
import android.net.Uri;

// 拨打电话
class DialRunnable implements Runnable {

    final TelephoneDialogActivity activity;

    DialRunnable(TelephoneDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Uri uri = Uri.parse("tel:" + activity.agencyNum);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
