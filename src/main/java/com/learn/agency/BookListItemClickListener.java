/*
 * Handles taps on the booking list of AgencyApplyActivity. Offline it only shows a toast; online
 * it prepares the tapped Course and opens BookDetailsActivity with it as the classSystemBean
 * extra.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.model.Course;
import com.peldetra.utils.AppUtils;

import java.io.Serializable;

/** Opens the details of a tapped booked class. */
class BookListItemClickListener implements AdapterView.OnItemClickListener {

    final AgencyApplyActivity activity;

    BookListItemClickListener(final AgencyApplyActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
	if (!AppUtils.isNetworkConnected(this.activity))
	{
	    Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
	}
	else
	{
	    Course booking = (Course) this.activity.bookingList.get(position);
	    // Writes the course's own id into its class id and the screen's agencyId extra into it;
	    // this changes the object held in bookingList, not a copy.
	    booking.setClassId(booking.getId());
	    booking.setAgencyId(this.activity.getIntent().getStringExtra("agencyId"));
	    Intent intent = new Intent(this.activity, BookDetailsActivity.class);
	    intent.putExtra("classSystemBean", (Serializable) booking);
	    this.activity.startActivity(intent);
	}
    }
}
