/*
 * Supplies the rows of a question's nested answer list, each showing the answerer's name, the
 * answer text and a time cut to 16 characters. A new row view is inflated on every call and the
 * recycled view is ignored.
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
import com.peldetra.utils.AppUtils;

import java.util.List;

public class AnswerListAdapter extends BaseAdapter {
    private Context context;
    private List data;

    public AnswerListAdapter(Context c, List list) {
        context = c;
        data = list;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int pos) {
        return data.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup vg) {
        View view = LayoutInflater.from(context).inflate(R.layout.question_answer, null);
        TextView nameView = (TextView)view.findViewById(R.id.name_tv);
        final TextView contentView = (TextView)view.findViewById(R.id.answer_content_tv);
        TextView timeView = (TextView)view.findViewById(R.id.time_tv);

        // When AppUtils reports the name as empty, the row shows the same fixed fallback label
        // that question rows use.
        if (!AppUtils.isEmptyString(((Answer)data.get(pos)).getName())) {
            nameView.setText(((Answer)data.get(pos)).getName());
        } else {
            nameView.setText("匿名用户");
        }

        contentView.setText(((Answer)data.get(pos)).getContent());
        String time = ((Answer)data.get(pos)).getTime();
        // The time is cut the same way as in question rows: only the first 16 characters are kept,
        // and shorter values are shown as they are.
        timeView.setText(time.length() > 16 ? time.substring(0, 16) : time);

        return view;
    }
}
