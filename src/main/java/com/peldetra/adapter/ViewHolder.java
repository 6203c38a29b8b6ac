/*
 * Generic row holder: obtain either inflates a new layout and tags its root with a new holder, or
 * takes the holder from a recycled view's tag and updates its position. Callers must return
 * getRootView from getView, since obtain expects any convertView to carry a ViewHolder tag. The
 * chaining setters look child views up through findView's cache.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.utils.ImageLoader;

public class ViewHolder {
	private final SparseArray views;
	private View rootView;
	private int position;

	private ViewHolder(final Context ctx, final ViewGroup parent,
			final int layoutId, final int position) {
		this.position = position;
		this.views = new SparseArray();
		// Passing the parent with attachToRoot false applies the parent's layout parameters
		// without adding the view to it.
		this.rootView = LayoutInflater.from(ctx).inflate(layoutId, parent,
				false);
		this.rootView.setTag(this);
	}

	public static ViewHolder obtain(final Context context,
			final View convertView, final ViewGroup parent, final int layoutId,
			final int position) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(context, parent, layoutId, position);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.position = position;
		}
		return holder;
	}

	public View getRootView() {
		return rootView;
	}

	// child views are looked up once and cached by id
	public View findView(int viewId) {
		View childView = (View) this.views.get(viewId);
		if (childView == null) {
			// An id that is not found caches null, so every later call for it searches again.
			childView = this.rootView.findViewById(viewId);
			this.views.put(viewId, childView);
		}
		return childView;
	}

	/**
	 * setText and setImageResource2 cast the found view, so an id of a different view type throws
	 * a ClassCastException.
	 */
	public ViewHolder setText(int viewId, String text) {
		View view = findView(viewId);
		((TextView) view).setText(text);
		return this;
	}

	public ViewHolder setImageResource2(int viewId, int resId) {
		((ImageView) findView(viewId)).setImageResource(resId);
		return this;
	}

	public ViewHolder loadImage(int viewId, String url) {
		ImageLoader.getInstance(3,
				ImageLoader.QueueType.LIFO)
				.display(url, (ImageView) findView(viewId));
		return this;
	}

}
