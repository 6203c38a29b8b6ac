/*
 * Click handler that holds a fixed list index; a tap jumps the adapter's listView straight to that
 * row without scrolling through.
 */
package com.peldetra;

import android.view.View;

class CityScrollClickListener implements View.OnClickListener
{
	final com.peldetra.ChooseCityaActivity.CityAdapter owner;

	CityScrollClickListener(com.peldetra.ChooseCityaActivity.CityAdapter adapter,
			int position) {
		this.owner = adapter;
		this.position = position;
	}

	private final int position;

	public void onClick(View v) {
		owner.listView.setSelection(position);
	}
}
