/*
 * Closes BankInfoActivity's picker dialog if it is open, then asks the system for any image, which
 * returns to the activity's onActivityResult under request code 1.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

/** 从相册选择付款凭证图片 */
class AlbumClickListener implements View.OnClickListener {
    final BankInfoActivity activity;

    AlbumClickListener(BankInfoActivity bankinfoactivity) {
        activity = bankinfoactivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pickerDialog != null) {
            activity.pickerDialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1);
    }
}
