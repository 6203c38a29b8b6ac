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
    // position indexes sentNews directly, so the list adapter must be built over that same list.
    Intent intentDetail = new Intent(activity, AgencyNewsDetailActivity.class);
    // The bean travels as Serializable, together with the agency id and name for the detail
    // screen.
    intentDetail.putExtra("newsBean", (Serializable) activity.sentNews.get(position));
    intentDetail.putExtra("agencyId", activity.agencyId);
    intentDetail.putExtra("agencyName", activity.agencyName);
    activity.startActivity(intentDetail);
  }
}
