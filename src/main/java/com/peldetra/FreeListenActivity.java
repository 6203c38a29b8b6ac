/*
 * Runs a three-step booking form for a free trial class: pick a date, enter personal details, then
 * confirm and submit. onCreate encrypts the incoming classId and starts a background thread that
 * loads the class details behind a loading dialog. startSessionCheck then prefills the form from
 * the stored user and the last saved real name. Only the next and back buttons switch the step
 * panels, and the static bindStatus decides whether step two can be passed. submitOrder starts
 * another thread, while submitAuditionOrder builds the encrypted GET request and keeps the parsed
 * order number in orderResult for showSuccessDialog.
 */
package com.peldetra;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.List;

import com.peldetra.model.AgencyInfo;
import com.peldetra.model.ClassInfo;
import com.peldetra.model.OrderNumInfo;
import com.peldetra.model.AccountInfo;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

public class FreeListenActivity extends BaseActivity implements
		View.OnClickListener {
	
	private ImageView backIv;
	private ImageView homeIv;

	// 按钮
	private RadioButton choiceCoursesRb;
	/**
	 * Step indicators for the three panels; initViews makes them unclickable, so only the next and
	 * back cases in onClick change which one is checked.
	 */
	private RadioButton personalInfoRb;
	private RadioButton commitOrderRb;

	private TextView tab1NextTv;
	private TextView tab2BeforeTv;
	private TextView tab2NextTv;
	private TextView tab3BeforeTv;
	private TextView commitOrderTv;

	/**
	 * Panels for step one (date), step two (personal details) and step three (confirmation); each
	 * navigation case in onClick leaves exactly one of them VISIBLE.
	 */
	private LinearLayout choiceCoursesLl;
    private LinearLayout personalInfoLl;
    private LinearLayout commitOrderLl;
    /**
     * Rows on the confirmation panel that showConfirmStep hides when the address or age is empty.
     */
    private LinearLayout linkAddressLl;
    private LinearLayout ageLl;
    
    //输入框
    private EditText userNameEt;
    /**
     * The phone is shown, not typed: it comes from the stored user, or from the bind screen's
     * result in onActivityResult.
     */
    TextView telephoneTv;
    private EditText addressEt;
    private EditText remarkEt;
    private EditText babyAgeEt;
    private TextView listenTimeEt;
    
    /**
     * Confirmation-panel copies of the inputs; submitAuditionOrder reads name, phone, address, age
     * and time from these, so showConfirmStep must have filled them first.
     */
    private TextView userNameTv;
    TextView genderTv;
    private TextView orderTelephoneTv;
    private TextView orderAddressTv;
    private TextView ageTv;
    
    private RadioGroup sexGroup;
    private RadioButton boyRb;
    private RadioButton girlRb;
    
    private TextView classNameTv;
    private TextView agencyNameTv;
    private TextView coursesNameTv;
    private TextView orderTimeTv;
	
	private String classId;
	
	/**
	 * Bind-status request URL with the DES-encrypted user id, built by checkBindPhone right before
	 * FreeListenStatusLoadThread starts.
	 */
	String bindCheckUrl;//手机绑定状态
	/**
	 * classId after DesCipher.encrypt with the same key used for request parameters; stays null if
	 * reading or encrypting throws in onCreate.
	 */
	String decodedClassId;

	AlertDialog alertDialog;
	
	ProgressDialog loadingDialog;
	/**
	 * "0" until binding is confirmed; onActivityResult sets "1". Because it is static, the value
	 * outlives this instance and carries into later instances in the same process. It gates step
	 * two and is sent as isbind.
	 */
	public static String bindStatus = "0";
	AccountInfo listResponse;
	ClassInfo classInfo;
	ScaledDialog successDialog;
	UserPrefs userSession = null;
	/**
	 * Set only by submitAuditionOrder when the reply is non-empty; showSuccessDialog reads its
	 * order number.
	 */
	OrderNumInfo orderResult;
	String extraUrl;
	private TextView telephoneBindingTv;
	

	/**
	 * Each Handler is created with no Looper argument while the activity is built on the main
	 * thread, so its runnables run on the main thread; each runnable is given this activity.
	 */
	final Handler handler = new Handler();
	final Runnable pollRunnable = new FreeListenReloadRunnable(this);

	Handler delayHandler = new Handler();
	Runnable delayRunnable = new FreeListenStatusUpdateRunnable(this);

	final Handler timerHandler = new Handler();
	final Runnable timerRunnable = new FreeListenOrderResultRunnable(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_listen);
		
		 MyApplication.getInstance().addActivity(this);

		userSession = new UserPrefs(this);

		// A failure here is only printed, so classId or decodedClassId may stay null for later
		// steps.
		try {
			classId = this.getIntent().getStringExtra("classId");
			decodedClassId = DesCipher.encrypt(classId, "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// initViews reads userSession for the bind label, so userSession must be created first.
		// The views are also assigned before loadData starts any work that fills them.
		initViews();

		loadData();
	}
	
	//初始化UI
		private void initViews() {

			backIv = (ImageView) findViewById(R.id.back_iv);
			homeIv = (ImageView) findViewById(R.id.home_iv);
			backIv.setOnClickListener(this);
			homeIv.setOnClickListener(this);
			//按钮
			choiceCoursesRb = (RadioButton) findViewById(R.id.choice_courses_rb);
			personalInfoRb = (RadioButton) findViewById(R.id.personal_info_rb);
			commitOrderRb = (RadioButton) findViewById(R.id.commit_order_rb);
			// With clicks disabled, the indicators cannot get out of step with the visible panel.
			choiceCoursesRb.setClickable(false);
			personalInfoRb.setClickable(false);
			commitOrderRb.setClickable(false);
			
			tab1NextTv = (TextView) findViewById(R.id.tab1_next_tv);
			tab1NextTv.setOnClickListener(this);
			tab2BeforeTv = (TextView) findViewById(R.id.tab2_before_tv);
			tab2NextTv = (TextView) findViewById(R.id.tab2_next_tv);
			tab2BeforeTv.setOnClickListener(this);
			tab2NextTv.setOnClickListener(this);
			tab3BeforeTv = (TextView) findViewById(R.id.tab3_before_tv);
			commitOrderTv = (TextView) findViewById(R.id.commit_order_tv);
			tab3BeforeTv.setOnClickListener(this);
			commitOrderTv.setOnClickListener(this);
			
			choiceCoursesLl = (LinearLayout) findViewById(R.id.choice_courses_ll);
			personalInfoLl = (LinearLayout) findViewById(R.id.personal_info_ll);
			commitOrderLl = (LinearLayout) findViewById(R.id.commit_order_ll);
			
			userNameEt = (EditText)findViewById(R.id.user_name_et);
			telephoneTv=(TextView)findViewById(R.id.telephone_et);
			telephoneBindingTv=(TextView)findViewById(R.id.telephone_isbinding);
			//手机号是否绑定显示
			if (userSession.isBindPhone()) {
				telephoneBindingTv.setText("已绑定");
				telephoneBindingTv.setTextColor(getResources().getColor(R.color.word_green));
			} else {
				telephoneBindingTv.setText("未绑定");
				telephoneBindingTv.setTextColor(getResources().getColor(R.color.new_red));
			}
			addressEt=(EditText)findViewById(R.id.address_et);
			remarkEt=(EditText)findViewById(R.id.remark_et);
			babyAgeEt=(EditText)findViewById(R.id.baby_age_et);

			userNameTv=(TextView)findViewById(R.id.user_name_tv);
			genderTv = (TextView) findViewById(R.id.gender_tv);
			orderTelephoneTv = (TextView) findViewById(R.id.order_telephone_tv);
			orderAddressTv = (TextView) findViewById(R.id.order_address_tv);
			ageTv = (TextView) findViewById(R.id.age_tv);
			
			sexGroup = (RadioGroup) findViewById(R.id.free_sex);
		    boyRb = (RadioButton) findViewById(R.id.free_boy);
		    girlRb = (RadioButton) findViewById(R.id.free_girl);
		    sexGroup.setOnCheckedChangeListener(new FreeListenGenderChangeListener(this));

			classNameTv = (TextView) findViewById(R.id.listen_classname_tv);
			agencyNameTv=(TextView)findViewById(R.id.listen_agencyname_tv);
			coursesNameTv = (TextView) findViewById(R.id.courses_name_tv);
			orderTimeTv = (TextView) findViewById(R.id.order_time_tv);
			listenTimeEt =(TextView)findViewById(R.id.listen_time_et);
			// The date field is a TextView filled through a date picker on click, not typed.
			listenTimeEt.setOnClickListener(this);
			
			linkAddressLl=(LinearLayout)findViewById(R.id.link_address_ll);
			ageLl=(LinearLayout)findViewById(R.id.age_ll);
			
			
		}
		
		//事件处理
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			// Broadcasts Constants.finishActivityAction instead of calling finish(); the receivers
			// decide what closes.
			case R.id.home_iv:
				Intent intent = new Intent();
				intent.setAction(Constants.finishActivityAction);
				this.sendBroadcast(intent);
				break;
			case R.id.back_iv:
				FreeListenActivity.this.finish();
				break;

			case R.id.tab1_next_tv:
				// Step one needs a date matching yyyy-MM-dd. The pattern rejects year 0000 and
				// allows day 31 only in 31-day months. It allows 02-29 only when the last two
				// digits are a non-zero multiple of 4, or the year ends in 00 and its first two
				// digits are a multiple of 4. Any day 30 in month 02 fails.
				if (listenTimeEt.getText().toString().trim().equals("")) {
					Toast.makeText(this, "请输入试听时间！", Toast.LENGTH_SHORT).show();
					listenTimeEt.setFocusable(true);
				} else if (!listenTimeEt.getText().toString().matches("^(?:(?!0000)[0-9]{4}-(?:(?:0[1-9]|1[0-2])-(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])-(?:29|30)|(?:0[13578]|1[02])-31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)-02-29)$")) {
					Toast.makeText(this, "输入时间格式错误！", Toast.LENGTH_SHORT).show();
					listenTimeEt.setFocusable(true);
				} else {
					choiceCoursesRb.setChecked(false);
					personalInfoRb.setChecked(true);
					commitOrderRb.setChecked(false);

					choiceCoursesLl.setVisibility(View.GONE);
					personalInfoLl.setVisibility(View.VISIBLE);
					commitOrderLl.setVisibility(View.GONE);
				}
				break;
				
				case R.id.tab2_before_tv:
				choiceCoursesRb.setChecked(true);
				personalInfoRb.setChecked(false);
				commitOrderRb.setChecked(false);

				choiceCoursesLl.setVisibility(View.VISIBLE);
				personalInfoLl.setVisibility(View.GONE);
				commitOrderLl.setVisibility(View.GONE);
				break;
			case R.id.tab2_next_tv:
				// While bindStatus is still "0", the server is asked first and this case does not
				// advance the step; otherwise step two is validated directly.
				if (bindStatus.equals("0")) {
					checkBindPhone();
				}else{
					showConfirmStep();
				}
				break;
				
			case R.id.tab3_before_tv:
				choiceCoursesRb.setChecked(false);
				personalInfoRb.setChecked(true);
				commitOrderRb.setChecked(false);

				choiceCoursesLl.setVisibility(View.GONE);
				personalInfoLl.setVisibility(View.VISIBLE);
				commitOrderLl.setVisibility(View.GONE);
				break;
				
			case R.id.commit_order_tv:
				// The checks run in order: network, agency user (type "2"), teacher user (type
				// "1"), remark over 150 characters, then submission. Each user-type branch ends
				// with its own break.
				if (!AppUtils.isNetworkConnected(this)) {
					Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
				}else if (userSession.getUserList().get(0).getUserType().equals("2")) {// 机构用户
					// The account name is the fallback for the greeting.
					String agencyName ="（"+ userSession.getUserList().get(0).getUserName() + "）";
					try {
						// The cached agency_detail.txt supplies the first parsed agency's name
						// when it can be read; any failure keeps the fallback.
						String agencyStr = ApiClient.readFileText(Constants.learnDir
								+ "agency_detail.txt");
						List<AgencyInfo> classInfoList = new ApiClient()
						.parseAgencyWithSubs(agencyStr);
						AgencyInfo agencyInfo = classInfoList.get(0);
						agencyName = "（"+ agencyInfo.getAgencyName() +"）";
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					Toast.makeText(getApplicationContext(),
							(agencyName + "您好，免费试听功能暂不对机构用户开放。去其他页面逛逛！"),
							Toast.LENGTH_SHORT).show();
					break;
				} else if ((userSession.getUserList() != null && userSession
						.getUserList().size() > 0)
						&& userSession.getUserList().get(0).getUserType().equals("1")) {
					String teacherName ="（"+ userSession.getUserList().get(0).getUserName() + "）";

					Toast.makeText(getApplicationContext(),
							(teacherName + "您好，免费试听功能暂不对教师用户开放。去其他页面逛逛！"),
							Toast.LENGTH_SHORT).show();
					break;
				}else if (remarkEt.getText().length()>150) {
					Toast.makeText(this, "补充信息最多可输入150个字", Toast.LENGTH_SHORT).show();
				} else{
					submitOrder();
				}
				break;
				
			// Hands listenTimeEt to AppUtils' date picker dialog.
			case R.id.listen_time_et:
				AppUtils util = new AppUtils();
				util.showDatePickerDialog(this, listenTimeEt);
				break;
				
			
			default:
				break;
			}
		}

	
		/**
		 * The loading dialog is shown before the thread starts; the thread receives this activity.
		 */
		private void loadData() {
			showLoading();
			new FreeListenClassDetailThread(this).start();
		}
		
		/**
		 * Prefills step two from the first stored user: phone, address and gender ("1" checks boy
		 * and shows 男, any other value checks girl). It also restores the real name that
		 * showSuccessDialog saved under "realName". Class and agency names appear only if
		 * classInfo is already non-null at this point.
		 */
		protected void startSessionCheck() {
			
				telephoneTv.setText(userSession.getUserList().get(0).getTelephone());
				addressEt.setText(userSession.getUserList().get(0).getAddress());
				if (userSession.getUserList().get(0).getGender().equals("1")) {
					boyRb.setChecked(true);
					genderTv.setText("男");
				} else {
					girlRb.setChecked(true);
					genderTv.setText("女");
				}
				SharedPreferences shared = getSharedPreferences("realName", MODE_PRIVATE);//读取上次保存的真实姓名
				String realname = shared.getString("realname", "");   
				if (realname!=null&&!realname.equals("")) {
					userNameEt.setText(realname);
				}
				
				if (classInfo != null) {

					classNameTv.setText(classInfo.getClassName());
					agencyNameTv.setText(classInfo.getAgencyName());
					coursesNameTv.setText(classInfo.getClassName());
				}
			
		}
		
		/**
		 * If encryption throws, the error is printed and no thread starts.
		 */
		public void checkBindPhone() {
			try {
				bindCheckUrl = "http://www.learnhub.example:8086/api/userInterface.do?judgmentIsbindPhone&userid="
						+ DesCipher.encrypt(userSession.getUserId(), "YOUR_KEY");
				new FreeListenStatusLoadThread(this).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}
		

		/**
		 * Validates step two in order: non-blank name, non-empty age, then an age parsed as an
		 * integer above zero ("0" is refused). Last comes a phone together with a bindStatus other
		 * than "0"; failing that opens the bind dialog. Only when every check passes does it
		 * switch to step three and copy the inputs into the confirmation views.
		 */
		final void showConfirmStep() {
			if (userNameEt.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请输入真实姓名！", Toast.LENGTH_SHORT).show();
				userNameEt.setFocusable(true);
			}else if (babyAgeEt.getText().toString().equals("")) {
				Toast.makeText(this, "请输入宝宝年龄！", Toast.LENGTH_SHORT).show();
				babyAgeEt.setFocusable(true);
			} else if(Integer.parseInt(babyAgeEt.getText().toString().trim())<=0){
				Toast.makeText(this, "您的宝宝年龄暂不能报名！", Toast.LENGTH_SHORT).show();
				babyAgeEt.setFocusable(true);
			}else if (telephoneTv.getText().toString().trim().equals("") || bindStatus.equals("0")) {
					showBindDialog("完成报名需要手机号，您还未绑定", 0);
			}else {
					choiceCoursesRb.setChecked(false);
					personalInfoRb.setChecked(false);
					commitOrderRb.setChecked(true);
		
					choiceCoursesLl.setVisibility(View.GONE);
					personalInfoLl.setVisibility(View.GONE);
					commitOrderLl.setVisibility(View.VISIBLE);
		
					userNameTv.setText(userNameEt.getText());
					orderTelephoneTv.setText(telephoneTv.getText());
					// An empty address or age hides its row on the confirmation panel.
					if (addressEt.getText().toString() == null || addressEt.getText().toString().equals("")) {
					    linkAddressLl.setVisibility(View.GONE);
					}else {
						orderAddressTv.setText(addressEt.getText());
						linkAddressLl.setVisibility(View.VISIBLE);
					}
					if (babyAgeEt.getText().toString() == null || babyAgeEt.getText().toString().equals("")) {
					    ageLl.setVisibility(View.GONE);
					}else {
						ageLl.setVisibility(View.VISIBLE);
						ageTv.setText(babyAgeEt.getText());
					}
					orderTimeTv.setText(listenTimeEt.getText());
		    }
		}
		
		/**
		 * Shows the loading dialog, then starts FreeListenInitThread with this activity.
		 */
		private void submitOrder() {
            showLoading();    
			new FreeListenInitThread(this).start();
		}
		
		/**
		 * Sends the order as one HTTP GET. User id, class id, phone and gender (男 becomes "1",
		 * anything else "0") are DES-encrypted; name, address, remark, age and time are
		 * URL-encoded as UTF-8, and empty ones are sent blank. classInfo must already be loaded,
		 * because its id is read. The call blocks, and Android forbids network access on the main
		 * thread. On an empty reply or any exception, orderResult keeps its previous value.
		 */
		protected void submitAuditionOrder() {// 提交订单
					try {
						String extraUrl = "http://www.learnhub.example:8086/api/trainInterface.do?addAuditionOrder&userID="
								+ DesCipher.encrypt(userSession.getUserId(), "YOUR_KEY") + "&classid="
								+ DesCipher.encrypt(classInfo.getClassId(), "YOUR_KEY") + "&realname="
								+ URLEncoder.encode(userNameTv.getText().toString(), "UTF-8") + "&mobile="
								+ DesCipher.encrypt(orderTelephoneTv.getText().toString(), "YOUR_KEY")
								+ "&email=&gender="
								+ (genderTv.getText()
										.equals("男") ? DesCipher.encrypt("1", "YOUR_KEY")
										: DesCipher.encrypt("0", "YOUR_KEY")) + "&address="
								+ ((orderAddressTv.getText().toString() == null || orderAddressTv
										.getText().toString().equals("")) ? "" :URLEncoder.encode(orderAddressTv.getText().toString().trim(), "UTF-8")) + "&update=1"
								+ "&remark="+((remarkEt.getText().toString() == null || remarkEt
										.getText().toString().trim().equals("")) ? "" :URLEncoder.encode(remarkEt.getText().toString().trim(), "UTF-8")) + "&age="
								+ ((ageTv.getText().toString() == null || ageTv
										.getText().toString().equals("")) ? "" :URLEncoder.encode(ageTv.getText().toString(), "UTF-8")) 
								+ "&reservetime="
								+ URLEncoder.encode(orderTimeTv.getText().toString(), "UTF-8") + "&isbind="
								+ bindStatus + "&abc=YOUR_API_SECRET";
						// 得到数据 解析出订单号返回的值
						String testResult = new ApiClient().httpGetText(extraUrl);
						if (testResult != null && !testResult.equals("")) {
							// 调取接口解析得到返回结果
							orderResult = new ApiClient().parseOrderNum(testResult);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
		}
		
		
		//弹出报名成功提示框
		public void showSuccessDialog() {
			// Fills the course name from classInfo, the time from the confirmation panel, the user
			// name in red through Html.fromHtml, and the number from orderResult. It then saves
			// the name under "realName" with a synchronous commit(), for startSessionCheck to read
			// on the next booking. Exceptions are only printed, and the dialog stays shown.
			try {
				successDialog = new ScaledDialog(this,
						R.layout.bm_success, R.style.Theme_dialog);
				successDialog.show();

				// 获取自定义弹出框布局中的控件
				final TextView orderId = (TextView) successDialog
						.findViewById(R.id.bs_orderid_tv);
				final TextView orderPrice = (TextView) successDialog
						.findViewById(R.id.bs_orderprice_tv);
				final TextView successTv = (TextView) successDialog
						.findViewById(R.id.bm_success_text);
				final TextView confirmTv = (TextView) successDialog
						.findViewById(R.id.confirm_tv);
				
				final TextView orderNameTv = (TextView) successDialog
						.findViewById(R.id.bs_orderprice_title);

				orderNameTv.setText("课程名称：" + classInfo.getClassName());
				orderPrice.setText("试听时间：" + orderTimeTv.getText().toString());
				
				successTv.setText(Html.fromHtml("（<font color='red'>"+(userNameTv.getText()+ "</font>）您已完成试听预约报名，请在约定时间参加预约的试听课程，感谢您使用【示例学堂】！")));

				orderId.setText("订单号：" + orderResult.getOrderNum());
				
				SharedPreferences shared = getSharedPreferences("realName", MODE_PRIVATE);//保存用户的真实姓名，便于下次使用   
		        SharedPreferences.Editor editor = shared.edit();   
		        editor.putString("realname", userNameTv.getText().toString());   
		        editor.commit();
				

				/**
				 * 注册一个监听事件
				 */
				final View.OnClickListener listener = new FreeListenDialogDismissClickListener(this);

				confirmTv.setOnClickListener(listener);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Acts only on request 100 with result 101 and a non-null "Tel" extra. It then marks the
		 * phone bound and shows the number, which lets showConfirmStep pass its phone check.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (requestCode == 100 && resultCode == 101) {
				String tel = data.getStringExtra("Tel");
				if (tel != null) {
					bindStatus="1";
					telephoneTv.setText(tel);
				}
			}
		}

		/**
		 * Each call builds and shows a new LoadingDialog and replaces the earlier reference in
		 * loadingDialog.
		 */
		public void showLoading() {
			try {
				loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
				loadingDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	
/**
 * The custom layout is set after show(), because AlertDialog installs its own content when first
 * shown and would otherwise replace it. Type 1 relabels the confirm button 确定; other types keep
 * the layout's label. Both listeners receive this activity.
 */
private void showBindDialog(String title, int type) {
		
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.activity_bindphonedialog);

		TextView titleTv = (TextView) window.findViewById(R.id.binddialog_title);
		titleTv.setText(title);

		TextView cancel = (TextView) window.findViewById(R.id.binddialog_exit);
		TextView ok = (TextView) window.findViewById(R.id.binddialog_ok);
		if (type == 1) {
			ok.setText("确定");
		}
		cancel.setOnClickListener(new FreeListenCloseClickListener(this));
		ok.setOnClickListener(new FreeListenBindPhoneClickListener(this));
	}
		
	}
