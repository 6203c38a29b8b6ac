/*
 * Opens the detail screen for a tapped information row when online, or shows intent_f when
 * offline. First it marks the row as read and refreshes the adapter, so the list shows the change
 * on return. The detail URL carries the item id encrypted with DesCipher. The plain id, the title
 * under two keys and the description go along as extras.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.InformationInfo;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

class InformationItemClickListener implements AdapterView.OnItemClickListener {
    final InformationsActivity activity;

    InformationItemClickListener(InformationsActivity informationsactivity) {
        activity = informationsactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (AppUtils.isNetworkConnected(activity)) {
            try {
                // The adapter is notified only when the state actually changes, so rows already
                // read cause no redraw.
                if (((InformationInfo) activity.informationList.get(i)).getReadState() != 1) {
                    ((InformationInfo) activity.informationList.get(i)).setReadState(1);
                    activity.hospitalAdapter.notifyDataSetChanged();
                }
                String s = (new StringBuilder()).append("http://www.studyapp.example:8086/studyapp/informationInterface.do?getInformationDetail&id=").append(DesCipher.encrypt(((InformationInfo) activity.informationList.get(i)).getId(), "YOUR_KEY")).toString();
                Intent intent = new Intent(activity, InformationDetailActivity.class);
                intent.putExtra("URL", s);
                intent.putExtra("ID", ((InformationInfo) activity.informationList.get(i)).getId());
                intent.putExtra("MyTitle", ((InformationInfo) activity.informationList.get(i)).getTitle());
                intent.putExtra("Title", ((InformationInfo) activity.informationList.get(i)).getTitle());
                intent.putExtra("DESC", ((InformationInfo) activity.informationList.get(i)).getDescription());
                activity.startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        }
    }


}
