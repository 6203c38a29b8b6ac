/*
 * Shows the booking details of one class passed as the serializable "classSystemBean" extra.
 * onCreate calls initViews, which looks up the text views, fills them through bindData, and then
 * attaches listeners to the back button and the class name, agency and status texts. Unlike the
 * other detail screen, this class extends Activity directly, not BaseActivity.
 */
package com.learn.agency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Course;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.AppUtils;

public class BookDetailsActivity extends Activity {

    private Intent intent;
	Course classBean;

    private TextView classSystemText;
    private TextView statusText;
    private TextView beginTimeText;
    private TextView endTimeText;
    private TextView classNameText;
    private TextView agencyText;
    private TextView teacherText;
    private TextView peopleNumText;
    private TextView totalClassText;
    private TextView beginClassText;

    private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.book_details);
		AppUtils.showNoNetworkToast(this);
		intent = getIntent();
		// The extra must be present, because bindData dereferences classBean without a null check.
		classBean = (Course) intent.getSerializableExtra("classSystemBean");

		initViews();
	}

	/**
	 * 初始化班级信息
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);

		classSystemText = (TextView) findViewById(R.id.classsystem_tv);
		statusText = (TextView) findViewById(R.id.status_tv);
		beginTimeText = (TextView) findViewById(R.id.begintime_tv);
		endTimeText = (TextView) findViewById(R.id.endtime_tv);
		classNameText = (TextView) findViewById(R.id.classname_tv);
		agencyText = (TextView) findViewById(R.id.agency_tv);
		teacherText = (TextView) findViewById(R.id.teacher_tv);
		peopleNumText = (TextView) findViewById(R.id.peoplenum_tv);
		totalClassText = (TextView) findViewById(R.id.totalclass_tv);
		beginClassText = (TextView) findViewById(R.id.beginclass_tv);

		// bindData must run after the lookups above, since it writes into those views.
		bindData();

		backButton.setOnClickListener(new BookDetailsFinishClickListener(this));
		classNameText.setOnClickListener(new BookDetailsSubjectClickListener(this));
		agencyText.setOnClickListener(new BookDetailsAgencyClickListener(this));
		statusText.setOnClickListener(new BookDetailsEnrollClickListener(this));
	}

	/**
	 * 将课程信息绑定到TextView
	 */
	private void bindData() {
		// String.valueOf turns a null class name into the text "null" instead of throwing.
		classSystemText.setText(new StringBuilder(String.valueOf(classBean.getClassName())).append(classBean.getUnit()).toString());
		// The status text uses the booking count, where the enrollment screen uses the enroll
		// count.
		statusText.setText("报名" + classBean.getBookCount() + "人");

		beginTimeText.setText(classBean.getBeginTime());
		endTimeText.setText(classBean.getEndTime());
		classNameText.setText(classBean.getClassName());
		agencyText.setText(classBean.getAgency());
		teacherText.setText(classBean.getTeacher());
		// The people count is followed by the unit "个".
		peopleNumText.setText(new StringBuilder(String.valueOf(classBean.getPeopleNum())).append("个").toString());
		totalClassText.setText(classBean.getTotalClass());
		beginClassText.setText(classBean.getBeginClass());
	}

}
