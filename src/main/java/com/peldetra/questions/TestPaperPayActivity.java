/*
 * Pay screen for a test set: it shows the exam from the DetailBean extra, lets the user pick
 * Alipay or WeChat, and runs the chosen payment on worker threads. AlipayPayTask and
 * WeixinPrepayTask do the network work and report through the PayResultHandler in handler, which
 * changes this screen on the main thread. For WeChat, handlePrepayResult turns the prepay reply
 * into a signed PayReq. When the user comes back, onResume sees awaitingPayResult and starts
 * WeixinOrderQueryThread to confirm the order. The pay button is disabled while a payment is in
 * progress and re-enabled on failure or on an ordinary resume.
 */
package com.peldetra.questions;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.ExamDetail;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.UserPrefs;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Function: 套题支付
 */
public class TestPaperPayActivity extends BaseActivity implements View.OnClickListener
{
    com.tencent.mm.sdk.openapi.IWXAPI wxApi; // 微信IWXAPI
    /**
     * One request object is reused across attempts; handlePrepayResult overwrites the fields it
     * sends before each send.
     */
    com.tencent.mm.sdk.modelpay.PayReq payReq;

    private UserPrefs storage;

    private ImageView backView;
    private TextView nameView;
    private TextView subjectView;
    private TextView gradeView;
    private TextView versionView;
    private TextView payInfoView;
    private TextView priceView;
    private TextView telView;
    private TextView realPriceView;

    /**
     * Package-visible so the handler can re-enable it after a failed or unfinished payment.
     */
    TextView payButton;
    private LinearLayout alipayLayout;
    private LinearLayout weixinLayout;

    /**
     * The check listeners keep these two exclusive. Only alipayRadio is tested on pay, so with
     * neither checked a pay click takes the WeChat branch.
     */
    RadioButton alipayRadio;
    RadioButton weixinRadio;

    /**
     * Both come from the launching Intent. detailBean must be present, because initViews and both
     * pay tasks dereference it.
     */
    ExamDetail detailBean;
    String recordId;
    ProgressDialog progressDialog;

    /**
     * Set from sendReq's result in the handler. True means the app switched to WeChat and the next
     * onResume should query the order.
     */
    boolean awaitingPayResult = false;

    /**
     * Created by a field initializer while the activity is constructed on the main thread, so the
     * workers' messages are handled there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testpaperpay_activity);
        storage = new UserPrefs(this);

        wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        payReq = new com.tencent.mm.sdk.modelpay.PayReq();

        awaitingPayResult = false;
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is missing, and initViews would then
        // throw on detailBean.getName().
        detailBean = (ExamDetail) intent.getSerializableExtra("DetailBean");
        recordId = intent.getStringExtra("RecordId");
        initViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (awaitingPayResult)
        { // 标记，表示从微信支付跳转到此界面
            // Cleared before querying, so later resumes do not query the same order again.
            awaitingPayResult = false;
            queryWeixinOrder();
        }
        else
        {
            // Any other resume re-enables the pay button.
            payButton.setEnabled(true);
        }
    }

    private void initViews()
    {
        backView = (ImageView) findViewById(R.id.paperpay_back);
        backView.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.paperpay_name);
        subjectView = (TextView) findViewById(R.id.paperpay_kemu);
        gradeView = (TextView) findViewById(R.id.paperpay_nianji);
        versionView = (TextView) findViewById(R.id.paperpay_version);
        payInfoView = (TextView) findViewById(R.id.paperpay_payinfo);
        priceView = (TextView) findViewById(R.id.paperpay_info_price);
        telView = (TextView) findViewById(R.id.paperpay_tel);
        realPriceView = (TextView) findViewById(R.id.paperpay_real_price);

        payButton = (TextView) findViewById(R.id.paperpay_pay);
        payButton.setOnClickListener(this);

        alipayLayout = (LinearLayout) findViewById(R.id.paperpay_zhifuboa_rl);
        alipayLayout.setOnClickListener(this);
        weixinLayout = (LinearLayout) findViewById(R.id.paperpay_weixin_rl);
        weixinLayout.setOnClickListener(this);

        alipayRadio = (RadioButton) findViewById(R.id.paperpay_zhifubao_rb);
        alipayRadio.setOnCheckedChangeListener(new AlipayCheckListener(this));

        weixinRadio = (RadioButton) findViewById(R.id.paperpay_weixin_rb);
        weixinRadio.setOnCheckedChangeListener(new WeixinCheckListener(this));

        nameView.setText(detailBean.getName());
        subjectView.setText(detailBean.getSubject());
        gradeView.setText(detailBean.getGrade());
        versionView.setText(detailBean.getVersion());
        // Pay type "0" is labelled as a test-set purchase and "1" as an answer purchase. Other
        // values keep the label from the layout.
        if (detailBean.getPayType().equals("0"))
        {
            payInfoView.setText("套题购买：");
        }
        else if (detailBean.getPayType().equals("1"))
        {
            payInfoView.setText("答案购买：");
        }
        priceView.setText(detailBean.getPrice());
        // Uses the first stored user for the phone number; an empty list makes get(0) throw.
        UserInfo userInfo = storage.getUserInfoList().get(0);
        telView.setText(userInfo.getTel());
        realPriceView.setText(detailBean.getPrice());
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.paperpay_back:
            finish();
            break;
        // The row and its radio button share a case, so tapping either one selects Alipay.
        case R.id.paperpay_zhifuboa_rl:
        case R.id.paperpay_zhifubao_rb:
            alipayRadio.setChecked(true);
            weixinRadio.setChecked(false);
            break;
        case R.id.paperpay_weixin_rl:
        case R.id.paperpay_weixin_rb:
            alipayRadio.setChecked(false);
            weixinRadio.setChecked(true);
            break;
        case R.id.paperpay_pay:
            // Disabled first so repeated taps cannot start a second payment. Each early exit below
            // re-enables it.
            payButton.setEnabled(false);
            if (alipayRadio.isChecked())
            {
                // Without the Alipay app installed, nothing is started and the button comes back.
                if (!AppUtils.isPackageInstalled(this, "com.eg.android.AlipayGphone"))
                {
                    Toast.makeText(TestPaperPayActivity.this, "您没有安装支付宝", Toast.LENGTH_SHORT).show();
                    payButton.setEnabled(true);
                    break;
                }
                startSessionCheck();
                // Issued on this thread right after the worker starts, before any payment result
                // exists.
                new ApiClient().startUploadTask(this.recordId, "5", "", "seller@shop.example", detailBean.getPrice(), "0", "2");
            }
            else
            { // 微信

                if (!AppUtils.isPackageInstalled(this, "com.tencent.mm"))
                {
                    Toast.makeText(TestPaperPayActivity.this, "您没有安装微信", Toast.LENGTH_SHORT).show();
                    payButton.setEnabled(true);
                    break;
                }
                startWeixinPayment();
            }
            break;
        default:
            break;
        }
    }

    /**
     * 支付宝支付
     */
    public void startSessionCheck()
    {
        // Each click starts a fresh thread, and the results come back only through handler.
        Thread payThread = new Thread(new AlipayPayTask(this));
        payThread.start();
    }

    /**
     * 微信
     * 微信调用统一下单接口
     * 获取预支付会话标识
     */
    private void startWeixinPayment()
    {
        // The prepay work, and then handlePrepayResult, both run on this new thread, not on the
        // main thread.
        Thread payThread = new Thread(new WeixinPrepayTask(this));
        payThread.start();
    }

    /**
     * Called on the prepay worker thread with the parsed unified-order reply. On return_code
     * SUCCESS it fills payReq, collects six values for signing and gets the final sign from the
     * server. It then sends payReq as message 3. Otherwise it sends err_code_des as message 6. A
     * missing return_code throws here, and the caller turns that into message 2.
     */
    final void handlePrepayResult(Map xml) throws Exception
    {
        Log.e("wechat", xml.toString());
        if (((String) xml.get("return_code")).equals("SUCCESS"))
        {
            payReq.appId = "YOUR_WECHAT_APP_ID";
            payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
            payReq.prepayId = (String) xml.get("prepay_id");
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = AppUtils.createNonceStr();
            // Seconds rather than milliseconds, for example 123456789 ms becomes "123456".
            payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

            // The lowercase keys differ from the PayReq field names. They are the names passed to
            // buildSignString and posted to the server.
            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", payReq.appId));
            signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
            signParams.add(new BasicNameValuePair("package", payReq.packageValue));
            signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
            signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
            signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

            String sign = AppUtils.buildSignString(signParams);
            // The local sign is posted along with the six values, but the signature placed in
            // payReq is the server's datajson.
            signParams.add(new BasicNameValuePair("sign", sign));

            String url = "http://www.server.example:8086/app/orderPayInterface.do?doweixinsign";
            ApiClient apiClient = new ApiClient();
            String results = apiClient.postForm(url, signParams);

            JSONObject json = new JSONObject(results);
            String reqJson = "";
            if (json.optString("status").equals("1"))
            {
                reqJson = json.optString("datajson");
            }
            payReq.sign = reqJson;
            Message msg = new Message();
            msg.obj = payReq;
            msg.what = 3;
            handler.sendMessage(msg);
        }
        else
        {
            Message msg = new Message();
            // err_code_des travels as the message object, and the handler appends it to the
            // failure toast.
            msg.obj = xml.get("err_code_des");
            msg.what = 6;
            handler.sendMessage(msg);
        }
    }

    /**
     * 查询订单
     */
    private void queryWeixinOrder()
    {
        // The dialog is shown before the query starts, and the handler dismisses it when message 4
        // or 5 arrives.
        showLoadingDialog();

        Thread queryThread = new WeixinOrderQueryThread(this);
        queryThread.start();
    }

    public void showLoadingDialog()
    {
        try
        {
            // Kept in progressDialog so the handler can dismiss it. Each call replaces the
            // previous reference.
            progressDialog = new LoadingDialog(TestPaperPayActivity.this, R.style.LoadingDialog);
            progressDialog.show();
        }
        catch (Exception e)
        {
            // A failure to show the dialog is only printed, and the order query still starts.
            e.printStackTrace();
        }
    }
}
