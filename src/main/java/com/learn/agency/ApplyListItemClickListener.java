/*
 * Opens ApplyDetailsActivity for a tapped row of the applying list, reaching the activity through
 * the ApplyListRefreshRunnable it was given. The row position indexes applyingList directly, so
 * the list adapter must be built over that same list in the same order.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

import java.io.Serializable;

class ApplyListItemClickListener implements AdapterView.OnItemClickListener{

    final ApplyListRefreshRunnable listener;
    
    ApplyListItemClickListener(final ApplyListRefreshRunnable listener) {
	this.listener = listener;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
	if (!AppUtils.isNetworkConnected(this.listener.activity))
	{
	    Toast.makeText(this.listener.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
	}
	else
	{
	    Intent intent = new Intent(this.listener.activity, ApplyDetailsActivity.class);
	    // The element is cast to Serializable so putExtra stores it under "classSystemBean". The
	    // cast throws at run time if the element is not serializable.
	    intent.putExtra("classSystemBean", (Serializable) this.listener.activity.applyingList.get(position));
	    this.listener.activity.startActivity(intent);

	}
    }
}
