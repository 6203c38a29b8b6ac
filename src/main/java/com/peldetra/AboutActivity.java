/*
 * Shows the about screen. The version label is a string resource followed by getVersionName(), the
 * back button closes through AboutCloseListener, and the home button goes to
 * AboutBroadcastClickListener.
 */
package com.peldetra;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.utils.MyApplication;

/**
 * 关于: the app's version and notes.
 */
public class AboutActivity extends BaseActivity {

	private ImageView backButton;
	private ImageView homeButton;
	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.about);
		backButton = (ImageView) findViewById(R.id.about_back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		versionText = (TextView) findViewById(R.id.about_version);
		versionText.setText(getString(R.string.about_verson) + getVersionName());
		backButton.setOnClickListener(new AboutCloseListener(this));
		homeButton.setOnClickListener(new AboutBroadcastClickListener(this));
	}
}
