/*
 * Opens the review adapter's comment dialog for the row whose cancel view was tapped, using the
 * position captured when that row was bound.
 */
package com.peldetra.adapter;

import android.view.View;

class ReviewClickListener implements View.OnClickListener {
    final ReviewListAdapter owner;
    private final int position;

    ReviewClickListener(ReviewListAdapter outer, int pos) {
        owner = outer;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        owner.showCommentDialog(position);
    }
}
