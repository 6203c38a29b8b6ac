/*
 * Removes the clicked address from the adapter's list at the position captured at bind time, then
 * triggers a redraw, so the row disappears and the rows after it move up one place.
 */
package com.peldetra.adapter;

import android.view.View;

class AddsRemoveClickListener implements View.OnClickListener {

    final AddsListAdapter adapter;
    private final int position;

    AddsRemoveClickListener(final AddsListAdapter adapter, final int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
    }
}
