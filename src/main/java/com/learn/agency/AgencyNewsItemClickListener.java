/*
 * Starts AgencyNewsDetailActivity for the tapped row of the sent-message list. It passes the row's
 * message bean, cast to Serializable, together with the activity's agencyId and agencyName as
 * intent extras.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AgencyNewsItemClickListener implements AdapterView.OnItemClickListener {
  final AgencyNewsActivity activity;

  AgencyNewsItemClickListener(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
    // The list's pull header takes position 0, so row position - 1 of sentNews was tapped.
    Intent intentDetail = new Intent(activity, AgencyNewsDetailActivity.class);
    intentDetail.putExtra("newsBean", (Serializable) activity.sentNews.get(position - 1));
    intentDetail.putExtra("agencyId", activity.agencyId);
    intentDetail.putExtra("agencyName", activity.agencyName);
    activity.startActivity(intentDetail);
  }
}
