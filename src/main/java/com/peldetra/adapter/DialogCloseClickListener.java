/*
 * Dismisses the adapter's current message dialog when its close icon is tapped, then sets that
 * dialog to cancel on an outside touch.
 */
package com.peldetra.adapter;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {

    final TeacherListAdapter2 adapter;

    DialogCloseClickListener(final TeacherListAdapter2 adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.messageDialog.dismiss();
        adapter.messageDialog.setCanceledOnTouchOutside(true);
    }
}
