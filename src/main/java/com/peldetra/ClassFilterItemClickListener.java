/*
 * Handles taps in the top-level type list of the class filter. Row 0 resets the filter to all
 * types, with the label "全部" and typeId "-1", and closes the dialog. Any other row stores the
 * chosen type's id and name, then opens a second dialog titled with that name. That dialog lists
 * the entries of allTypes whose parent id equals the chosen id.
 */
package com.peldetra;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.TypeItem;

import java.util.ArrayList;

class ClassFilterItemClickListener implements AdapterView.OnItemClickListener {
    final TeacherClassActivity activity;
    private final ArrayList items;

    ClassFilterItemClickListener(TeacherClassActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.items = arrayList;
    }

    public void onItemClick(AdapterView adapterView, View view, int index, long id) {
        // Clearing firstLoad makes the next tap on the filter button reopen the type dialog
        // instead of only dismissing it (see FilterToggleClickListener).
        activity.firstLoad = false;
        if (index != 0) {
            activity.typeId = ((TypeItem) this.items.get(index)).getId();
            activity.unusedType = ((TypeItem) this.items.get(index)).getName();
            ArrayList list = new ArrayList();

            // collect the sub types belonging to the selected type
            for (int i = 0; i < activity.allTypes.size(); ++i) {
                // Linear scan over allTypes, so the sub types keep the order they have there; a
                // type with no children gives an empty list.
                if (TextUtils.equals(activity.typeId, ((TypeItem) activity.allTypes.get(i)).getParentId())) {
                    list.add((TypeItem) activity.allTypes.get(i));
                }
            }
            activity.showFilterDialog(list, ((TypeItem) this.items.get(index)).getName());
        } else {
            if (activity.areaDialog != null) {
                activity.areaDialog.dismiss();
            }

            activity.typeBtn.setText("全部");
            activity.typeId = "-1";
        }

    }
}
