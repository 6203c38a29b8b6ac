/*
 * Starts a reply to the question at one row of AgencyQuestionAdapter2. Before opening the dialog
 * it stores the row's count view, answer list and reply list view in the adapter for later steps.
 * Any exception is printed, and the dialog is then not shown.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Question;

class ReplyClickListener3 implements View.OnClickListener {
    private final TextView countView;
    private final int position;
    final AgencyQuestionAdapter2 owner;
    private final ListView replyListView;

    ReplyClickListener3(AgencyQuestionAdapter2 createIfNecessary, TextView textview, int position, ListView replyListView ) {
    	this.owner = createIfNecessary;
    	this.countView = textview;
       this.position = position;
       this.replyListView = replyListView;
    }

    public void onClick(View view)
    {
       try
       {
           // The count view is looked up by id under the tapped view's parent, so it must sit
           // inside that parent; if absent, findViewById yields null and null is stored.
           View rl = (View)countView.getParent();
           owner.replyCountView = (TextView)rl.findViewById(R.id.ql_num_tv);
           owner.replies = ((Question) owner.items.get(position)).getAnswers();
           owner.replyListView= replyListView;
           owner.showAnswerDialog(owner.fromId, ((Question) owner.items.get(position)).getQuestionId(),position);
       }
       catch(Exception e)
       {
           e.printStackTrace();
       }
    }
}
