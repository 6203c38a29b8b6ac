package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView that shows the picture at a URL, fetched in the background. The picture it holds
 * until then (from the layout or set by the caller) stays when the URL gives none.
 */
public class AsynImageView extends ImageView {

	public AsynImageView(Context context) {
		super(context);
	}

	public AsynImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsynImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Loads the picture at url into this view. */
	public void setImageUrl(String url) {
		Glide.with(getContext()).load(url).into(this);
	}
}
