/*
 * Handles taps on the application list. It records the tapped app's id in pendingTitle and calls
 * reloadApps. If the network is connected, it opens the app's URL with a VIEW intent. Otherwise it
 * shows a long "cannot open" toast.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class TypeApplicationItemClickListener implements OnItemClickListener {

	final TypeApplicationActivity activity;

	TypeApplicationItemClickListener(TypeApplicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one ahead of apps indexes. For example, position 1 maps to
		// apps.get(0), and position 0 would index -1.
		activity.pendingTitle = activity.apps.get(position - 1).getId();
		activity.reloadApps();
		// Offline, nothing is opened, but the id and the reloadApps call above have already
		// happened.
		if (AppUtils.isNetworkConnected(activity.getApplicationContext())) {
			Intent it = new Intent();
			it.setAction(Intent.ACTION_VIEW);
			// ACTION_VIEW lets the system choose which installed app handles the URL.
			it.setData(Uri.parse(activity.apps.get(position - 1).getUrl()));
			activity.startActivity(it);
		} else {
			Toast.makeText(activity, R.string.intent_f,
					Toast.LENGTH_LONG).show();
		}
	}

}
