/*
 * Click handler for a question row's follow-up button. It stores which row is being answered in
 * the shared adapter state, then opens the answer dialog for that question's id.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Question;

class ContinueAskClickListener2 implements View.OnClickListener {

	final QuestionAnswerAdapter adapter;
	
	private final TextView askButton;
	private final int groupPosition;
	
	public ContinueAskClickListener2(QuestionAnswerAdapter adapter, TextView askButton,
			int groupPosition) {
		this.adapter = adapter;
		this.askButton = askButton;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		// The count label is found through the button's parent view and kept in the adapter, so
		// AnswerSubmitRunnable2 can update this row's count after a successful submit; the label
		// must be a child of the same parent as the button.
		View qustionView = (View) askButton.getParent();
		adapter.answerNumView = (TextView) qustionView.findViewById(R.id.answer_num_tv);
		adapter.currentGroupPosition = groupPosition;
		adapter.showContinueAskDialog(((Question)adapter.questions.get(groupPosition)).getQuestionId(), groupPosition);
	}
}
