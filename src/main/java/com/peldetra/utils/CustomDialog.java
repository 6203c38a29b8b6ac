package com.peldetra.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog showing the given layout in the given style, such as the photo source chooser.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int layout, int style) {
		super(context, style);
		setContentView(layout);
	}
}
