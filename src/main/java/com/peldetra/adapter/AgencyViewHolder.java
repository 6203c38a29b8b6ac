/*
 * Caches the four child views of an agency list row so that recycled rows skip findViewById.
 */
package com.peldetra.adapter;

import android.widget.TextView;

import kankan.wheel.widget.AsynImageView;

class AgencyViewHolder {
	AsynImageView logoView;
	TextView nameView;
	TextView introView;
	TextView areaView;
}
