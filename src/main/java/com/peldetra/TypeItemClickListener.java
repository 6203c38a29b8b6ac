/*
 * Handles taps on the top-level type list. Position 0 returns typeId "-1" with the name 全部 to the
 * caller and closes the dialog. Any other position highlights that row and fills the second list
 * with the tapped type followed by its children from typeA.
 */
package com.peldetra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.TypeItem;

// 列表项目点击事件
class TypeItemClickListener implements AdapterView.OnItemClickListener {

    final TypeDialogActivity activity;

    TypeItemClickListener(TypeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        try {
            // selectItem is stored first, so both this result and the later result from
            // TypeSelectClickListener report the tapped top-level row.
            activity.selectItem = arg2;
            activity.bigAdapter.setSelectedPosition(arg2);
            activity.bigAdapter.notifyDataSetChanged();
            if (arg2 != 0) {
                activity.selectedList.clear();
                // A copy holding only the name and id is added first, so the parent type itself is
                // the first choice in the second list.
                TypeItem typeItem = new TypeItem();
                typeItem.setTypeName(((TypeItem) activity.typeB.get(arg2)).getTypeName());
                typeItem.setTypeId(((TypeItem) activity.typeB.get(arg2)).getTypeId());
                activity.selectedList.add(typeItem);
                for (int j = 0; j < activity.typeA.size(); j++) {
                    // Top-level entries, whose parentId is "-1", are skipped. If the tapped type's
                    // id is "5", only entries with parentId "5" are appended, in typeA order.
                    if (!((TypeItem) activity.typeA.get(j)).getParentId().equals("-1")) {
                        if (((TypeItem) activity.typeB.get(arg2)).getTypeId()
                                .equals(((TypeItem) activity.typeA.get(j)).getParentId())) {
                            activity.selectedList.add((TypeItem) activity.typeA.get(j));
                        }
                    }
                }
                // A new adapter is built on every tap, and typeName is passed in as the
                // highlighted name.
                SmallTypeAdapter smallAdapter = new SmallTypeAdapter(
                        activity.getApplicationContext(),
                        activity.selectedList, activity.typeName);
                activity.smallList.setAdapter(smallAdapter);
            } else {
                Intent intent = new Intent();
                intent.putExtra("typeId", "-1");
                intent.putExtra("typeName", "全部");
                intent.putExtra("selectItem", activity.selectItem);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
