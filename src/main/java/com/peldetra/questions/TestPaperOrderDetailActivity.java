/*
 * Shows one paper order, identified by the RecordId and ExamID extras, and links to the paper's
 * introduction and to payment. The detail is reloaded on every onResume, so the screen is
 * refetched each time it returns to the foreground. A load shows a loading dialog and starts
 * OrderDetailLoadThread with this activity. The pay action rebuilds an ExamDetail from orderInfo
 * for TestPaperPayActivity.
 */
package com.peldetra.questions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.ExamDetail;
import com.peldetra.model.PayDetailInfo;
import com.peldetra.utils.Constants;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.UserPrefs;

public class TestPaperOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private UserPrefs storage;
    private ImageView backView, homeView;
    TextView orderNoText, orderTypeText, orderStateText, orderTimeText,
            orderTitleText, orderCourseText, orderGradeText, examVersionText,
            priceText, totalFeeText, gotoText;
    private TextView payText;
    LinearLayout payLayout;
    /**
     * The loaded order, which the pay action reads; it must be set before the pay link is tapped.
     */
    PayDetailInfo orderInfo;
    ProgressDialog loadingDialog;
    String recordId;
    private ExamDetail paperBean;
    private String examId;

    Handler handler = new Handler();
    /**
     * Created during field initialisation on the main thread, so posts to handler run on that
     * thread.
     */
    Runnable loadRunnable = new OrderDetailUpdateTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testpaperorderdetail_activity);
        storage = new UserPrefs(this);
        Intent intent = getIntent();
        // RecordId identifies the order; ExamID is passed on as ExamId to the introduction screen.
        recordId = intent.getStringExtra("RecordId");
        examId = intent.getStringExtra("ExamID");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the order every time the screen returns
        // to the foreground, for example after payment.
        loadOrderDetail();
    }

    private void initViews() {
        // Any failure while finding views is printed, and the remaining views stay null.
        try {
            backView = (ImageView) findViewById(R.id.back_iv);
            backView.setOnClickListener(this);
            homeView = (ImageView) findViewById(R.id.home_iv);
            homeView.setOnClickListener(this);
            orderNoText = (TextView) findViewById(R.id.paperorderdetail_NO);
            orderStateText = (TextView) findViewById(R.id.paperorderdetail_state);
            orderTypeText = (TextView) findViewById(R.id.paperorderdetail_type);
            orderTimeText = (TextView) findViewById(R.id.paperorderdetail_time);
            orderTitleText = (TextView) findViewById(R.id.paperorderdetail_title);
            orderTitleText.setOnClickListener(this);
            orderCourseText = (TextView) findViewById(R.id.paperorderdetail_course);
            orderGradeText = (TextView) findViewById(R.id.paperorderdetail_grade);
            examVersionText = (TextView) findViewById(R.id.paperorderdetail_examversion);
            priceText = (TextView) findViewById(R.id.paperorderdetail_price);
            totalFeeText = (TextView) findViewById(R.id.paperorderdetail_totalFee);
            gotoText = (TextView) findViewById(R.id.paperorderdetail_goto);
            gotoText.setOnClickListener(this);
            payLayout = (LinearLayout) findViewById(R.id.paperorderdetail_pay_ll);
            payText = (TextView) findViewById(R.id.paperorderdetail_pay);
            payText.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.home_iv:
                intent = new Intent();
                intent.setAction(Constants.finishActivityAction);
                sendBroadcast(intent);
                break;
            // The title and the goto link both open the introduction for the same examId.
            case R.id.paperorderdetail_title:
                intent = new Intent(TestPaperOrderDetailActivity.this, TestIntroduceActivity.class);
                intent.putExtra("ExamId", examId);
                startActivity(intent);
                break;
            case R.id.paperorderdetail_goto:
                intent = new Intent(TestPaperOrderDetailActivity.this, TestIntroduceActivity.class);
                intent.putExtra("ExamId", examId);
                startActivity(intent);
                break;
            case R.id.paperorderdetail_pay:
                intent = new Intent(TestPaperOrderDetailActivity.this, TestPaperPayActivity.class);
                // The pay screen receives an ExamDetail as DetailBean, the same extra the confirm
                // screen reads, so one is built from the order's fields. The order's RecordId is
                // passed alongside it.
                paperBean = new ExamDetail();
                paperBean.setPrice(orderInfo.getPrice());
                paperBean.setExamId(orderInfo.getExamId());
                paperBean.setExamType(orderInfo.getExamType());
                paperBean.setBuyType(orderInfo.getBuyType());
                paperBean.setVersion(orderInfo.getVersion());
                paperBean.setTitle(orderInfo.getTitle());
                paperBean.setGrade(orderInfo.getGrade());
                paperBean.setCourse(orderInfo.getCourse());
                intent.putExtra("DetailBean", paperBean);
                intent.putExtra("RecordId", orderInfo.getRecordId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the dialog and starts the load thread; called on each resume.
     */
    private void loadOrderDetail() {
        startSessionCheck();
        OrderDetailLoadThread thread = new OrderDetailLoadThread(this);
        thread.start();
    }

    /**
     * Replaces loadingDialog with a new dialog on each call; errors from show are printed and
     * ignored.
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
