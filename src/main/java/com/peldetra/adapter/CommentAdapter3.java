/*
 * Shows a list of comments, one text field per row filled from a CommentBean's content. Row views
 * are reused through a holder kept in the view tag.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.CommentBean;

import java.util.ArrayList;

public class CommentAdapter3 extends BaseAdapter {

	private Context context;
	/**
	 * Untyped list; getView casts each element to CommentBean.
	 */
	private ArrayList  comments;
	
	public CommentAdapter3(Context context,ArrayList comments) {
		this.context=context;
		this.comments=comments;
	}
	
	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		if (comments!=null && comments.size()>0) {
			return comments.size();
		}else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        CommentViewHolder holder=null;
        if (convertView==null) {
            holder=new CommentViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.in_comment_list, null);
            holder.contentView=(TextView) convertView.findViewById(R.id.in_comment_content_tv);
            convertView.setTag(holder);
        }else {
            holder=(CommentViewHolder) convertView.getTag();
        }
        // If reading or casting the element throws, the exception is ignored and the text view is
        // not updated for this position.
        try{
            holder.contentView.setText(((CommentBean)comments.get(position)).getContent());
        }catch(Exception e){}
		return convertView;
	}
    static class CommentViewHolder{
        TextView contentView;
    }

}
