/*
 * When TypeDataLoadThread reports, whether the load worked or not, closes the loading dialog and
 * binds the type lists. The message itself is not read.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;

class TypeDialogHandler extends Handler {

    final TypeDialogActivity activity;

    TypeDialogHandler(TypeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            activity.bindLists();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
