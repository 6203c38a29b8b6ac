/*
 * List adapter that shows the name of each TypeItem. The item whose name equals the selected name
 * given at construction is shown in blue with its check icon visible; all other items are gray
 * with the icon hidden. Rows are recycled through a ViewHolder stored as each row view's tag.
 */
package com.peldetra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.model.TypeItem;

import java.util.ArrayList;

public class SmallTypeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;
    private String selectedName;

    public SmallTypeAdapter(Context context, ArrayList items, String type) {
        this.context = context;
        this.items = items;
        this.selectedName = type;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the list shows nothing instead of failing.
        return (items != null && items.size() > 0) ? items.size() : 0;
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
        ViewHolder holder;
        // Only a new row is inflated and has its views looked up. A recycled convertView reuses
        // the holder kept in its tag, so both branches end with a usable holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.small_type_list, null);
            holder.text = (TextView) convertView.findViewById(
                    R.id.city_item_tv);

            holder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.checked_iv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.text.setText(((TypeItem) items.get(position)).getTypeName());
            // Items are matched by name, not by id, so every item with the selected name is
            // highlighted. A null selectedName never matches, so no row is highlighted.
            if (((TypeItem) items.get(position)).getTypeName().toString()
                    .equals(selectedName)) {
                holder.text.setTextColor(context.getResources().getColor(
                        R.color.new_blue));
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.text.setTextColor(context.getResources().getColor(
                        R.color.new_gray));
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        TextView text;
        ImageView checkIcon;
    }
}
