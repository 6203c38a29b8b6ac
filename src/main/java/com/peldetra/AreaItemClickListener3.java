/*
 * Applies a type chosen from the popup list. It stores the type ID, shows the name cut to at most
 * five characters, closes the popup and restarts the search from page 1 with the agencies and map
 * cleared.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import com.peldetra.model.TypeItem;

class AreaItemClickListener3 implements AdapterView.OnItemClickListener {

	final MymapActivity activity;
	
	/**
	 * A raw list of TypeItem entries, indexed by the tapped position.
	 */
	private final ArrayList items;
	
	AreaItemClickListener3(MymapActivity activity, ArrayList items){
		this.activity = activity;
		this.items = items;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id){
    	activity.typeId = ((TypeItem)items.get(position)).getTypeId();
    	String typeText = ((TypeItem)items.get(position)).getTypeName();
    	// For example, a seven-character name shows its first five characters, and a
    	// three-character name shows in full.
    	if(typeText.length() >= 5){
    		String type = typeText.substring(0, 5);
    		activity.typeText.setText(""+type);
    	} else {
    		activity.typeText.setText(""+typeText);
    	}
    	
    	activity.popupWindow.dismiss();
    	// These are reset before SearchTask runs so the results start fresh.
    	activity.page=1;
		if(activity.agencies != null){
			activity.agencies.clear();
		}
		activity.baiduMap.clear();
		activity.new SearchTask().execute();
    }
}
