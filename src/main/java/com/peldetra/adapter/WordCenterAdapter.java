/*
 * Shows TypeItem names centred, one per row, and highlights the entry whose name equals the
 * selection passed in. The first row is drawn black at 18sp. Other rows get back the text colour
 * and size saved from the inflated layout, since a recycled first row would otherwise keep the
 * larger black style. A match with the selection then sets a blue colour, applied last so it
 * overrides both cases.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.TypeItem;

import java.util.ArrayList;

public class WordCenterAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;
    /**
     * Compared by name with each row. A null selection makes equals throw, which the outer catch
     * swallows after the default styling has been applied.
     */
    private String selectedItem;
    
    public WordCenterAdapter(Context context, ArrayList items, String selectedItem){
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

        WordCenterViewHolder holder = null;
        if(convertView == null){
            holder = new WordCenterViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.word_center, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.city_item_tv);
            holder.defaultColors = holder.nameView.getTextColors();
            // getTextSize returns pixels, so the size is restored with COMPLEX_UNIT_PX; a plain
            // setTextSize would treat the number as sp and scale it again.
            holder.defaultSize = holder.nameView.getTextSize();
            convertView.setTag(holder);
        }else{
            holder = (WordCenterViewHolder) convertView.getTag();
        }

        try {

            holder.nameView.setGravity(Gravity.CENTER);     
            
            try {
                holder.nameView.setText(((TypeItem) items.get(position)).getName());
            } catch(Exception e){}              

            if (position == 0) {
                holder.nameView.setTextColor(Color.BLACK);
                holder.nameView.setTextSize(18.0f);
            } else {
                holder.nameView.setTextColor(holder.defaultColors);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultSize);
            }
            
            if (selectedItem.equals(((TypeItem) items.get(position)).getName())) {            
                holder.nameView.setTextColor(Color.rgb(59, 131, 170));
            }
        } catch(Exception e){} 

        return convertView;
    }

    class WordCenterViewHolder {
        TextView nameView;
        ColorStateList defaultColors;
        float defaultSize;
    }
}
