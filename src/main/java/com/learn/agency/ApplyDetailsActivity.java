/*
 * Shows the enrollment details of one class passed in as the serializable "classSystemBean" extra.
 * onCreate calls startSessionCheck, which looks up the views, calls bindData to copy the Course
 * fields into them, and then attaches listeners to the back button and the class name, agency and
 * status texts. bindData also works out a discount from learnPrice and beforePrice and shows or
 * hides the discount label.
 */
package com.learn.agency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.Course;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.AppUtils;

import java.text.DecimalFormat;

public class ApplyDetailsActivity extends BaseActivity {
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
    private TextView beforePriceText;
    private TextView learnPriceText;
    private TextView discountText;
    private TextView startTimeText;
    private TextView totalClassText;
    private TextView beginClassText;

	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.apply_details);

		AppUtils.showNoNetworkToast(this);
		intent = getIntent();
		// The extra must be present, because bindData dereferences classBean without a null check.
		classBean = (Course) intent.getSerializableExtra("classSystemBean");

		startSessionCheck();
	}

    /**
     * 初始化班级信息
     */
	private void startSessionCheck() {
		backButton = (ImageView) findViewById(R.id.back_iv);

		classSystemText = (TextView) findViewById(R.id.classsystem_tv);
		statusText = (TextView) findViewById(R.id.status_tv);
		beginTimeText = (TextView) findViewById(R.id.begintime_tv);
		endTimeText = (TextView) findViewById(R.id.endtime_tv);
		classNameText = (TextView) findViewById(R.id.classname_tv);
		agencyText = (TextView) findViewById(R.id.agency_tv);
		teacherText = (TextView) findViewById(R.id.teacher_tv);
		peopleNumText = (TextView) findViewById(R.id.peoplenum_tv);
		beforePriceText = (TextView) findViewById(R.id.beforeprice_tv);
		learnPriceText = (TextView) findViewById(R.id.learnprice_tv);
		discountText = (TextView) findViewById(R.id.discount_tv);
		startTimeText = (TextView) findViewById(R.id.starttime_tv);
		totalClassText = (TextView) findViewById(R.id.totalclass_tv);
		beginClassText = (TextView) findViewById(R.id.beginclass_tv);

		// bindData must run after every findViewById above, since it writes into those views.
		bindData();

        backButton.setOnClickListener(new ApplyDetailsFinishClickListener(this));
        classNameText.setOnClickListener(new ApplyDetailsSubjectClickListener(this));
        agencyText.setOnClickListener(new ApplyDetailsAgencyClickListener(this));
        statusText.setOnClickListener(new ApplyDetailsEnrollClickListener(this));
	}

	/**
	 * 将班级信息绑定
	 */
	private void bindData() {
		// String.valueOf turns a null class name into the text "null" instead of throwing.
		classSystemText.setText(new StringBuilder(String.valueOf(classBean.getClassName())).append(classBean.getUnit()).toString());
		statusText.setText("报名" + classBean.getEnrollCount() + "人");
		beginTimeText.setText(classBean.getBeginTime());
		endTimeText.setText(classBean.getEndTime());
		classNameText.setText(classBean.getClassName());
		agencyText.setText(classBean.getAgency());
		teacherText.setText(classBean.getTeacher());
		peopleNumText.setText(new StringBuilder(String.valueOf(classBean.getPeopleNum())).append("个").toString());

		try {
			// Each price label is set only for a non-null price. Otherwise it keeps its layout
			// text.
			if (classBean.getBeforePrice() != null) {
				beforePriceText.setText("￥" + classBean.getBeforePrice());
			}
			if (classBean.getLearnPrice() != null) {
				learnPriceText.setText("￥" + classBean.getLearnPrice());
			}
			// parseDouble throws on a null or non-numeric price. The catch below then skips the
			// discount logic, and the later fields are still filled after the try block.
			double learnPrice = Double.parseDouble(classBean.getLearnPrice());
			double beforePrice = Double.parseDouble(classBean.getBeforePrice());
			// Expresses the price as a fraction of 10: a learnPrice of 80 against a beforePrice of
			// 100 gives 8.0, shown as "8.0折".
			double enrollPrice = (learnPrice / beforePrice) * 10;

			// One decimal place, so a ratio of 7.56 is shown as "7.6".
			DecimalFormat df = new DecimalFormat("0.0");
			// Hidden at 10 or more, meaning no reduction or a higher price, and below 0.1. For
			// example, 5 against 100 gives 0.5 and is shown, while 0.5 against 100 gives 0.05 and
			// is hidden.
			if ((enrollPrice >= 10) || (enrollPrice < 0.1)) {
				discountText.setVisibility(View.GONE);
			} else {
				discountText.setVisibility(View.VISIBLE);
				discountText.setText(new StringBuilder(String.valueOf(df.format(enrollPrice))).append("折").toString());
			}
			// When both prices are 0 the ratio is NaN, which fails both range tests above and
			// would show "NaN折". This equality check is what hides it.
			if (learnPrice == beforePrice) {
				discountText.setVisibility(View.GONE);
			} else if ((enrollPrice < 10) && (enrollPrice >= 0.1)) {
				discountText.setVisibility(View.VISIBLE);
			}
			
		} catch (Exception e) {
			
		}
		

		// The start-time field repeats the begin time.
		startTimeText.setText(classBean.getBeginTime());
		totalClassText.setText(classBean.getTotalClass());
		beginClassText.setText(classBean.getBeginClass());

	}

}
