/*
 * Keeps ContactListAdapter's selected list in step with a row checkbox: checking adds the contact
 * at the bound position, and unchecking removes it.
 */
package com.peldetra.adapter;

import android.widget.CompoundButton;

import com.peldetra.model.Contact;

import java.util.ArrayList;

class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final int position;
	final ContactListAdapter adapter;
	SelectionChangeListener(ContactListAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			// Recreates the list if it has been set to null.
			if(adapter.selected == null){
				adapter.selected = new ArrayList<Contact>();
			}
			adapter.selected.add((Contact) adapter.contacts.get(position));
		} else {
			// Removal matches by phone, so every selected contact with the same phone is removed.
			// The i-- keeps the index on the element that shifted into the removed slot, so no
			// element is skipped.
			for (int i = 0; i < adapter.selected.size(); i++) {
				if (((Contact) adapter.selected.get(i)).getPhone()
						.equals(((Contact) adapter.contacts.get(position)).getPhone())) {
					adapter.selected.remove(i--);
				}
			}
		}
	}

}
