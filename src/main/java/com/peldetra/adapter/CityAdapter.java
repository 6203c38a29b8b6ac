/*
 * Shows each AreaInfo as a newly inflated row with its name and its organisation count followed by
 * the institution suffix, so a count of 12 appears as "12机构".
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.AreaInfo;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private Context context;
    private List items;

    public CityAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Expects a non-null list; getCount has no null or empty guard here.
        return items.size();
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
        View view = LayoutInflater.from(context).inflate(R.layout.changecity_item, null);
        TextView name = (TextView) view.findViewById(R.id.changecity_item_name);
        TextView count = (TextView) view.findViewById(R.id.changecity_item_count);
        name.setText(((AreaInfo) items.get(position)).getName());
        // Concatenating with the suffix turns the count into text whatever its type. setText
        // therefore receives a CharSequence and never an int that would be read as a resource id.
        count.setText(((AreaInfo) items.get(position)).getOrgCount() + "机构");
        return view;
    }
}
