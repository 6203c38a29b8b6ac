/*
 * Holds the six views of one knowledge-library row, cached in the row's tag by
 * KnowledgeLibraryAdapter.getView.
 */
package com.peldetra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class KnowledgeViewHolder {
	ImageView logoView;
	TextView nameView;
	TextView typeView;
	TextView sizeView;
	TextView descriptionView;
	ImageView downloadView;
}
