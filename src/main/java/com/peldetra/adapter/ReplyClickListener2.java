/*
 * Handles a row's reply button. It points the QuestionAdapter's shared numView, answers and
 * answerList at this row, then opens the reply dialog for the row's question.
 */
package com.peldetra.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Question;

class ReplyClickListener2 implements OnClickListener {
	final QuestionAdapter owner;
	private final TextView replyView;
	private final int position;
	private final ListView answerList;

	ReplyClickListener2(QuestionAdapter questionadapter, TextView textview,
			int i, ListView listview) {
		owner = questionadapter;
		replyView = textview;
		position = i;
		answerList = listview;
	}

	public void onClick(View view) {
		try {
			View notsee = (View) replyView.getParent();
			// The count view is looked up under the button's parent, so it must share that parent.
			// If the lookup or anything after it throws, the error is printed and no dialog opens.
			owner.numView = (TextView) notsee.findViewById(R.id.ql_num_tv);// 绑定问答

			owner.answers = ((Question) owner.questions.get(position)).getAnswers();

			owner.answerList = answerList;
			owner.showReplyDialog(owner.fromId,
					((Question) owner.questions.get(position)).getId(), position);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
