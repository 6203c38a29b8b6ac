/*
 * Expands or collapses the answers of the question at one row of AgencyQuestionAdapter2. With at
 * least one answer it toggles the answer layout. Each time it opens, it rebuilds the list in
 * reverse, binds it to the row's list view through AnswerListAdapter2 and passes it to
 * AppUtils.setListViewHeightForEntries. With no answers it toggles the empty layout instead.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldetra.model.Answer;
import com.peldetra.model.Question;
import com.peldetra.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

class ToggleAnswersClickListener implements View.OnClickListener {
    private final int position;
    final AgencyQuestionAdapter2 owner;
    private final ListView replyListView;

    ToggleAnswersClickListener(AgencyQuestionAdapter2 createIfNecessary, int position, 
    		LinearLayout replyeayout, ListView replyListView, LinearLayout replyEmptyLayout) {
    	this.owner = createIfNecessary;
       this.position = position;
       this.replyLayout = replyeayout;
       this.replyListView = replyListView;
       this.emptyLayout = replyEmptyLayout;
    }

    public void onClick(View view)
    {
    	
       if(((Question) owner.items.get(position)).getAnswers() != null && ((Question) owner.items.get(position)).getAnswers().size() != 0){
	        // isShown is true only when the layout and all its ancestors are visible, so a hidden
	        // layout takes the opening branch.
	        if(!replyLayout.isShown()){
	        	replyLayout.setVisibility(View.VISIBLE);
	        	owner.replies = ((Question) owner.items.get(position)).getAnswers();
	        	List replyList = new ArrayList();
	        	// Reverses the order, so answers A, B, C are listed C, B, A. owner.replies has
	        	// just been set to this row's answers as well.
	        	for(int i=owner.replies.size()-1; i>=0; i--){
	        		replyList.add((Answer)owner.replies.get(i));
	        	}
	        	 AnswerListAdapter2 adapter = new AnswerListAdapter2(owner.context,replyList);//继承了BaseAdapter
	        	 replyListView.setAdapter(adapter);//为listview绑定适配器
	     		AppUtils.setListViewHeightForEntries(replyListView, replyList);
	        }else{
	        	replyLayout.setVisibility(View.GONE);
	        }
        }else{
        	if(emptyLayout.isShown()){
        		emptyLayout.setVisibility(View.GONE);
        	}else{
        		emptyLayout.setVisibility(View.VISIBLE);
        	}
        }
    }
    private final LinearLayout replyLayout;
    private final LinearLayout emptyLayout;
}
