/*
 * Picking a type sets it as the filter and keeps its name as the label. It then clears the list,
 * resets paging to page 1, reloads, and hides the type panel.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.InfoTypeItem;

class InfoTypeItemClickListener implements AdapterView.OnItemClickListener {
    final InformationsActivity activity;

    InfoTypeItemClickListener(InformationsActivity informationsactivity) {
        activity = informationsactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.typeFilter = ((InfoTypeItem) activity.typeItems.get(i)).getTypeId();
        activity.allTypeLabel = ((InfoTypeItem) activity.typeItems.get(i)).getTypeName();
        activity.informationList.clear();
        activity.pageNumber = 1;
        activity.loadInformations();
        activity.typeLayout.setVisibility(View.GONE);
    }


}
