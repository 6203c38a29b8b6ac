/*
 * Opens the detail screen for a tapped news item in the home fragment's list. It passes a detail
 * URL whose id parameter is the item's id encrypted with DesCipher, plus the raw id, title and
 * description as extras.
 */
package com.learn.sch.agency;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.InformationDetailActivity;
import com.peldetra.model.InformationInfo;
import com.peldetra.utils.DesCipher;
import com.learn.assisteducation.HomeActivity;

class InformationItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment fragment;

    InformationItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            String url = "http://www.school-app.example:8086/mobileapp/informationInterface.do?getInformationDetail&id="
                    + DesCipher.encrypt(((InformationInfo) fragment.news.get(position)).getId(), "YOUR_KEY");
            Intent info = new Intent(HomeActivity.instance, InformationDetailActivity.class);
            info.putExtra("URL", url);
            info.putExtra("ID", ((InformationInfo) fragment.news.get(position)).getId());
            info.putExtra("Title", ((InformationInfo) fragment.news.get(position)).getTitle());
            // The same title goes under both the Title and MyTitle keys.
            info.putExtra("MyTitle", ((InformationInfo) fragment.news.get(position)).getTitle());
            info.putExtra("DESC", ((InformationInfo) fragment.news.get(position)).getDescription());
            fragment.startActivity(info);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
