/*
 * Runs when a question row is tapped. It loads that question's state into shared fields of
 * TeacherQuestionAdapter, then opens the reply dialog. The count view is found as a sibling of the
 * given text view, and the question's answers and the answer ListView are stored. Then
 * showReplyDialog receives the title, id and position. Any failure is only printed.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Question;

class ItemSelectListener implements View.OnClickListener {
	final TeacherQuestionAdapter adapter;
	private final int position;
	private final TextView textView;
	private final ListView listView;
	ItemSelectListener(TeacherQuestionAdapter adapter, TextView textView, int position, ListView listView) {
		this.adapter = adapter;
		this.textView = textView;
		this.position = position;
        this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		try {
			View layout = (View) textView.getParent();
			adapter.numView = (TextView) layout.findViewById(R.id.ql_num_tv);
			adapter.answers = ((Question) adapter.questions.get(position)).getAnswers();
			adapter.answerList = listView;
			adapter.showReplyDialog(((Question) adapter.questions.get(position)).getTitle(),
					((Question) adapter.questions.get(position)).getQuestionId(), position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
