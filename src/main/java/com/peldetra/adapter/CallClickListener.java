/*
 * Handles a click on a contact row's phone icon: it looks up the contact at the bound position in
 * the adapter's list and starts a direct call to that contact's phone number.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peldetra.model.Contact;

class CallClickListener implements View.OnClickListener {

	private final int position;

	final ContactListAdapter adapter;
	
	CallClickListener(ContactListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		// A null or empty phone does nothing. Any exception from the lookup or from starting the
		// call, such as a SecurityException when call permission is missing, is swallowed.
		try{
		if(((Contact) adapter.contacts.get(position)).getPhone() != null && ! ((Contact) adapter.contacts.get(position)).getPhone().equals("")){
			Uri uri = Uri.parse("tel:" + ((Contact) adapter.contacts.get(position)).getPhone());
			Intent intent = new Intent(Intent.ACTION_CALL, uri);
			adapter.context.startActivity(intent);
		}
		}catch(Exception e){
			
		}
	}
}
