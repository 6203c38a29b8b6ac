/*
 * Share screen that sends text the user can edit to one of several services. onCreate registers
 * with the WeChat API, reads sign and title from the launching intent and wires up the views; sign
 * decides which single share button is shown. share() shows a loading dialog and starts a
 * ShareThread. A Weibo post made through postWeiboStatus reports back through onComplete or
 * onError, which hand the UI work to runnables on the main thread. WeChat results arrive through
 * onResp instead.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

/**
 * 分享
 */
public class WXEntryActivity extends BaseActivity implements com.tencent.mm.sdk.openapi.IWXAPIEventHandler, com.weibo.net.AsyncWeiboRunner.RequestListener {

    private ImageView weixinBtn, sinaBtn, tencentBtn, closeBtn;

    private Intent launchIntent;

    private String sign;

    private TextView titleView;

    String shareUrl, shareImagePath;

    EditText contentEdit;

    TextView inputCountView;

    UserPrefs shareHelper;

    com.tencent.mm.sdk.openapi.IWXAPI wxApi;

    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, so it comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.share_dialog);
        try {
            /*********************************************微信分享初始化***********************************************/
            String appId = "YOUR_WEIXIN_APP_ID";
            // The launching intent is handed over with this activity as the listener, so results
            // arrive in onResp(resp) below.
            wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, appId, false);
            wxApi.registerApp(appId);
            wxApi.handleIntent(getIntent(), this);

            shareHelper = new UserPrefs(this);

            titleView = (TextView) findViewById(R.id.title_tv);

            launchIntent = getIntent();

            sign = launchIntent.getStringExtra("sign");

            // A missing title extra throws here, and the empty catch then skips initViews, so no
            // buttons get listeners.
            titleView.setText(launchIntent.getStringExtra("title").toString());

            initViews();
        } catch (Exception e) {
        }
    }

    /**
     * 返回的微信监听，回调时调用
     */
    @Override
    public void onReq(com.tencent.mm.sdk.modelbase.BaseReq req) {
    }

    @Override
    public void onResp(com.tencent.mm.sdk.modelbase.BaseResp resp) {
        // errCode 0 is treated as success and every other code as failure. Both paths finish the
        // screen, and the toast uses the application context so it still appears after finish.
        if (resp.errCode == 0) {
            finish();
            Toast.makeText(getApplicationContext(), R.string.share_success, Toast.LENGTH_SHORT).show();
        } else {
            finish();
            Toast.makeText(getApplicationContext(), R.string.share_faile, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wxApi.detach();
    }

    private void initViews() {
        try {

            weixinBtn = (ImageView) findViewById(R.id.weixin_btn_iv);

            sinaBtn = (ImageView) findViewById(R.id.sina_btn_iv);

            tencentBtn = (ImageView) findViewById(R.id.tencent_btn_iv);

            // 分享内容
            contentEdit = (EditText) findViewById(R.id.share_content_et);

            // 输入文本的字数
            inputCountView = (TextView) findViewById(R.id.input_num_tv);

            closeBtn = (ImageView) findViewById(R.id.close_iv);

            // The remaining count is 140 minus the text length. A 25-character content extra shows
            // 115; without the extra, the count is taken from whatever the box already holds.
            if (getIntent().getExtras().getString("content") != null) {
                contentEdit.setText(getIntent().getExtras().getString("content"));
                inputCountView.setText(140 - contentEdit.getText().length() + "");
            } else {
                inputCountView.setText(140 - contentEdit.getText().length() + "");
            }
            // sign chooses the one visible button: "sina", "tencent" or "weixin". A null or
            // unknown sign leaves the layout's visibility unchanged.
            if (sign != null) {
                if (sign.equals("sina")) {
                    sinaBtn.setVisibility(View.VISIBLE);
                    tencentBtn.setVisibility(View.GONE);
                    weixinBtn.setVisibility(View.GONE);
                } else if (sign.equals("tencent")) {
                    sinaBtn.setVisibility(View.GONE);
                    tencentBtn.setVisibility(View.VISIBLE);
                    weixinBtn.setVisibility(View.GONE);
                } else if (sign.equals("weixin")) {
                    sinaBtn.setVisibility(View.GONE);
                    tencentBtn.setVisibility(View.GONE);
                    weixinBtn.setVisibility(View.VISIBLE);
                }
            }
            // Listeners are attached to all three buttons, whichever one is visible.
            weixinBtn.setOnClickListener(new ShareWeixinClickListener(this));

            sinaBtn.setOnClickListener(new ShareSinaClickListener(this));

            closeBtn.setOnClickListener(new CloseShareClickListener(this));

            tencentBtn.setOnClickListener(new ShareQqClickListener(this));

            contentEdit.addTextChangedListener(new MaxLengthTextWatcher(this));

        } catch (Exception e) {
        }
    }

    /** 调用分享 */
    public void share(String content, String signView) {
        try {
            if (content.equals("") || content == null) {
                Toast.makeText(getApplicationContext(), "内容不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                startSessionCheck();
                new ShareThread(this, signView, content).start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a statuses/update.json POST. The result arrives through onComplete(String) or
     * onError(com.weibo.net.WeiboException), not through the return value, which is always "".
     */
    final String postWeiboStatus(com.weibo.net.Weibo weibo, String token, String content, String long_initude,
            String lati_tude) throws java.io.IOException, com.weibo.net.WeiboException {
        try {
            com.weibo.net.WeiboParameters params = new com.weibo.net.WeiboParameters();
            params.add("source", token);
            params.add("status", content);
            // Coordinates are added only when they are not empty, so a post without a location
            // sends just source and status.
            if (!AppUtils.isEmptyString(long_initude)) {
                params.add("lon", long_initude);
            }
            if (!AppUtils.isEmptyString(lati_tude)) {
                params.add("lat", lati_tude);
            }
            String url = com.weibo.net.Weibo.SERVER + "statuses/update.json";
            // Exceptions thrown while building or starting the request are swallowed, so the
            // caller still gets "" and sees no exception.
            new com.weibo.net.AsyncWeiboRunner(weibo).request(this, url, params, "POST", this);
        } catch (Exception e) {
        }
        return "";
    }

    /** 遮罩层显示加载动效 */
    public void startSessionCheck() {
        try {
            // Each call creates and shows a new dialog and stores it in loadingDialog, replacing
            // the earlier reference.
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Appends the current time in milliseconds to the token. Token "ab" at 12345 ms gives
     * "ab12345", and a null token gives "12345".
     */
    final String withTimestamp(String str_token) {
        if (str_token == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return new StringBuilder(str_token).append(System.currentTimeMillis()).toString();
        }
    }

    /** 微博发送成功回调 */
    @Override
    public void onComplete(String response) {
        // runOnUiThread runs the runnable at once when already on the main thread and queues it
        // otherwise. finish() is called here without waiting for it.
        runOnUiThread(new ShareSuccessRunnable(this));
        finish();
    }

    /**
     * 分享失败回调
     */
    @Override
    public void onError(com.weibo.net.WeiboException e) {
        // Unlike onComplete, this does not finish the screen, so the user stays on the share
        // screen after a failure.
        runOnUiThread(new ShareFailureRunnable(this, e));
    }

    com.weibo.net.Weibo weiboAuth = null;

    /**
     * Created along with the activity on the main thread, so runnables posted to it run on the
     * main looper.
     */
    final Handler handler = new Handler();

    final Runnable uiTask = new ShareResultRunnable(this);
}
