/*
 * Acts as the confirm button of the delete dialog. It holds the id and collect type of the item to
 * remove, starts the deletion through the activity and closes the dialog. When offline it only
 * shows intent_f and leaves the dialog open, so the user can try again.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class DeleteCollectionClickListener implements View.OnClickListener {
    final MyCollectionsActivity activity;
    private final String collectType;
    private final String collectionId;

    DeleteCollectionClickListener(MyCollectionsActivity mycollectionsactivity, String collectionId, String collectType) {
        super();
        activity = mycollectionsactivity;
        this.collectionId = collectionId;
        this.collectType = collectType;
    }

    public void onClick(View view) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            activity.deleteCollection(collectionId, collectType);
            if (activity.deleteDialog != null)
                activity.deleteDialog.dismiss();
        }
    }
}
