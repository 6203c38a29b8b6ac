/*
 * A long press on a collected agency stores its position and the action "agency" on the activity,
 * then asks for delete confirmation with the agency id and collect type "3".
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.bean.findAgBean;

class CollectionItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectionsAdapterUpdater owner;

    CollectionItemLongClickListener(CollectionsAdapterUpdater collectionsadapterupdater) {
        owner = collectionsadapterupdater;
    }

    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        owner.activity.tabIndex = i;
        owner.activity.pendingAction = "agency";
        owner.activity.showDeleteDialog(((findAgBean) owner.activity.agencyItems.get(i)).getAgencyID(), "3");
        // Returning true consumes the long press so no normal click follows it.
        return true;
    }
}
