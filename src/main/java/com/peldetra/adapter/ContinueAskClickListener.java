/*
 * Handles a tap on a question row's follow-up link. It first stores the row index in
 * selectedIndex, so the result runnable later attaches the answer to this row, and then opens the
 * ask dialog with that question's id.
 */
package com.peldetra.adapter;

import android.view.View;

import com.peldetra.model.Question;

class ContinueAskClickListener implements View.OnClickListener {
    final AgencyQuestionAdapter owner;
    private final int position;

    ContinueAskClickListener(AgencyQuestionAdapter outer, int pos) {
        owner = outer;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        owner.selectedIndex = position;
        owner.showAskDialog(((Question)owner.data.get(position)).getQuestionId(), position);
    }
}
