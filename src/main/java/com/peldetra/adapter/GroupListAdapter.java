/*
 * Binds ChatMessage group entries to rows of the my_group_item layout, showing agency and class
 * name, title, member count, teacher and an unread-count badge. Each call inflates a new row
 * rather than reusing convertView. Tapping the title hands off to AgencyClickListener, which reads
 * context and items straight from this adapter, so both fields are package-visible.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.ChatMessage;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {
    Context context;
    List items;

    public GroupListAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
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
        View view = LayoutInflater.from(context).inflate(
                R.layout.my_group_item, null);
        TextView classNameTextView = (TextView) view
                .findViewById(R.id.classname_tv);
        TextView titleTextView = (TextView) view
                .findViewById(R.id.title_tv);
        TextView userCountTextView = (TextView) view
                .findViewById(R.id.newmsg_tv);
        TextView teacherTextView = (TextView) view
                .findViewById(R.id.teacher_name_tv);
        TextView newsNumTextView = (TextView) view
                .findViewById(R.id.chat_newsnum_tv);

        try {
            // Agency and class names are joined by a single space, so "A" and "B" display as "A
            // B".
            classNameTextView.setText(((ChatMessage) items.get(position)).getAgencyName()
                    + " " + ((ChatMessage) items.get(position)).getClassName());
            titleTextView.setText(((ChatMessage) items.get(position)).getTitle());
            // Each fixed label is concatenated with its value; a null count or teacher name shows
            // up as the text "null".
            userCountTextView.setText("人数："
                    + ((ChatMessage) items.get(position)).getUserCount());
            teacherTextView.setText("教师："
                    + ((ChatMessage) items.get(position)).getTeacherName());
            // The badge appears only for a non-null count other than "0"; null or "0" sets it to
            // GONE so it takes no space in the row.
            if (((ChatMessage) items.get(position)).getNewMessageCount() != null
                    && !((ChatMessage) items.get(position)).getNewMessageCount().equals("0")) {
                newsNumTextView.setVisibility(View.VISIBLE);
                newsNumTextView.setText(((ChatMessage) items.get(position))
                        .getNewMessageCount());
            } else {
                newsNumTextView.setVisibility(View.GONE);
            }
            // The listener captures this position so that AgencyClickListener can look up the
            // row's agency id.
            titleTextView.setOnClickListener(new AgencyClickListener(this, position));
        } catch (Exception e) {
            // A binding error is printed and the partly filled row is still returned.
            e.printStackTrace();
        }
        return view;
    }

}
