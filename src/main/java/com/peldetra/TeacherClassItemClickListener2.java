/*
 * Item listener for the type dialog. It sets firstLoad, closes areaDialog and shows the chosen
 * type on typeBtn.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class TeacherClassItemClickListener2 implements AdapterView.OnItemClickListener {
	private final ArrayList items;
	final TeacherClassActivity activity;
	TeacherClassItemClickListener2(TeacherClassActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		activity.firstLoad = true;
				// Row 0 comes before the items and only restores the unusedType label, leaving
				// typeId unchanged. Row n picks items.get(n - 1); for example, row 2 takes the
				// second item's id and name.
				if (position == 0) {
					if (activity.areaDialog != null)
						activity.areaDialog.dismiss();
					activity.typeBtn.setText(activity.unusedType);
				} else {
					activity.typeId = ((com.peldetra.model.TypeItem) items.get(position - 1)).getId();
					if (activity.areaDialog != null)
						activity.areaDialog.dismiss();
					activity.typeBtn.setText(((com.peldetra.model.TypeItem) items.get(position - 1)).getName());
				}
	}
}
