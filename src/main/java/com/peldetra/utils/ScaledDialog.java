package com.peldetra.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing the given layout in the given style. With a width and a height (in dp) the
 * window gets that size scaled to the screen density; otherwise it takes the layout's own size.
 * The layout is set at construction, so its views can be looked up before show().
 */
public class ScaledDialog extends Dialog {

	public ScaledDialog(Context context, int layout, int style) {
		super(context, style);
		setContentView(layout);
	}

	public ScaledDialog(Context context, int width, int height, int layout, int style) {
		this(context, layout, style);
		float density = context.getResources().getDisplayMetrics().density;
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = (int) (width * density);
		params.height = (int) (height * density);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}
}
