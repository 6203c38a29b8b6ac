/*
 * Handles taps on the fragment's sub-item list. It takes the tapped sub-item of the first entry in
 * agencyClasses, encrypts its id with DesCipher and opens AgencenterActivity with the result as
 * the "ID" extra.
 */
package com.learn.sch.agency;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.AgencenterActivity;
import com.peldetra.model.AgencyInfo;
import com.peldetra.model.TextItem;
import com.peldetra.utils.DesCipher;
import com.learn.assisteducation.HomeActivity;

class AgencyItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AgencyCenterFragment activity;

    AgencyItemClickListener(AgencyCenterFragment activitycenterfragment) {
        activity = activitycenterfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        try {
            // The position is offset by one, so row 1 maps to sub-item 0. Position 0 asks for
            // index -1, which throws and is only logged.
            String s = DesCipher.encrypt(((TextItem)((AgencyInfo)activity.agencyClasses.get(0)).getItems().get(i - 1)).getId(), "02112012");
            Intent intent = new Intent(HomeActivity.instance, AgencenterActivity.class);
            intent.putExtra("ID", s);
            activity.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
