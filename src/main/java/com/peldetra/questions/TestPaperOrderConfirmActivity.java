/*
 * Confirms the purchase of one exam paper. It shows the ExamDetail passed as the DetailBean extra
 * together with the user's phone number. On confirm it shows a loading dialog and starts
 * AddExamOrderThread with this activity.
 */
package com.peldetra.questions;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.ExamDetail;
import com.peldetra.model.ResultInfo;
import com.peldetra.model.UserInfo;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.UserPrefs;

public class TestPaperOrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    UserPrefs storage;
    private TextView titleText, courseText, gradeText, versionText, payInfoText, priceInfoText, telText, priceText,
            confirmButton;
    ProgressDialog loadingDialog;
    Handler handler = new Handler();
    ExamDetail detailBean;
    /**
     * detailBean comes from the launching intent and is read straight away by initViews, so the
     * DetailBean extra is required.
     */
    ResultInfo orderBean;

    Runnable submitRunnable = new OrderSubmitRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android accepts window features only before the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.testpaperconfirmorder_activity);
        storage = new UserPrefs(this);
        detailBean = (ExamDetail) getIntent().getSerializableExtra("DetailBean");
        initViews();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.paperconfirm_title);
        courseText = (TextView) findViewById(R.id.paperconfirm_course);
        gradeText = (TextView) findViewById(R.id.paperconfirm_grade);
        versionText = (TextView) findViewById(R.id.paperconfirm_version);
        payInfoText = (TextView) findViewById(R.id.paperconfirm_payinfo);
        priceInfoText = (TextView) findViewById(R.id.paperconfirm_info_price);
        telText = (TextView) findViewById(R.id.paperconfirm_tel);
        priceText = (TextView) findViewById(R.id.paperconfirm_price);
        confirmButton = (TextView) findViewById(R.id.paperconfirm_confirm);
        confirmButton.setOnClickListener(this);

        titleText.setText(detailBean.getTitle());
        courseText.setText(detailBean.getCourse());
        gradeText.setText(detailBean.getGrade());
        versionText.setText(detailBean.getVersion());
        // Buy type "0" labels a full-set purchase and "1" an answer purchase; any other value
        // leaves the label from the layout.
        if (detailBean.getBuyType().equals("0")) {
            payInfoText.setText("套题购买：");
        } else if (detailBean.getBuyType().equals("1")) {
            payInfoText.setText("答案购买：");
        }
        priceInfoText.setText(detailBean.getPrice());
        // The phone number shown comes from the first stored user info entry, so at least one
        // entry must exist.
        telText.setText(storage.getUserInfoList().get(0).getPhone());
        priceText.setText(detailBean.getPrice());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paperconfirm_confirm:
                submitOrder();
                break;
        }
    }

    /**
     * Shows the loading dialog before starting the order thread.
     */
    private void submitOrder() {
        startSessionCheck();
        AddExamOrderThread thread = new AddExamOrderThread(this);
        thread.start();
    }

    /**
     * Replaces loadingDialog with a new dialog on each call; an exception from show is printed and
     * swallowed.
     */
    public void startSessionCheck() {
        try {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
            loadingDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
