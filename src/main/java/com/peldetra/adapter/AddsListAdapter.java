/*
 * Shows a list of address strings, one per row, each with a remove icon. getView reuses rows
 * through an AddsViewHolder kept in the view tag. On each bind it attaches a new
 * AddsRemoveClickListener that carries the row position. That listener removes the entry from the
 * adapter's items list and asks the adapter to redraw. The constructor stores the caller's list
 * object, so a removal also changes the caller's list.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;

import java.util.ArrayList;

/**
 * 地址适配器
 */
public class AddsListAdapter extends BaseAdapter {
    
    private Context context;
    /**
     * Package-visible so AddsRemoveClickListener can remove entries directly. Each element is cast
     * to CharSequence when its row is bound.
     */
    ArrayList items;
    
    public AddsListAdapter(Context context, ArrayList items){
        this.context = context;
        this.items = items;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (this.items == null || this.items.size() <= 0){
            return 0;
        }
        return this.items.size();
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
        
        AddsViewHolder holder = null;
        if(convertView == null){
            holder = new AddsViewHolder();           
            convertView = LayoutInflater.from(context).inflate(R.layout.adds_list, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.city_item_tv);
            holder.removeIcon = (ImageView) convertView.findViewById(R.id.asl_minus_iv);
            convertView.setTag(holder);
        } else {
            holder = (AddsViewHolder) convertView.getTag();
        }
        
        holder.nameView.setText((CharSequence) items.get(position));      
        // A new listener is bound on every call because a recycled row may now stand for a
        // different position.
        holder.removeIcon.setOnClickListener(new AddsRemoveClickListener(this, position));    

        return convertView;
    }

    
    public class AddsViewHolder {
        TextView nameView;
        ImageView removeIcon;
    }
}
