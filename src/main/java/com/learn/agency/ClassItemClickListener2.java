/*
 * Handles taps in a list of type items shown by AgencyClassActivity. If the tapped item has
 * children in the activity's stateItems, the list is replaced by those children, headed by the
 * tapped item. If it has none, or the head row at position 0 is tapped, the item becomes the
 * chosen type: typeId and pendingName are written into the activity, typeButton is labelled and
 * areaDialog is closed.
 */
package com.learn.agency;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.TypeItem;

import java.util.ArrayList;

class ClassItemClickListener2 implements
		android.widget.AdapterView.OnItemClickListener {
	final AgencyClassActivity activity;

	/**
	 * Items behind the adapter; the position passed to onItemClick indexes into it.
	 */
	private final ArrayList list;

	ClassItemClickListener2(AgencyClassActivity agencyclassactivity,
			ArrayList arraylist) {
		super();
		activity = agencyclassactivity;
		list = arraylist;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (i != 0) {
			activity.filteredItems = new ArrayList();
			// A child is any stateItems entry whose parentId equals the tapped item's id; equals
			// is called on that id, so it must not be null.
			for (int j = 0; j < activity.stateItems.size(); j++) {
				if (((TypeItem) list.get(i)).getId().equals(
						((TypeItem) activity.stateItems.get(j)).getParentId()))
					activity.filteredItems.add((TypeItem) activity.stateItems
							.get(j));
			}

			if (activity.filteredItems.size() != 0) {
				// The parent is put at index 0 so that tapping the new first row takes the
				// position-0 branch and selects the parent itself.
				activity.filteredItems.add(0, (TypeItem) list.get(i));
				activity.showCityList(activity.filteredItems);
			} else {
				activity.typeId = ((TypeItem) list.get(i)).getId();
				activity.pendingName = ((TypeItem) list.get(i)).getName();
				System.out.println((new StringBuilder("typeName==="))
						.append(activity.pendingName).toString());
				// The button shows at most the first five characters
				if (activity.pendingName.length() >= 5) {
					// For example "Mathematics" becomes "Mathe", while a name of exactly five
					// characters stays whole.
					String shortName = activity.pendingName.substring(0, 5);
					activity.typeButton
							.setText((new StringBuilder()).append(shortName).toString());
				} else {
					activity.typeButton.setText((new StringBuilder())
							.append(activity.pendingName).toString());
				}
				if (activity.areaDialog != null)
					activity.areaDialog.dismiss();
			}
		} else {
			// Position 0 selects at once, without looking for children.
			activity.typeId = ((TypeItem) list.get(i)).getId();
			System.out
					.println((new StringBuilder("student_systemID---->"))
							.append(activity.typeId).toString());
			activity.pendingName = ((TypeItem) list.get(i)).getName();
			System.out.println((new StringBuilder("typeName----->"))
					.append(activity.pendingName).toString());
			if (activity.pendingName.length() >= 5) {
				String shortName = activity.pendingName.substring(0, 5);
				activity.typeButton
						.setText((new StringBuilder()).append(shortName).toString());
			} else {
				activity.typeButton.setText((new StringBuilder()).append(
						activity.pendingName).toString());
			}
			if (activity.areaDialog != null)
				activity.areaDialog.dismiss();
		}
	}
}
