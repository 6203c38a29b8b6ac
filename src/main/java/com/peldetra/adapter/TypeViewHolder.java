/*
 * Holds the name TextView of one AppTypeAdapter row, kept as the row's tag.
 */
package com.peldetra.adapter;

import android.widget.TextView;

class TypeViewHolder {
    TextView nameView;
}
