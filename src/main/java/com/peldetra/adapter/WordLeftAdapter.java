/*
 * Lists AreaInfo names, colouring the entry that matches the given selection in new_blue and all
 * others in word_black. Rows are reused through a holder kept in the view tag. One of the two
 * colours is set on each bind, so a recycled row does not keep an old highlight.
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

public class WordLeftAdapter extends BaseAdapter {

    private Context context;
    private List items;
    /**
     * Matched against each area name with equals, so the match must be exact, including case and
     * spaces. A null selection throws in getView.
     */
    private String selectedItem;
    
    public WordLeftAdapter(Context context, List items, String selectedItem){
        this.context = context;
        this.items = items;
        this.selectedItem = selectedItem;
    }
    
    @Override
    public int getCount() {
        if (this.items == null || this.items.size() <= 0) {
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

        WordLeftViewHolder holder = null;
        if(convertView == null){
            holder = new WordLeftViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.word_left, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.city_item_tv);
            convertView.setTag(holder);
        }else{
            holder = (WordLeftViewHolder) convertView.getTag();
        }

        // The name lookup is guarded and printed on failure, but the colour check below repeats
        // the lookup without a guard.
        try {       
            holder.nameView.setText(((AreaInfo) items.get(position)).getName());
        } catch(Exception e){
            e.printStackTrace();
        }              
        if (selectedItem.equals(((AreaInfo) items.get(position)).getName())) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.new_blue));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.word_black));
        }

        return convertView;
    }

    class WordLeftViewHolder {
        TextView nameView;
    }
}
