/*
 * Hosts the parent-circle H5 page in a WebView and exposes native functions to its script as
 * nativeApis: user id, closing, toasts, picking or shooting photos, Alipay or WeChat payment, and
 * sharing. Network work runs on helper threads (AlipayPayRunnable, WechatPayRunnable,
 * OrderQueryThread). These report back through resultHandler, a PayResultHandler that dismisses
 * progressDialog and calls commondo functions in the page. WeChat payment is confirmed afterwards:
 * once the WeChat request is sent, awaitingPayment is set, and the next onResume starts an order
 * query. Photos collected in onActivityResult accumulate in selectedImages and go back to the page
 * as one JSON array.
 */
package com.peldetra.parentcircle;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peldetra.BaseActivity;
import com.peldetra.ChoosePhotoActivity;
import com.peldetra.R;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.CryptoUtil;
import com.peldetra.utils.CustomDialog;
import com.peldetra.utils.ApiClient;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.UserStore;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The suppressions cover enabling JavaScript and registering NativeApis on the WebView in
 * onCreate.
 */
@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class ParentCircleActivity extends BaseActivity implements
		View.OnClickListener {

	// Registered under the name nativeApis in onCreate. Only methods marked @JavascriptInterface
	// are reachable from the page's script.
	public class NativeApis {
		@JavascriptInterface
		public String getUserID() {
			String userId = "";
			// Returns the first stored user's id. It returns "-1" when the lookup throws, for
			// example when the user list is empty and get(0) fails.
			try {
				UserInfo account = userSession.getUserList().get(0);
				userId = account.getUserId();
			} catch (Exception e) {
				e.printStackTrace();
				userId = "-1";
			}
			return userId;
		}

		@JavascriptInterface
		public void closeH5page() {
			ParentCircleActivity.this.finish();
		}

		/**
		 * 显示Toast
		 * 
		 * @param message
		 */
		@JavascriptInterface
		public void showToast(String message) {
			Toast.makeText(ParentCircleActivity.this, message,
					Toast.LENGTH_SHORT).show();
		}

		/**
		 * 批量选择图片
		 * 
		 * @param maxPhotoNum 最大可选图片数量
		 */
		@JavascriptInterface
		public void ChoosePhoto(int maxPhotoNum) {
			// Each call starts a new selection. selectedImages is replaced, the limit is stored
			// and photoCount goes back to 1, so images from an earlier pick are not sent again.
			if (selectedImages != null) {
				selectedImages = null;
			}
			selectedImages = new JSONArray();
			ParentCircleActivity.this.maxPhotoNum = maxPhotoNum;
			photoCount = 1;
			chooseDialog = new CustomDialog(ParentCircleActivity.this,
					R.layout.choose_picture, R.style.Theme_dialog);
			chooseDialog.show();
			TextView fromAblum = (TextView) chooseDialog
					.findViewById(R.id.from_album);
			TextView photograph = (TextView) chooseDialog
					.findViewById(R.id.photograph);
			TextView cancle = (TextView) chooseDialog.findViewById(R.id.cancle);
			// All three options go to the activity's onClick, which tells them apart by view id.
			fromAblum.setOnClickListener(ParentCircleActivity.this);
			photograph.setOnClickListener(ParentCircleActivity.this);
			cancle.setOnClickListener(ParentCircleActivity.this);
		}

		/**
		 * 支付/打赏
		 */
		@JavascriptInterface
		public void ChoosePayMethod(String param) {
			try {
				JSONObject json = new JSONObject(param);
				String payType = json.optString("paytype");
				String orderTitle = json.optString("booktitle");
				String payMoney = json.optString("money");
				String orderNum = json.optString("ordernum");

				ParentCircleActivity.this.orderTitle = orderTitle;
				// money and ordernum arrive encrypted and are decrypted with CryptoUtil before
				// being stored. booktitle is kept as sent.
				ParentCircleActivity.this.payMoney = CryptoUtil.decrypt(payMoney,
						"KEY_HERE");
				ParentCircleActivity.this.orderNum = CryptoUtil.decrypt(orderNum,
						"KEY_HERE");
				// paytype "0" selects Alipay and "1" selects WeChat. Any other value does nothing.
				if ("0".equals(payType)) // 支付宝支付
				{
					// Starts the Alipay thread, then records the order with paytype "0" and payway
					// "2". PayResultHandler records the same order again with paytype "1" when
					// Alipay reports success.
					ParentCircleActivity.this.startSessionCheck();

					ApiClient uploader = new ApiClient();
					String action = "8";
					String siteid = "";
					String youkeemail = "payee@mail.example";
					String amount = ParentCircleActivity.this.payMoney;
					String paytype = "0";
					String payway = "2";
					uploader.startUploadTask(ParentCircleActivity.this.orderNum,
							action, siteid, youkeemail, amount, paytype, payway);

				} else if ("1".equals(payType)) // 微信支付
				{
					ParentCircleActivity.this.startWechatPay();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * H5页面分享
		 */
		@JavascriptInterface
		public void sharepost(String param) {
			try {
				JSONObject json = new JSONObject(param);
				String shareType = json.optString("type");
				String shareUrl = json.optString("url");
				ParentCircleActivity.this.shareTitle = json.optString("title");
				String shareDesc = json.optString("cusTxt");
				// type "1" shares to WeChat Moments, "2" to WeChat friends, "3" to Sina Weibo and
				// "4" to QQ. Other types are ignored. The picture argument is always empty here,
				// so the local logo is used.
				if (shareType.equals("1")) {
					ParentCircleActivity.this.shareContent(WechatMoments.NAME,
							shareDesc, shareUrl, "");
				} else if (shareType.equals("2")) {
					ParentCircleActivity.this.shareContent(Wechat.NAME,
							shareDesc, shareUrl, "");
				} else if (shareType.equals("3")) {
					ParentCircleActivity.this.shareContent(SinaWeibo.NAME,
							shareDesc, shareUrl, "");
				} else if (shareType.equals("4")) {
					ParentCircleActivity.this.shareContent(QQ.NAME, shareDesc,
							shareUrl, "");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// Forwards share outcomes to resultHandler with the platform as obj: 6 for cancel, 7 for
	// complete and 8 for error. The handler maps these to nativeappshare(-1), (1) and (0).
	public class ShareCallback implements PlatformActionListener {
		@Override
		public void onCancel(Platform arg0, int arg1) {
			// 取消操作
			Message msg = Message.obtain();
			msg.what = 6;
			msg.obj = arg0;
			resultHandler.sendMessage(msg);
		}

		@Override
		public void onComplete(Platform arg0, int arg1, HashMap arg2) {
			// 分享成功
			Message msg = Message.obtain();
			msg.what = 7;
			msg.obj = arg0;
			resultHandler.sendMessage(msg);
		}

		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			Message msg = Message.obtain();
			msg.what = 8;
			msg.obj = arg0;
			resultHandler.sendMessage(msg);
		}
	}

	// Path of the most recent camera target file, set in takePhoto and decoded in onActivityResult
	// for request code 0.
	private static String photoPath;
	private File photoFile;
	private CustomDialog chooseDialog;
	// Created by ChoosePhoto. Both the album and camera results append encoded images to it.
	private JSONArray selectedImages;
	com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	com.tencent.mm.sdk.modelpay.PayReq payRequest;
	String orderTitle;
	String orderNum;
	String payMoney;
	WebView webView;
	ProgressDialog progressDialog;
	private String shareTitle;

	private UserStore userSession;
	String cachedResult = null;

	private String indexUrl = "http://www.app-host.example:8086/mobileapp/ParentCircleHtml/index.html";
	private Bitmap selectedBitmap = null;
	private String selectedImageData = "";
	private int maxPhotoNum = 0;
	// Number of the camera shot now in progress, starting at 1. It is compared with maxPhotoNum to
	// decide whether to open the camera again.
	private int photoCount = 1;

	// Set from wxApi.sendReq's return value in PayResultHandler case 3. onResume consumes it to
	// run exactly one order query.
	boolean awaitingPayment = false;

	@SuppressLint("HandlerLeak")
	Handler resultHandler = new PayResultHandler(this);

	private Handler mainHandler = new Handler();

	private Runnable dismissRunnable = new DismissAndRewardRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testwebview);
		userSession = new UserStore(this);
		// Clears any pending WeChat confirmation so a fresh activity does not query an order on
		// its first onResume.
		awaitingPayment = false;
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(
				this, "YOUR_WECHAT_APP_ID");
		payRequest = new com.tencent.mm.sdk.modelpay.PayReq();
		webView = (WebView) findViewById(R.id.testwv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		NativeApis apis = new NativeApis();
		webView.addJavascriptInterface(apis, "nativeApis");// 添加JS接口
		webView.setWebViewClient(new UrlLoadingClient(this));
		// The page receives the stored user id as a query parameter. For example, id 42 loads
		// index.html?userid=42.
		indexUrl = this.indexUrl + "?userid=" + userSession.getUserId();
		webView.loadUrl(indexUrl);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("ParentCircleActivity");
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Returning from the WeChat app resumes this activity, which is when the payment result is
		// checked.
		if (awaitingPayment) {
			awaitingPayment = false;
			checkPaymentStatus();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("ParentCircleActivity");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		ParentCircleActivity.this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's history. Only when there is none does default key
		// handling lead to onBackPressed, which finishes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void startSessionCheck() {
		Thread checkThread = new Thread(new AlipayPayRunnable(this));
		checkThread.start();
	}

	private void startWechatPay() {
		Thread wechatThread = new Thread(new WechatPayRunnable(this));
		wechatThread.start();
	}

	// Runs on the WechatPayRunnable thread with the parsed unified-order reply. On return_code
	// SUCCESS it fills payRequest and signs its six fields. It then posts them, with that sign
	// appended, to the app server and uses the returned datajson as payRequest.sign, or an empty
	// string if the status is not "1". Message 3 then carries payRequest to the handler. Any other
	// return code sends message 9 with err_code_des.
	final void handlePrepayResult(Map<String, String> xml) {
		try {
			String returnCode = xml.get("return_code");
			if ("SUCCESS".equals(returnCode)) {
				payRequest.appId = "YOUR_WECHAT_APP_ID";
				payRequest.partnerId = "YOUR_MCH_ID";
				payRequest.prepayId = xml.get("prepay_id");
				payRequest.packageValue = "Sign=WXPay";
				payRequest.nonceStr = AppUtils.genNonceStr();
				// Timestamp in whole seconds. For example, 1700000000123 ms becomes "1700000000".
				payRequest.timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);

				List<NameValuePair> params = new LinkedList<NameValuePair>();
				params.add(new BasicNameValuePair("appid", payRequest.appId));
				params.add(new BasicNameValuePair("noncestr", payRequest.nonceStr));
				params.add(new BasicNameValuePair("package", payRequest.packageValue));
				params.add(new BasicNameValuePair("partnerid", payRequest.partnerId));
				params.add(new BasicNameValuePair("prepayid", payRequest.prepayId));
				params.add(new BasicNameValuePair("timestamp", payRequest.timeStamp));
				String sign = AppUtils.genSign(params);
				params.add(new BasicNameValuePair("sign", sign));
				ApiClient httpuploader = new ApiClient();
				String resultString = httpuploader
						.postForm(
								"http://www.app-host.example:8086/mobileapp/orderPayInterface.do?doweixinsign",
								params);
				JSONObject json = new JSONObject(resultString);
				String payInstruction = "";
				if (json.optString("status").equals("1")) {
					payInstruction = json.optString("datajson");
				}
				payRequest.sign = payInstruction;
				Message msg = new Message();
				msg.obj = payRequest;
				msg.what = 3;
				resultHandler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.obj = xml.get("err_code_des");
				msg.what = 9;
				resultHandler.sendMessage(msg);
			}
		} catch (Throwable localThrowable) {
			// Lets checked exceptions such as JSONException escape without a throws clause. Any
			// Exception from here reaches WechatPayRunnable's catch, which sends message 2.
			throw ParentCircleActivity.<RuntimeException> rethrow(localThrowable);
		}
	}

	private void checkPaymentStatus() {
		// The dialog shown here is dismissed by the handler on message 4 or 5, or by
		// OrderQueryThread itself on failure.
		showLoadingDialog();
		new OrderQueryThread(this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.from_album:
			if (chooseDialog != null) {
				chooseDialog.dismiss();
			}
			Intent intent = new Intent(this, ChoosePhotoActivity.class);
			intent.putExtra("PhotoNum", maxPhotoNum);
			// Request code 1 marks album picks and 0 marks camera shots; onActivityResult branches
			// on these.
			this.startActivityForResult(intent, 1);
			break;
		case R.id.photograph:
			takePhoto();
			break;
		case R.id.cancle:
			if (chooseDialog != null) {
				chooseDialog.dismiss();
			}
			break;
		}
	}

	public void takePhoto() {
		if (chooseDialog != null) {
			chooseDialog.dismiss();
		}
		try {
			Intent photoIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// Each shot gets a file named from the current time to the second, inside a learn
			// folder on external storage.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHHmmss");
			String filename = sdf.format(new Date()) + ".jpg";
			File sdcard = Environment.getExternalStorageDirectory();
			String path = sdcard.toString() + "/learn";
			File imgFolder = new File(path);
			if (!imgFolder.exists()) {
				imgFolder.mkdirs();
			}
			photoPath = path + "/" + filename;
			photoFile = new File(photoPath);
			if (!photoFile.exists()) {
				// The file is created empty before the camera runs. EXTRA_OUTPUT then tells the
				// camera app to write the picture into it.
				photoFile.createNewFile();
			}
			System.out.println("photoPath---" + photoPath);
			Uri photo = Uri.fromFile(photoFile);
			photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photo);
			startActivityForResult(photoIntent, 0);
		} catch (Exception e) {
			// Any failure preparing the file, such as unavailable external storage, shows the
			// sderror toast instead of opening the camera.
			Toast.makeText(this, getResources().getString(R.string.sderror),
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// 处理相册选图/拍照的结果
			if (resultCode == RESULT_OK) {
				// A cancelled or failed pick or shot has no RESULT_OK, so nothing is sent to the
				// page.
				if (requestCode == 1) {
					getContentResolver();
					try {
						// The album screen returns its picks as the URIS string array. Each is
						// loaded, encoded with bitmapToString and appended, and the whole array is
						// sent in one callback.
						String[] uriArray = data
								.getStringArrayExtra("URIS");
						for (int i = 0; i < uriArray.length; i++) {
							selectedBitmap = AppUtils.loadBitmap(uriArray[i]);
							selectedImageData = AppUtils
									.bitmapToString(selectedBitmap);
							selectedImages.put(selectedImageData);
						}
						webView.loadUrl("javascript:commondo.selectImagesCallback("
								+ selectedImages.toString() + ");");
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (requestCode == 0) {
					System.out.println("拍照=====photoPath" + photoPath);
					try {
						selectedBitmap = BitmapFactory.decodeFile(photoPath);
						// Camera shots are shrunk to a 300 by 500 thumbnail before encoding.
						selectedBitmap = ThumbnailUtils.extractThumbnail(
								selectedBitmap, 300, 500);
						selectedImageData = AppUtils
								.bitmapToString(selectedBitmap);
						selectedImages.put(selectedImageData);
						// With maxPhotoNum 3, shot 1 raises photoCount to 2 and shot 2 raises it
						// to 3, each reopening the camera. Shot 3 fails the test and sends all
						// three images.
						if (photoCount < maxPhotoNum) {
							photoCount++;
							takePhoto();
						} else {
							System.out.println(selectedImages.toString());
							webView.loadUrl("javascript:commondo.selectImagesCallback("
									+ selectedImages.toString() + ");");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showLoadingDialog() {
		try {
			// Each call makes a new LoadingDialog and replaces the reference that the handler and
			// worker threads dismiss.
			progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 分享到社交化平台
	private void shareContent(String platformId, String content, String href,
			String picurl) {
		try {
			OnekeyShare oks = new OnekeyShare();
			// 设置分享标题
			oks.setTitle(shareTitle);
			// 标题的超链接
			oks.setTitleUrl(href);
			// 分享文本
			oks.setText(content);
			// A null or empty picurl uses the local logo file. Otherwise picurl is treated as a
			// path under the app server.
			if (picurl == null || picurl.equals("")) {
				oks.setImagePath(getShareLogoPath());
			} else {
				oks.setImageUrl("http://www.app-host.example:8086/mobileapp/"
						+ picurl);
			}
			oks.setUrl(href);
			oks.setComment(getString(R.string.share));
			oks.setSite(getString(R.string.app_name));
			oks.setSiteUrl(href);
			oks.setSilent(false);
			if (platformId != null) {
				oks.setPlatform(platformId);
			}
			// 设置一个事件监听器, 接收操作结果的回调
			oks.setCallback(new ShareCallback());
			// 显示分享列表
			oks.show(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取分享用的Logo的路径
	private String getShareLogoPath() {
		// Writes the logo drawable as a quality-100 JPEG into the ShareSDK cache path the first
		// time. Later calls reuse the file, and any failure returns null.
		String filename = null;
		try {
			String path = com.mob.tools.utils.R.getCachePath(this, null);
			filename = path + "logo.jpg";
			File file = new File(filename);
			if (!file.exists()) {
				file.createNewFile();
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo);
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			filename = null;
		}
		return filename;
	}

	// 将受检异常不经声明地原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable propagates unchanged. Callers
		// write throw rethrow(t) so the compiler sees the statement end in a throw.
		throw (T) thrown;
	}
}
