/*
 * A tap on a row of otherAgencies switches the screen to that agency: it stores the plain agency
 * id and its DesCipher.encrypt result on the activity, then reloads questions.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.AgencyInfo;
import com.peldetra.utils.DesCipher;

class AgencyItemClickListener2 implements AdapterView.OnItemClickListener {
    final AgencyDetailsActivity activity;
    AgencyItemClickListener2(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.agencyId = ((AgencyInfo) activity.otherAgencies.get(pos)).getAgencyId();
        try {
            activity.encryptedAgencyId = DesCipher.encrypt(activity.agencyId, "YOUR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.loadQuestions();
    }
}
