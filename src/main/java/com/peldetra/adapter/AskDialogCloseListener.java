/*
 * Closes the follow-up dialog that the adapter holds in askDialog when the dialog's close icon is
 * tapped.
 */
package com.peldetra.adapter;

import android.view.View;

class AskDialogCloseListener implements View.OnClickListener {
    final AgencyQuestionAdapter owner;

    AskDialogCloseListener(AgencyQuestionAdapter outer) {
        owner = outer;
    }

    @Override
    public void onClick(View view) {
        owner.askDialog.dismiss();
        owner.askDialog.setCanceledOnTouchOutside(true);
    }
}
