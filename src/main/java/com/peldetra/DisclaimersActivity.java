/*
 * Shows the disclaimer page with back and home buttons. Back finishes only this screen, while home
 * sends the finishActivityAction broadcast.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;

/**
 * 免责声明 of the coupons.
 */
public class DisclaimersActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private ImageView homeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.disclaimers);
		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.home_iv:
			// The broadcast carries no extras, and this screen does not call finish here; any
			// effect depends on the receivers registered for that action.
			Intent intent = new Intent();
			intent.setAction(Constants.finishActivityAction);
			sendBroadcast(intent);
			break;
		default:
			break;
		}
	}
}
