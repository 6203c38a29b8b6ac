/*
 * Used for a row's phone icon, it reads the AcUserInfo at the captured position and starts
 * ACTION_DIAL with a tel: URI built from its number. The behaviour is the same as
 * CallNameClickListener, so the user still confirms the call.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peldetra.model.AcUserInfo;

class CallPhoneClickListener implements View.OnClickListener {

	final EnrollCountAdapter2 adapter;
	private final int position;
	
	public CallPhoneClickListener(EnrollCountAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:" + ((AcUserInfo) adapter.records.get(position)).getTel());
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		adapter.context.startActivity(intent);
	}
}
