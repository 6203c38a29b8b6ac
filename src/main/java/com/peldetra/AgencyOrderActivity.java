/*
 * Menu screen that leads to an agency's three order lists: activity orders, enrollment orders and
 * trial lesson orders. The "isparent" extra picks between head agency screens (value "1") and
 * single agency screens. The "agencyId" extra is passed through to every target screen. Back
 * finishes this screen, and home sends a broadcast with Constants.finishActivityAction.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;
import com.learn.agency.AgencyApplyActivity;

/**
 * Main screen for the agency's orders.
 */
public class AgencyOrderActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private ImageView backButton;
	private RelativeLayout activityOrderLayout, enrollOrderLayout, listenOrderLayout;
	private String parentFlag;
	private ImageView homeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.agency_order);
		MyApplication.getInstance().addActivity(this);
		// Must be present, because onClick calls equals on it and a missing extra throws there.
		parentFlag = this.getIntent().getStringExtra("isparent");
		this.startSessionCheck();

	}

	/**
	 * Only finds the header and row views and registers this activity as their click listener; it
	 * runs once from onCreate.
	 */
	private void startSessionCheck() {
		backButton = (ImageView) this.findViewById(R.id.back_iv);
		homeButton = (ImageView) this.findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		activityOrderLayout = (RelativeLayout) this
				.findViewById(R.id.activity_order_rl);
		enrollOrderLayout = (RelativeLayout) this
				.findViewById(R.id.enroll_order_rl);
		listenOrderLayout = (RelativeLayout) this
				.findViewById(R.id.listen_order_rl);

		activityOrderLayout.setOnClickListener(this);
		enrollOrderLayout.setOnClickListener(this);
		listenOrderLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.home_iv:
			// Each receiver of this action decides what to close; this screen only sends it.
			i.setAction(Constants.finishActivityAction);
			this.sendBroadcast(i);
			break;
		case R.id.back_iv:
			this.finish();
			break;
		case R.id.activity_order_rl:// activity orders
			// Activity and trial lesson orders open the same two screens and differ only in the
			// "title" extra they pass.
			if (parentFlag.equals("1")) {
				i = new Intent(this, HeadAgencyActivityOrdersActivity.class);
			} else {
				i = new Intent(this, AgencyActivityOrderActivity.class);
			}

			i.putExtra("title", "\u6d3b\u52a8\u8ba2\u5355");
			i.putExtra("isparent", this.getIntent().getStringExtra("isparent"));
			i.putExtra("agencyId", this.getIntent().getStringExtra("agencyId"));
			startActivity(i);
			break;

		case R.id.enroll_order_rl: // enrollment orders, head agencies get their own screen
			if (parentFlag.equals("1")) {
				i = new Intent(this, HeadAgencyApplyOrdersActivity.class);
			} else {
				// Enrollment orders pass only agencyId, without title or isparent.
				i = new Intent(this, AgencyApplyActivity.class);
			}
			
			i.putExtra("agencyId", this.getIntent().getStringExtra("agencyId"));
			startActivity(i);
			break;

		case R.id.listen_order_rl: // trial lesson orders
			if (parentFlag.equals("1")) {
				i = new Intent(this, HeadAgencyActivityOrdersActivity.class);
			} else {
				i = new Intent(this, AgencyActivityOrderActivity.class);
			}
			
			i.putExtra("title", "\u8bd5\u542c\u8ba2\u5355");
			i.putExtra("isparent", this.getIntent().getStringExtra("isparent"));
			i.putExtra("agencyId", this.getIntent().getStringExtra("agencyId"));
			startActivity(i);
			
			break;
		default:
			break;
		}

	}

}
