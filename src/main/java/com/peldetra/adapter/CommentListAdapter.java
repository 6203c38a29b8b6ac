/*
 * Binds AgencyCommentInfo items to rows of the mycomment_list layout, showing nickname, shortened
 * time and content, and attaches a CommentClickListener to the nickname. Rows are recycled through
 * a CommentViewHolder kept in the view's tag. context and items are package-visible so that the
 * listener can read them when a click arrives.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.AgencyCommentInfo;

import java.util.List;

/**
 * 评论列表的adapter
 *
 */
public class CommentListAdapter extends BaseAdapter {

    Context context;
    List items;

    public CommentListAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * Holds the three text views of one row so a recycled row can be rebound without findViewById.
     */
    class CommentViewHolder {
        TextView nicknameView;
        TextView timeView;
        TextView contentView;
    }

    @Override
    public int getCount() {
        // Null and empty lists both report zero rows.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mycomment_list, null);
            holder.nicknameView = (TextView) convertView
                    .findViewById(R.id.mcl_nickname_tv);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.mcl_time_tv);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.mcl_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // Any failure, such as a null time, is silently ignored and the row keeps whatever it
        // already showed.
        try {
            holder.nicknameView.setText(((AgencyCommentInfo) items.get(position)).getNickname());
            String time = ((AgencyCommentInfo) items.get(position)).getTime();
            // A 19-character time keeps only its first 16 characters, which for a "yyyy-MM-dd
            // HH:mm:ss" value drops the seconds; shorter values are shown whole.
            holder.timeView.setText(time.length() > 16 ? time.substring(0, 16) : time);
            holder.contentView.setText(((AgencyCommentInfo) items.get(position)).getContent());
            // A new listener is attached on every bind so that a recycled row points at its
            // current position, not at the one it was first created for.
            holder.nicknameView
                    .setOnClickListener(new CommentClickListener(this, position));
        } catch (Exception e) {
        }

        return convertView;
    }

}
