/*
 * Opens NoteTActivity for the tapped note, passing the note's system id and the "title" extra this
 * activity was started with. Offline, it only shows a toast.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.NoteBean;
import com.peldetra.utils.AppUtils;

class NoteItemClickListener implements AdapterView.OnItemClickListener {
    final NoteActivity activity;

    NoteItemClickListener(NoteActivity noteactivity) {
        activity = noteactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View v, int position,
                            long id) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            Intent i = new Intent(activity, NoteTActivity.class);
            // position indexes notes directly with no offset, so the list must hold NoteBean items
            // in adapter order.
            i.putExtra("systemID", ((NoteBean) activity.notes.get(position)).getSystemId());
            // Needs getExtras() to be non-null, which means NoteActivity must be started with
            // extras. The title is forwarded unchanged.
            i.putExtra("title", activity.getIntent().getExtras().getString("title"));
            activity.startActivity(i);
        }
    }
}
