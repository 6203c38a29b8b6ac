/*
 * Lists news items showing the receivers' display names joined by ';', a time cut to 16
 * characters, and the content indented by four spaces. Row views are reused through a ViewHolder
 * tag. The answers field is reassigned on every getView call, so it only ever holds the receivers
 * of the row currently being bound.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.NewsBean;
import com.peldetra.model.UserInfo;

import java.util.List;

public class NewsSummaryAdapter extends BaseAdapter {
    private Context context;
    private List data, answers;

    public NewsSummaryAdapter(Context c, List list) {
        context = c;
        data = list;
    }

    @Override
    public int getCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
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
    public View getView(int pos, View view, ViewGroup group) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ag_news_list, null);
            holder = new ViewHolder();
            holder.nameView = (TextView)view.findViewById(R.id.agn_name_tv);
            holder.countView = (TextView)view.findViewById(R.id.num_tv);
            holder.contentView = (TextView)view.findViewById(R.id.agn_context_tv);
            holder.timeView = (TextView)view.findViewById(R.id.agn_time_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        try {
            answers = ((NewsBean)data.get(pos)).getReceivers();
            String names = "";

            // Join the receivers' names, separated by ';'
            if (answers != null) {
                // For example, receivers A, B and C give "A;B;C": a separator goes between names,
                // with none after the last. A null list leaves names empty.
                for (int i = 0; i < answers.size(); i++) {
                    UserInfo ent = (UserInfo)answers.get(i);

                    if (i < answers.size() - 1) {
                        names = names + ent.getDisplayName() + ";";
                    } else {
                        names = names + ent.getDisplayName();
                    }
                }
            }

            // The 15-character cut plus "..." applies only when there is more than one receiver,
            // so a single receiver's long name is shown in full.
            if (answers != null && answers.size() > 1) {
                if (names.length() > 15) {
                    holder.nameView.setText(names.substring(0, 15) + "...");
                } else {
                    holder.nameView.setText(names);
                }
            } else {
                holder.nameView.setText(names);
            }

            String time = ((NewsBean)data.get(pos)).getTime();
            // As in the other lists, only the first 16 characters of a longer time are kept.
            holder.timeView.setText(time.length() > 16 ? time.substring(0, 16) : time);
            // Four leading spaces indent the first line of the content.
            holder.contentView.setText("    " + ((NewsBean)data.get(pos)).getContent());
        } catch (Exception e) {
            
        }

        return view;
    }

    /**
     * Caches the row's text views so a reused view skips the lookups; countView is found but not
     * set in getView.
     */
    class ViewHolder {
        TextView nameView, countView, contentView, timeView;
    }
}
