/*
 * Closes the reply dialog held by the AgencyQuestionAdapter2, the one most recently opened by
 * showAnswerDialog.
 */
package com.peldetra.adapter;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final AgencyQuestionAdapter2 owner;

    DismissDialogClickListener2(AgencyQuestionAdapter2 createIfNecessary) {
        owner = createIfNecessary;
    }

    public void onClick(View v)
    {
        owner.answerDialog.dismiss();
        owner.answerDialog.setCanceledOnTouchOutside(true);
    }
}
