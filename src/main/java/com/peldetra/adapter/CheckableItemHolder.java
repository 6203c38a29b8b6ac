/*
 * Caches the views of one checkable list row, so a reused row does not need to look them up again.
 */
package com.peldetra.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CheckableItemHolder {
  TextView titleView;
  TextView subtitleView;
  ImageView iconView;
  TextView gradeView;
  TextView priceView;
  TextView dateView;   
  CheckBox checkBox;
}
