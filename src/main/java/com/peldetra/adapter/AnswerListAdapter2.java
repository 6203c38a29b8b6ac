/*
 * Binds Answer records to list rows showing who answered, the answer text and its time. It uses
 * the same reuse-and-tag holder pattern: the answer_list layout is inflated only when no view is
 * offered for reuse. getCount returns zero for a null or empty list.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Answer;

import java.util.List;

public class AnswerListAdapter2 extends BaseAdapter{
	
	class AnswerViewHolder{
		TextView fromUserView;
		TextView contentView;
		TextView timeView;
	}
	
	private Context context;
	private List items;
	

	public AnswerListAdapter2(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		if(items != null && items.size() > 0){
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		AnswerViewHolder mViewHolder;
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.answer_list, null);
			mViewHolder = new AnswerViewHolder();
			mViewHolder.fromUserView = (TextView) convertView.findViewById(R.id.al_fromuser_tv);
			mViewHolder.contentView = (TextView) convertView.findViewById(R.id.al_content_tv);
			mViewHolder.timeView = (TextView) convertView.findViewById(R.id.al_time_tv);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (AnswerViewHolder) convertView.getTag();
		}
		
		try {
			// A null or empty sender is shown as the anonymous-user label; otherwise the sender's
			// name gets a full-width colon appended.
			if(((Answer) items.get(position)).getFromUser() == null || ((Answer) items.get(position)).getFromUser().equals("")){
				mViewHolder.fromUserView.setText("匿名用户：");
			}else{
				mViewHolder.fromUserView.setText(((Answer) items.get(position)).getFromUser() + "：");
			}
			mViewHolder.contentView.setText(((Answer) items.get(position)).getContent());
			String time = ((Answer) items.get(position)).getTime();
			// Times longer than 16 characters keep only their first 16, so a 19-character value
			// loses its last 3. A null time throws here, and the empty catch below leaves the time
			// text from the view's earlier use.
			mViewHolder.timeView.setText(time.length() > 16 ? time.substring(0, 16) : time);
		} catch (Exception e) {
		}
		
		return convertView;
	}
	

}
