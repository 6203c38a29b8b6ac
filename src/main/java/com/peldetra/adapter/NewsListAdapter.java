/*
 * Lists news items with a name, time and content, and reuses row views through a ViewHolder stored
 * as the view's tag. A new view is inflated only when none is passed in; otherwise the tagged
 * holder is reused. Because views are reused, every field is set again on each call.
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

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    private Context context;
    private List data;

    public NewsListAdapter(Context context, List list) {
        this.context = context;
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
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ag_news_list, null);
            holder = new ViewHolder();
            holder.nameView = (TextView)view.findViewById(R.id.agn_name_tv);
            holder.contentView = (TextView)view.findViewById(R.id.agn_context_tv);
            holder.timeView = (TextView)view.findViewById(R.id.agn_time_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        try {
            // The name is cleared first, so that if reading this row throws, a reused view does
            // not keep showing the name of the row it showed before.
            holder.nameView.setText("");

            if (((NewsBean)data.get(pos)).getName() != null &&
                !((NewsBean)data.get(pos)).getName().toString().equals("")) {
                // Names longer than 15 characters are cut and end with "..."
                if (((NewsBean)data.get(pos)).getName().length() > 15) {
                    // For example, a 20-character name shows as its first 15 characters plus
                    // "...", 18 characters in all, while a name of exactly 15 is shown whole.
                    holder.nameView.setText((((NewsBean)data.get(pos)).getName()).substring(0, 15) + "...");
                } else {
                    holder.nameView.setText(((NewsBean)data.get(pos)).getName());
                }
            } else {
                holder.nameView.setText("");
            }

            holder.timeView.setText(((NewsBean)data.get(pos)).getTime());
            holder.contentView.setText(((NewsBean)data.get(pos)).getContent());
        } catch (Exception e) {
            
        }

        return view;
    }

    /**
     * Holds the three text views, which are found once per inflated view and then reused each time
     * that view is bound.
     */
    class ViewHolder {
        TextView nameView, contentView, timeView;
    }
}
