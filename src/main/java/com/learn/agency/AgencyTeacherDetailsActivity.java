/*
 * Shows one teacher's profile. onCreate encrypts the current user id and the teacherId extra,
 * looks up the views, and calls startSessionCheck, which opens a loading dialog and fetches the
 * details on a background thread. bindTeacher fills the name, titles, phone and head image from
 * the first entry of teacherDetails, and hides the phone row when there is no number. The handler
 * and loadTask pair is built with this activity.
 */
package com.learn.agency;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.TeacherItem;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

import kankan.wheel.widget.AsynImageView;

public class AgencyTeacherDetailsActivity extends BaseActivity {

    private String userId;
    private String teacherId;

    String agencyName;
    ProgressDialog loadingDialog;
    ArrayList<TeacherItem> teacherDetails;

    private TextView nameText;
    private TextView titlesText;
    TextView phoneText;
    ListView detailList;
    private LinearLayout phoneLayout;

    private ImageView backButton;
    private ImageView homeButton;
    private ImageView phoneButton;

    private AsynImageView headImage;
    final Handler handler = new Handler();
	final Runnable loadTask = new TeacherDetailsUpdater(this);

	private UserPrefs userInfo;


    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.ag_teacher_detail);
		AppUtils.showNoNetworkToast(this);
		Intent intent = getIntent();
		// If the user-id encryption throws, the teacherId assignment is skipped, and both ids end
		// up as "null" text in the request URL.
		try {
            userInfo = new UserPrefs(this);
		    userId = DesCipher.encrypt(userInfo.getUserId(), "CHANGEME");

			teacherId = DesCipher.encrypt(intent.getStringExtra("teacherId"), "CHANGEME");

		} catch (Exception e) {
			e.printStackTrace();
		}

		headImage = (AsynImageView) findViewById(R.id.agt_headImage_iv);
		nameText = (TextView) findViewById(R.id.agt_name_tv);
		titlesText = (TextView) findViewById(R.id.agt_titles_tv);
		phoneText = (TextView) findViewById(R.id.phonenum_tv);

		detailList = (ListView) findViewById(R.id.agt_detail_lv);

		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		phoneButton = (ImageView) findViewById(R.id.phone_iv);

		phoneLayout = (LinearLayout) findViewById(R.id.telephone_rl);

		backButton.setOnClickListener(new DetailsFinishClickListener(this));
		homeButton.setOnClickListener(new DetailsBroadcastClickListener2(this));
		phoneButton.setOnClickListener(new DialClickListener(this));

		// Load page data
		startSessionCheck();
	}

	public void startSessionCheck() {
		showLoading();

		final String url = "http://www.eduapp.example:8086/eduapp/teacherInterface.do?findTeacherDetailById&userID="
				+ userId + "&teacher=" + teacherId;
		Thread thread = new DetailsFetchThread(this, url);
		thread.start();
	}

	public void bindTeacher() {
		// Only null is checked: teacherDetails must hold at least one entry, since every read uses
		// get(0).
		if (teacherDetails != null) {
			nameText.setText(teacherDetails.get(0)
					.getName());
			titlesText.setText(teacherDetails.get(0)
					.getTitles());

			// The phone row is shown only for a phone that is non-null and non-empty. Otherwise
			// the whole row is removed from the layout with GONE.
			if (teacherDetails.get(0).getPhone() != null
					&& !teacherDetails.get(0)
							.getPhone().equals("")) {
				phoneLayout.setVisibility(View.VISIBLE);
				phoneText
						.setText(teacherDetails
								.get(0).getPhone());
			} else {
				phoneLayout.setVisibility(View.GONE);
			}

			try {
				// The head image path is appended to the server root. The default icon is set
				// before the URL is handed over, and any exception leaves the view as it stands.
				String imageUrl = "http://www.eduapp.example:8086/eduapp/"
						+ teacherDetails.get(0)
								.getHeadImage();
				headImage.setImageResource(R.drawable.icon);
				headImage.setImageUrl(imageUrl);

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Replaces loadingDialog with a new dialog on each call and ignores any exception from showing
	 * it.
	 */
	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(
					AgencyTeacherDetailsActivity.this,
					R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}

}
