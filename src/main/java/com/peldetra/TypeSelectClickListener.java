/*
 * Returns the tapped entry of the second-level list to the caller as typeId and typeName, together
 * with selectItem, the top-level row chosen earlier, and then closes the dialog. The position
 * indexes selectedList directly, which is the same list the adapter from TypeItemClickListener was
 * built on.
 */
package com.peldetra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.TypeItem;

class TypeSelectClickListener implements AdapterView.OnItemClickListener {

    final TypeDialogActivity activity;

    TypeSelectClickListener(TypeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        Intent intent = new Intent();
        intent.putExtra("typeId", ((TypeItem) activity.selectedList.get(arg2)).getTypeId());
        intent.putExtra("typeName", ((TypeItem) activity.selectedList.get(arg2)).getTypeName());
        intent.putExtra("selectItem", activity.selectItem);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
