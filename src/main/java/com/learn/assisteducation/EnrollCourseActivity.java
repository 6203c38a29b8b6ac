/*
 * Runs a three-step wizard for signing a child up for a class: pick the course, fill in personal
 * details, then confirm and submit the order. The sign extra sets mode, which chooses enroll,
 * reserve or activity_enroll labels and decides which submit method and which price fields apply.
 * Each network call stores its URL in requestUrl or checkBindUrl and starts a thread built with
 * this activity. The class, course and order objects read by fillClassInfo, showOrderSummary and
 * showSuccessDialog are package-visible fields. Submitting needs a bound phone, tracked in the
 * static bindState, and the summary step must run first because both submit methods read most
 * values back from its TextViews.
 */
package com.learn.assisteducation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.AccountInfo;
import com.peldetra.model.AgencyInfo;
import com.peldetra.model.ClassInfo;
import com.peldetra.model.Course;
import com.peldetra.model.OrderNumInfo;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.CryptoUtils;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 报名课程
 */
public class EnrollCourseActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Key handed to every CryptoUtils.encrypt call here; the user ID, class ID and most order
	 * parameters are encrypted with it before going into a URL.
	 */
	private static final String ENCRYPT_KEY = "YOUR_KEY";

	private TextView titleText;
	private TextView enrollCoursesText;// 报名课程
	private TextView classNameText;// 课程列表（报名、预订）
	private TextView agencyNameText;// 课程列表（报名、预订）
	private TextView timeText;// 课程列表（报名、预订）
	private TextView totalHoursText;// 课程列表（报名、预订）
	private TextView classTimeText;// 课表列表（报名）
	private TextView classSystemText;// 课表列表（报名）
	private TextView oldPriceText;// 所需支付金额
	private TextView tab3OldPriceText;// 所需支付金额
	private TextView priceText;// 所需支付金额
	private TextView commonTimeText;
	private TextView beginTimeText;
	private TextView enrollNumText;
	private TextView orderSystemText;
	private TextView orderPriceText;
	private EditText userNameEdit;// 真实姓名
	private EditText addressEdit;// 预留地址
	private EditText remarkEdit;// 备注
	private TextView userNameText;
	TextView genderText;// 性别
	private TextView orderTelephoneText;// 联系电话
	private TextView orderAddressText;// 预留地址
	private TextView coursesNameText;// 课程名称
	private TextView orderCoursesNameText;// 课程名称
	private TextView reserveTimeText;// 预定时间
	private TextView tab1ClassPriceText;// 课程价格
	private TextView tab1FanxianText;
	private LinearLayout tab1FanxianLayout;
	private TextView tab3FanxianText;
	private LinearLayout tab3FanxianLayout;
	private LinearLayout tab1BaomingLayout;
	private LinearLayout tab1ClassPriceLayout;// 课程价格
	private LinearLayout tab3BaomingLayout;
	private LinearLayout classPriceLayout;// 课程价格
	private EditText babyAgeEdit;// 宝宝年龄
	private TextView ageText;// 宝宝年龄
	private TextView classPriceText;// 课程价格
	private ImageView backImage;// 后退
	private ImageView homeImage;// 首页
	private RadioButton choiceCoursesRb;// 选择课程
	private RadioButton personalInfoRb;// 填写个人信息
	private RadioButton commitOrderRb;// 提交订单
	private LinearLayout choiceCoursesLayout;// 选择课程布局
	private LinearLayout personalInfoLayout;// 填写个人信息布局
	private LinearLayout commitOrderLayout;// 提交订单布局
	private LinearLayout linkAddressLayout;// 线下交换地点布局
	private LinearLayout moreInfoLayout;// 具体信息布局
	private TextView tab1NextText;// 第一页下一步
	private TextView tab2BeforeText;// 第二页上一步
	private TextView tab2NextText;// 第二页下一步
	private TextView tab3BeforeText;// 第三页上一步
	private TextView commitOrderText;// 提交订单
	TextView telephoneText;// 手机号
	private TextView telephoneBindingText;// 手机号绑定状态
	private RadioGroup enrollSexGroup;// 性别选择
	private RadioButton enrollBoyRb;// 性别 男
	private RadioButton enrollGirlRb;// 性别 女

	private String recruitId; // 招生ID
	private String systemId; // 系统ID
	private String recruitType;
	private String gender;
	/**
	 * Holds the encrypted price: the original price for reservations and the discounted price for
	 * enrollments.
	 */
	private String actualPrice; // 支付价格
	private String remarks = "";
	/**
	 * Starts as "0" and is replaced with the encrypted coach ID only by submitReserveOrder.
	 */
	private String coachId = "0";
	private String age;
	private String address;
	private String studentNum;

	/**
	 * Target URL for the next background request; each request method assigns it just before
	 * starting its thread, so a later request overwrites an earlier one.
	 */
	String requestUrl;
	/**
	 * Sent as the update parameter of both order requests; nothing here changes it.
	 */
	private String updateFlag = "1";
	private String teacher;
	UserPrefs session;
	/**
	 * Copied from the sign extra; initViews, onClick and startSessionCheck call equals on it, so
	 * the extra must be present.
	 */
	String mode;
	private String classId;
	private String encryptedUserId;
	/**
	 * Computed once in onCreate and reused by requestClassDetail and submitReserveOrder.
	 */
	private String encryptedClassId;
	private String realName;
	private int pageIndex = 0;
	String checkBindUrl;
	AlertDialog bindDialog;
	// default "0", binding is ok set the flag: 1
	public static String bindState = "0";
	private String payFlag = "0";
	private String mobile;
	/**
	 * Raw CanPay extra, appended unencrypted and unencoded to the enrollment URL.
	 */
	String canPay;
	// global obj
	ClassInfo classInfo;
	AccountInfo recruitInfo;
	OrderNumInfo orderInfo;
	Course courseInfo;

	/**
	 * Replaced by a fresh LoadingDialog on each showLoading call, so the field holds only the
	 * latest one.
	 */
	ProgressDialog loadingDialog;
	ScaledDialog successDialog;

	String agencyAddress;
	String enrollResponse;
	String agencyName;
	private String classActivityName;
	private String activityName;
	String teacherName;

	/**
	 * Each Handler is created while the activity is constructed on the main thread, so runnables
	 * posted to it run on the UI thread; each runnable wraps this activity.
	 */
	final Handler pollHandler = new Handler();
	final Runnable pollTask = new EnrollCourseRefreshRunnable(this);
	Handler loadHandler = new Handler();
	Runnable loadTask = new EnrollCourseUpdateRunnable(this);
	final Handler retryHandler = new Handler();
	final Runnable retryTask = new EnrollCourseResultRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_enroll_activity);

		AppUtils.showNoNetworkToast(this);
		// Any failure here, such as an encryption error, is only printed; initViews and
		// startSessionCheck still run, possibly with null fields.
		try {
			session = new UserPrefs(EnrollCourseActivity.this);
			// UserPrefs must exist before initViews, which reads the phone-binding state from it.
			encryptedUserId = CryptoUtils.encrypt(session.getUserId(), ENCRYPT_KEY);

			Intent intent = getIntent();
			canPay = intent.getStringExtra("CanPay");
			classId = intent.getStringExtra("classId");
			encryptedClassId = CryptoUtils.encrypt(classId, ENCRYPT_KEY);
			systemId = intent.getStringExtra("systemID");
			mode = intent.getStringExtra("sign");
			agencyName = intent.getStringExtra("AgencyName");
			studentNum = intent.getStringExtra("StudentNum");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// initViews must come before startSessionCheck, which writes into the views it looks up.
		initViews();
		startSessionCheck();

	}

	/**
	 * Initialization Control
	 */
	private void initViews() {
		/** Initialization Control */
		backImage = (ImageView) findViewById(R.id.enroll_back_iv);
		homeImage = (ImageView) findViewById(R.id.home_iv);
		choiceCoursesRb = (RadioButton) findViewById(R.id.choice_courses_rb);
		personalInfoRb = (RadioButton) findViewById(R.id.personal_info_rb);
		commitOrderRb = (RadioButton) findViewById(R.id.commit_order_rb);
		choiceCoursesLayout = (LinearLayout) findViewById(R.id.choice_courses_ll);
		personalInfoLayout = (LinearLayout) findViewById(R.id.personal_info_ll);
		commitOrderLayout = (LinearLayout) findViewById(R.id.commit_order_ll);
		linkAddressLayout = (LinearLayout) findViewById(R.id.link_address_ll);
		moreInfoLayout = (LinearLayout) findViewById(R.id.more_info_ll);
		titleText = (TextView) findViewById(R.id.title_tv);
		enrollCoursesText = (TextView) findViewById(R.id.enroll_courses_tv);
		classNameText = (TextView) findViewById(R.id.encroll_classname_tv);
		agencyNameText = (TextView) findViewById(R.id.encroll_agencyname_tv);
		timeText = (TextView) findViewById(R.id.encroll_time_tv);
		totalHoursText = (TextView) findViewById(R.id.total_courseshour_tv);
		classTimeText = (TextView) findViewById(R.id.classTime_tv);
		classSystemText = (TextView) findViewById(R.id.classSystem_tv);
		oldPriceText = (TextView) findViewById(R.id.oldPrice_tv);
		tab3OldPriceText = (TextView) findViewById(R.id.tab3_oldPrice_tv);
		priceText = (TextView) findViewById(R.id.price_tv);
		commonTimeText = (TextView) findViewById(R.id.common_time_tv);
		userNameEdit = (EditText) findViewById(R.id.user_name_et);
		telephoneText = (TextView) findViewById(R.id.telephone_et);
		telephoneBindingText = (TextView) findViewById(R.id.telephone_isbinding);
		// The label reflects the stored session state; the static bindState is separate and is not
		// set from it here.
		if (session.isPhoneBound()) {
			telephoneBindingText.setText("已绑定");
			telephoneBindingText.setTextColor(getResources().getColor(R.color.word_green));
		} else {
			telephoneBindingText.setText("未绑定");
			telephoneBindingText.setTextColor(getResources().getColor(R.color.new_red));
		}
		addressEdit = (EditText) findViewById(R.id.address_et);
		remarkEdit = (EditText) findViewById(R.id.remark_et);
		userNameText = (TextView) findViewById(R.id.user_name_tv);
		genderText = (TextView) findViewById(R.id.gender_tv);
		orderTelephoneText = (TextView) findViewById(R.id.order_telephone_tv);
		orderAddressText = (TextView) findViewById(R.id.order_address_tv);
		coursesNameText = (TextView) findViewById(R.id.courses_name_tv);
		orderCoursesNameText = (TextView) findViewById(R.id.order_courses_name_tv);
		reserveTimeText = (TextView) findViewById(R.id.reserve_time_tv);
		beginTimeText = (TextView) findViewById(R.id.begintime_class_tv);
		enrollNumText = (TextView) findViewById(R.id.enroll_num_tv);
		orderSystemText = (TextView) findViewById(R.id.order_system_tv);
		orderPriceText = (TextView) findViewById(R.id.order_price_tv);
		// The step indicators are display-only; steps change only through the next and previous
		// buttons handled in onClick.
		choiceCoursesRb.setClickable(false);
		personalInfoRb.setClickable(false);
		commitOrderRb.setClickable(false);
		tab1NextText = (TextView) findViewById(R.id.tab1_next_tv);
		tab1NextText.setOnClickListener(this);
		tab2BeforeText = (TextView) findViewById(R.id.tab2_before_tv);
		tab2NextText = (TextView) findViewById(R.id.tab2_next_tv);
		tab2BeforeText.setOnClickListener(this);
		tab2NextText.setOnClickListener(this);
		tab3BeforeText = (TextView) findViewById(R.id.tab3_before_tv);
		commitOrderText = (TextView) findViewById(R.id.commit_order_tv);
		tab3BeforeText.setOnClickListener(this);
		commitOrderText.setOnClickListener(this);
		enrollSexGroup = (RadioGroup) findViewById(R.id.enroll_sex);
		enrollBoyRb = (RadioButton) findViewById(R.id.enroll_boy);
		enrollGirlRb = (RadioButton) findViewById(R.id.enroll_girl);
		enrollSexGroup.setOnCheckedChangeListener(new EnrollGenderListener(this));
		tab1ClassPriceText = (TextView) findViewById(R.id.tab1_class_price_tv);
		tab1BaomingLayout = (LinearLayout) findViewById(R.id.tab1_baoming_ll);
		tab1ClassPriceLayout = (LinearLayout) findViewById(R.id.tab1_class_price_ll);
		babyAgeEdit = (EditText) findViewById(R.id.baby_age_et);
		ageText = (TextView) findViewById(R.id.age_tv);
		tab1FanxianLayout = (LinearLayout) findViewById(R.id.tab1_fanxian_layout);
		tab1FanxianText = (TextView) findViewById(R.id.tab1_fanxian);
		tab3FanxianLayout = (LinearLayout) findViewById(R.id.tab3_fanxian_layout);
		tab3FanxianText = (TextView) findViewById(R.id.tab3_fanxian);
		tab3BaomingLayout = (LinearLayout) findViewById(R.id.tab3_baoming_ll);
		classPriceLayout = (LinearLayout) findViewById(R.id.class_price_ll);
		classPriceText = (TextView) findViewById(R.id.class_price_tv);
		backImage.setOnClickListener(new EnrollCourseCloseListener(this));
		homeImage.setOnClickListener(new EnrollCourseShareListener(this));
		// activity_enroll matches neither branch, so its labels and layout visibility stay as the
		// layout file defines them.
		if (mode.equals("enroll")) {
			titleText.setText(R.string.enroll);
			commonTimeText.setText("报名时间：");
			enrollCoursesText.setText("报名课程：");
			moreInfoLayout.setVisibility(View.GONE);
			tab1BaomingLayout.setVisibility(View.VISIBLE);
			tab1ClassPriceLayout.setVisibility(View.GONE);
		} else if (mode.equals("reserve")) {
			titleText.setText(R.string.reserve);
			commonTimeText.setText("预订时间：");
			enrollCoursesText.setText("预订课程：");
			moreInfoLayout.setVisibility(View.VISIBLE);
			tab1BaomingLayout.setVisibility(View.GONE);
			tab1ClassPriceLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		// Each step change sets all three indicators and all three layouts, so exactly one step is
		// shown.
		switch (v.getId()) {
		case R.id.tab1_next_tv:
			// Enrollment select courses
			choiceCoursesRb.setChecked(false);
			personalInfoRb.setChecked(true);
			commitOrderRb.setChecked(false);
			choiceCoursesLayout.setVisibility(View.GONE);
			personalInfoLayout.setVisibility(View.VISIBLE);
			commitOrderLayout.setVisibility(View.GONE);
			break;
		case R.id.tab2_before_tv:
			choiceCoursesRb.setChecked(true);
			personalInfoRb.setChecked(false);
			commitOrderRb.setChecked(false);
			choiceCoursesLayout.setVisibility(View.VISIBLE);
			personalInfoLayout.setVisibility(View.GONE);
			commitOrderLayout.setVisibility(View.GONE);
			break;
		case R.id.tab2_next_tv:
			// Leaving step two needs a bound phone: while bindState is still "0" the server is
			// asked first, otherwise the summary is built straight away.
			if (bindState.equals("0")) {
				checkBindPhone();
			} else {
				showOrderSummary();
			}

			break;
		case R.id.tab3_before_tv:
			choiceCoursesRb.setChecked(false);
			personalInfoRb.setChecked(true);
			commitOrderRb.setChecked(false);
			choiceCoursesLayout.setVisibility(View.GONE);
			personalInfoLayout.setVisibility(View.VISIBLE);
			commitOrderLayout.setVisibility(View.GONE);
			break;
		case R.id.commit_order_tv:
			// Checked first so no order URL is built while offline.
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
				return;
			}
			// User types "2" and "1" are refused with a toast naming the user; any other type
			// submits. Only the first entry of the session's user list is consulted.
			if (session.getUserList().get(0).getUserType().equals("2")) {
				String agencyStatus = "(" + session.getUserList().get(0).getUserName() + ")";
				try {
					// Prefers the agency name from the cached agency_detail.txt file; if reading
					// or parsing fails, the parenthesised user name stays.
					String xml = ApiClient.readFileText(Constants.learnDir + "agency_detail.txt");
					ApiClient apiClient = new ApiClient();
					List agencyList2 = apiClient.parseAgencyWithSubs(xml);
					agencyStatus = ((AgencyInfo) agencyList2.get(0)).getName();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mode.equals("enroll")) {
					Toast.makeText(getApplicationContext(), agencyStatus+"您好，报名功能暂不对机构用户开放。去其他页面逛逛！", Toast.LENGTH_SHORT).show();
				} else if (mode.equals("reserve")) {
					Toast.makeText(getApplicationContext(), agencyStatus+"您好，预订功能暂不对机构用户开放。去其他页面逛逛！", Toast.LENGTH_SHORT).show();
				}
			} else if (session.getUserList().get(0).getUserType().equals("1")) {
				String teacherStatus = "(" + session.getUserList().get(0).getUserName() + ")";
				if (mode.equals("enroll")) {
					Toast.makeText(getApplicationContext(), teacherStatus+"您好，报名功能暂不对教师用户开放。去其他页面逛逛！", Toast.LENGTH_SHORT).show();
				} else if (mode.equals("reserve")) {
					Toast.makeText(getApplicationContext(), teacherStatus+"您好，预订功能暂不对教师用户开放。去其他页面逛逛！", Toast.LENGTH_SHORT).show();
				}
			} else {
				// In activity_enroll mode neither branch matches, so the click submits nothing.
				if (mode.equals("enroll")) {
					submitTrainOrder();
				} else if (mode.equals("reserve")) {
					// Only reservations limit the remark; length counts UTF-16 chars, so 150
					// Chinese characters pass and 151 do not.
					if (remarkEdit.getText().length() > 150) {
						Toast.makeText(this, "补充信息最多可输入150个字", Toast.LENGTH_SHORT).show();
						return;
					}
					submitReserveOrder();
				}
			}

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result of the phone-binding screen: request 100 answered with 101 carries the new number
		// under Tel; a null Tel leaves bindState unchanged.
		if (requestCode == 100 && resultCode == 101) {
			String tel = data.getStringExtra("Tel");
			if (tel != null) {
				telephoneText.setText(tel);
				bindState = "1";
			}
		}

	}
	/**
	 * 预订订单
	 */
	private void submitReserveOrder() {
		try {
			// Apart from the remark and age, values come from the summary TextViews filled by
			// showOrderSummary rather than the step-two inputs, so the summary must be shown
			// first.
			remarks = remarkEdit.getText().toString().trim();
			actualPrice = CryptoUtils.encrypt(classInfo.getOriginalPrice(), ENCRYPT_KEY);
			recruitId = CryptoUtils.encrypt(classInfo.getRecruitId().trim(), ENCRYPT_KEY);
			recruitType = CryptoUtils.encrypt("1", ENCRYPT_KEY);
			realName = userNameText.getText().toString().trim();
			mobile = CryptoUtils.encrypt(orderTelephoneText.getText().toString().trim(), ENCRYPT_KEY);
			// A value of fourteen dashes is sent as an empty address.
			address = orderAddressText.getText().toString().trim().equals("--------------") ? "" : orderAddressText.getText().toString().trim();
			// Gender is sent as encrypted "1" for 男 and "0" for anything else.
			if (genderText.getText().equals("男")) {
				gender = CryptoUtils.encrypt("1", ENCRYPT_KEY);
			} else {
				gender = CryptoUtils.encrypt("0", ENCRYPT_KEY);
			}
			coachId = CryptoUtils.encrypt(classInfo.getCoachId(), ENCRYPT_KEY);
			age = babyAgeEdit.getText().toString();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Free text (remarks, real name, address, age) goes through encodeParam; encrypted values
		// and bindState are appended as they are. Unlike enrollment, the reservation sends the
		// original price, classID and coaID, and no systemID, recruitID, canpay or teacher.
		requestUrl = "http://www.school.example:8086/courseapp/myCenterInterface.do?addClassOrder&userID=" + encryptedUserId + "&remarks=" + encodeParam(remarks) + "&actualprice=" + actualPrice
				+ "&recruitType=" + recruitType + "&realname=" + encodeParam(realName) + "&mobile=" + mobile + "&email=&gender="  + gender + "&classID=" + encryptedClassId +"&address="+encodeParam(address) 
				+"&update=" + updateFlag + "&coaID=" + coachId + "&age=" + encodeParam(age) + "&isbind=" + bindState;

		showLoading();
		// requestUrl is already assigned when the thread receiving this activity starts.
		new CourseLoadThread(EnrollCourseActivity.this).start();
	}

	/**
	 * 获取用户信息
	 */
	public void startSessionCheck() {
		// In activity_enroll mode no class detail is fetched; the header uses classActivityName
		// first, then activityName, and hides the class name when both are null.
		if (mode.equals("activity_enroll")) {
			// activity
			if (classActivityName != null) {
				enrollCoursesText.setText("报名课程：");
				classNameText.setVisibility(View.VISIBLE);
				classNameText.setText(classActivityName);
			} else if (activityName != null) {
				enrollCoursesText.setText("活动名称：");
				classNameText.setVisibility(View.VISIBLE);
				classNameText.setText(activityName);
			} else {
				classNameText.setVisibility(View.GONE);
			}
			if (agencyName != null) {
				agencyNameText.setText(agencyName);
			}
		} else {
			requestClassDetail();
		}

		// Contact fields are prefilled from the first stored user; gender "1" checks the boy
		// button and any other value the girl button, which also fires the group's
		// EnrollGenderListener.
		telephoneText.setText(session.getUserList().get(0).getPhone());
		addressEdit.setText(session.getUserList().get(0).getAddress());
		if (session.getUserList().get(0).getGender().equals("1")) {
			enrollBoyRb.setChecked(true);
			genderText.setText("男");
		} else {
			enrollGirlRb.setChecked(true);
			genderText.setText("女");
		}
		// Display real name of the last submitted
		SharedPreferences sharedPreferences = getSharedPreferences("realName", Context.MODE_PRIVATE);
		// Restores the name saved by showSuccessDialog after the last successful order; an empty
		// value leaves the field as it is.
		String realname = sharedPreferences.getString("realname", "");
		if (realname != null && !realname.equals("")) {
			userNameEdit.setText(realname);
		}
	}

	public void requestClassDetail() {
		// classid carries the encrypted class ID; requestUrl is set before the thread that
		// receives this activity starts.
		showLoading();
		requestUrl = "http://www.school.example:8086/courseapp/agencyclass.do?classdetail&classid=" + encryptedClassId;
		new EnrollCourseRefreshThread(EnrollCourseActivity.this).start();
	}

	/**
	 * Checks whether the phone is bound
	 */
	public void checkBindPhone() {

		try {
			// The value encrypted is the session user ID; if encryption throws, no request is
			// started.
			String encrptphone =	CryptoUtils.encrypt(session.getUserId(), ENCRYPT_KEY);
			// Stored in checkBindUrl, separate from requestUrl, so building it leaves requestUrl
			// untouched.
			checkBindUrl = "http://www.school.example:8086/courseapp/userInterface.do?judgmentIsbindPhone&userid="+encrptphone;
			new EnrollCourseListThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fill in training information
	 */
	public void fillClassInfo() {
		try {
			// Does nothing until classInfo is set; any exception, such as an unparsable price or
			// cash-back value, stops the filling midway and is only printed.
			if (classInfo != null) {
				classNameText.setText(classInfo.getClassName());
				agencyNameText.setText(classInfo.getAgencyName());
				if (mode.equals("enroll")) {
					totalHoursText.setText(classInfo.getTotalHours() + "课时");
					classSystemText.setText(courseInfo.getClassSystem());
					classTimeText.setText(courseInfo.getClassTime());
					timeText.setText(courseInfo.getBeginTime());
					// A null or "0" original price shows the no_data text on both step one and the
					// summary.
					if (classInfo.getOriginalPrice() != null && !classInfo.getOriginalPrice().toString().equals("0")) {
						oldPriceText.setText("￥" + classInfo.getOriginalPrice());
						tab3OldPriceText.setText("￥" + classInfo.getOriginalPrice());
					} else {
						oldPriceText.setText(R.string.no_data);
						tab3OldPriceText.setText(R.string.no_data);
					}
					// The price counts as paid only above 0.001 after parsing: "0.00" gives 0.0
					// and shows 免费, while "99" shows ￥99.
					if (classInfo.getPrice() != null && !AppUtils.isEmptyString(classInfo.getPrice()) && Float.parseFloat(classInfo.getPrice()) > 0.001) {
						priceText.setText("￥" + classInfo.getPrice());
					} else {
						priceText.setText("免费");
					}

				} else if (mode.equals("reserve")) {
					totalHoursText.setText(classInfo.getTotalHours() + "课时");
					// Reservation compares strings, so "0" falls back to the original price but
					// "0.00" shows as ￥0.00; if both are "0", the field keeps its layout text.
					if (classInfo.getPrice() != null && !classInfo.getPrice().equals("0")) {
						tab1ClassPriceText.setText("￥" + classInfo.getPrice());
					} else if (classInfo.getOriginalPrice() != null && !classInfo.getOriginalPrice().toString().equals("0")) {
						tab1ClassPriceText.setText("￥" + classInfo.getOriginalPrice());
					}

				}
				// Cash back above 0, for example "20", shows ￥20 on steps one and three; "0" hides
				// both rows.
				if (Double.parseDouble(classInfo.getCashBack()) > 0) {
					// If show the cash back
					tab1FanxianLayout.setVisibility(View.VISIBLE);
					tab3FanxianLayout.setVisibility(View.VISIBLE);
					tab1FanxianText.setText("￥" + classInfo.getCashBack());
					tab3FanxianText.setText("￥" + classInfo.getCashBack());
				} else {
					tab1FanxianLayout.setVisibility(View.GONE);
					tab3FanxianLayout.setVisibility(View.GONE);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Submitter order
	 */
	public void submitTrainOrder() {
		// Gathers values the same way as submitReserveOrder: the summary TextViews supply name,
		// phone, address and gender, so showOrderSummary must have run, and a failure returns
		// before any request.
		try {
			remarks = remarkEdit.getText().toString().trim();
			actualPrice = CryptoUtils.encrypt(classInfo.getPrice(), ENCRYPT_KEY);
			recruitId = CryptoUtils.encrypt(classInfo.getRecruitId().trim(), ENCRYPT_KEY);
			recruitType = CryptoUtils.encrypt("1", ENCRYPT_KEY);
			realName = userNameText.getText().toString().trim();
			mobile = CryptoUtils.encrypt(orderTelephoneText.getText().toString().trim(), ENCRYPT_KEY);
			address = orderAddressText.getText().toString().trim().equals("--------------") ? "" : orderAddressText.getText().toString().trim();
			if (genderText.getText().equals("男")) {
				gender = CryptoUtils.encrypt("1", ENCRYPT_KEY);
			} else {
				gender = CryptoUtils.encrypt("0", ENCRYPT_KEY);
			}
			// courseInfo must be set, since its teacher is encrypted here.
			teacher = CryptoUtils.encrypt(courseInfo.getTeacher(), ENCRYPT_KEY);
			age = babyAgeEdit.getText().toString();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Enrollment sends the discounted price, the encrypted recruit and teacher IDs, and
		// systemID and canpay unencrypted; free text is encoded as in the reservation request.
		requestUrl = "http://www.school.example:8086/courseapp/trainInterface.do?addRecruitApply&userID=" + encryptedUserId + "&systemID=" + systemId + "&recruitID=" + recruitId + "&remarks=" + encodeParam(remarks)
				+ "&actualprice=" + actualPrice + "&recruitType=" + recruitType + "&realname=" + encodeParam(realName) + "&canpay=" + canPay
				+ "&mobile=" + mobile + "&email=&gender=" + gender + "&update="+ updateFlag + "&teacher=" + teacher + "&address="+encodeParam(address)
				+ "&age="+encodeParam(age) +"&isbind="+bindState;

		showLoading();
		new EnrollCourseLoadThread(EnrollCourseActivity.this).start();
	}

	/**
	 * Display order summary information
	 */
	final void showOrderSummary() {
		// Checks run in this order: name, age present, age above zero, phone bound. The first
		// failure shows its message and keeps the current step.
		if (userNameEdit.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入真实姓名！", Toast.LENGTH_SHORT).show();
			userNameEdit.setFocusable(true);
			return;
		} else if (babyAgeEdit.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入宝宝年龄！", Toast.LENGTH_SHORT).show();
			babyAgeEdit.setFocusable(true);
			return;
		} else if (Integer.parseInt(babyAgeEdit.getText().toString().trim()) <= 0) {
			Toast.makeText(this, "您的宝宝年龄暂不能报名！", Toast.LENGTH_SHORT).show();
			babyAgeEdit.setFocusable(true);
			return;
		} else if(bindState.equals("0")){
			showBindDialog("完成报名需要手机号，您还未绑定", 0);
			return;
		} 
		choiceCoursesRb.setChecked(false);
		personalInfoRb.setChecked(false);
		commitOrderRb.setChecked(true);
		choiceCoursesLayout.setVisibility(View.GONE);
		personalInfoLayout.setVisibility(View.GONE);
		commitOrderLayout.setVisibility(View.VISIBLE);
		// These TextViews are what the submit methods read back, so they hold the values actually
		// sent.
		userNameText.setText(userNameEdit.getText());
		orderTelephoneText.setText(telephoneText.getText());
		// An empty address shows the no_data text and hides the address row.
		if (addressEdit.getText().toString() != null && !addressEdit.getText().toString().equals("")) {
			orderAddressText.setText(addressEdit.getText());
			linkAddressLayout.setVisibility(View.VISIBLE);
		} else {
			orderAddressText.setText(R.string.no_data);
			linkAddressLayout.setVisibility(View.GONE);
		}
		if (babyAgeEdit.getText().toString() != null && !babyAgeEdit.getText().toString().equals("")) {
			ageText.setText(babyAgeEdit.getText());
		}
		try {
			orderCoursesNameText.setText(enrollCoursesText.getText());
			coursesNameText.setText(classNameText.getText());
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// The reservation time is the device's current date in year-month-day form.
			reserveTimeText.setText(simpleDateFormat.format(new Date()));
			if (mode.equals("enroll")) {
				beginTimeText.setText(timeText.getText());
				tab3BaomingLayout.setVisibility(View.VISIBLE);
				classPriceLayout.setVisibility(View.GONE);
				orderSystemText.setText(classSystemText.getText());
				if(studentNum!=null){
					enrollNumText.setText(studentNum);
				}
				// Same fallback as the reservation branch of fillClassInfo: a literal "0" price
				// falls back to the original price, and if both are "0" the text is left
				// unchanged.
				if (classInfo.getPrice() != null && !classInfo.getPrice().equals("0")) {
					orderPriceText.setText("￥" + classInfo.getPrice());
				} else if (classInfo.getOriginalPrice() != null && !classInfo.getOriginalPrice().toString().equals("0")) {
					orderPriceText.setText("￥" + classInfo.getOriginalPrice());
				}
			} else if (mode.equals("reserve")) {
				beginTimeText.setText(timeText.getText());
				tab3BaomingLayout.setVisibility(View.GONE);
				classPriceLayout.setVisibility(View.VISIBLE);
				if (classInfo.getPrice() != null && !classInfo.getPrice().equals("0")) {
					classPriceText.setText("￥" + classInfo.getPrice());
				} else if (classInfo.getOriginalPrice() != null && !classInfo.getOriginalPrice().toString().equals("0")) {
					classPriceText.setText("￥" + classInfo.getOriginalPrice());
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 创建dialog显示提交成功订单
	 */
	public void showSuccessDialog() {
		try {
			// The dialog is shown before its views are looked up; orderInfo must already hold the
			// order number by the time this runs.
			successDialog = new ScaledDialog(this, R.layout.bm_success, R.style.Theme_dialog);
			successDialog.show();
			TextView order_id_tv = (TextView) successDialog.findViewById(R.id.bs_orderid_tv);
			TextView order_price_tvname = (TextView) successDialog.findViewById(R.id.bs_orderprice_tvname);
			TextView order_price_tv = (TextView) successDialog.findViewById(R.id.bs_orderprice_tv);
			TextView bm_success_tv = (TextView) successDialog.findViewById(R.id.bm_success_text);
			TextView confirm_tv = (TextView) successDialog.findViewById(R.id.confirm_tv);
			TextView bs_fanxian_tv = (TextView) successDialog.findViewById(R.id.bs_fanxian_tv);
			LinearLayout bs_fanxian_ll = (LinearLayout) successDialog.findViewById(R.id.bs_fanxian_ll);
			TextView orderpriceTitle = (TextView) successDialog.findViewById(R.id.bs_orderprice_title);
			String fanxianWord = "";
			// Cash back above 0 adds a red reminder sentence to the message.
			if (Double.parseDouble(classInfo.getCashBack()) > 0) {
				fanxianWord = "<font color='red'>" + "再到个人中心提交付费凭证图片申请返现金的领取。" + "</font>";
			}
			if (mode.equals("enroll")) {
				orderpriceTitle.setText("课程名称：" + classInfo.getClassName() + courseInfo.getClassSystem());
				order_price_tvname.setText("支付金额：");
				// Enrollment uses the 0.001 test, so "0.00" falls back to the original price, and
				// if that is "0" the field keeps its layout text.
				if (classInfo.getPrice() != null && !AppUtils.isEmptyString(classInfo.getPrice()) && Float.parseFloat(classInfo.getPrice()) > 0.001) {
					order_price_tv.setText(Html.fromHtml("<font color='red'>￥" + classInfo.getPrice() + "</font>"));
				} else if (classInfo.getOriginalPrice() != null && !classInfo.getOriginalPrice().toString().equals("0")) {
					order_price_tv.setText(Html.fromHtml("<font color='red'>￥" + classInfo.getOriginalPrice() + "</font>"));
				}
				// The agency name here comes from the AgencyName intent extra; the reservation
				// branch uses classInfo's agency name instead.
				bm_success_tv.setText(Html.fromHtml(
						"（<font color='red'>" + userNameText.getText() + "</font>）您已完成在线报名，请在报名截止前到（<font color='red'>" + this.getIntent().getExtras().getString("AgencyName")
								+ "</font>）出示此订单完成实际报名费支付，" + fanxianWord + "感谢您使用【课堂通】！"));

				if (Double.parseDouble(classInfo.getCashBack()) > 0) {
					bs_fanxian_ll.setVisibility(View.VISIBLE);
					bs_fanxian_tv.setText("￥" + classInfo.getCashBack());
				} else {
					bs_fanxian_ll.setVisibility(View.GONE);
				}

			} else if (mode.equals("reserve")) {
				orderpriceTitle.setText("课程名称：" + classInfo.getClassName());
				order_price_tvname.setText("支付金额：");
				// Reservation shows no amount, only a note that the campus confirms it.
				order_price_tv.setText(Html.fromHtml("<font color='red'>" + "具体由校区确认" + "</font>"));
				bm_success_tv.setText(Html.fromHtml(
						"（<font color='red'>" + userNameText.getText() + "</font>）您已完成在线预订，请在30天内到（<font color='red'> " + classInfo.getAgencyName() + "</font>）出示此订单完成实际预订课程费用的支付，" + fanxianWord
								+ "感谢您使用【课堂通】！"));
				if (Double.parseDouble(classInfo.getCashBack()) > 0) {
					bs_fanxian_ll.setVisibility(View.VISIBLE);
					bs_fanxian_tv.setText("￥" + classInfo.getCashBack());
				} else {
					bs_fanxian_ll.setVisibility(View.GONE);
				}
			}
			order_id_tv.setText("订单号：" + orderInfo.getOrderNum());
			// store data to cache
			SharedPreferences sharedPreferences = getSharedPreferences("realName", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("realname", realName);
			editor.commit();
			confirm_tv.setOnClickListener(new EnrollCourseConfirmListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * URL-encodes a query value as UTF-8. A null becomes the text "null" through String.valueOf,
	 * and "a b&c" becomes "a+b%26c". UTF-8 support is required of every Java platform, so the
	 * raw-text fallback does not occur in practice.
	 */
	private static String encodeParam(String value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/**
	 * Each call builds and shows a new dialog and replaces loadingDialog; failures are printed,
	 * and callers go on to start their request anyway.
	 */
	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(EnrollCourseActivity.this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 显示 绑定手机号提示框
	 * 
	 * @param title
	 * @param flag
	 *            判断该提示框是什么类型
	 */
	private void showBindDialog(String title, int flag) {
		// show() comes before setContentView because an AlertDialog installs its own content when
		// first shown, which would replace a layout set earlier.
		bindDialog = new AlertDialog.Builder(this).create();
		bindDialog.show();
		Window window = bindDialog.getWindow();
		window.setContentView(R.layout.activity_bindphonedialog);
		TextView titText = (TextView) window.findViewById(R.id.binddialog_title);
		titText.setText(title);
		TextView exitTv = (TextView) window.findViewById(R.id.binddialog_exit);
		TextView okTv = (TextView) window.findViewById(R.id.binddialog_ok);
		// flag 1 only changes the OK label to 确定; the flag is also handed to the OK listener, and
		// showOrderSummary passes 0.
		if (flag == 1) {
			okTv.setText("确定");
		}
		exitTv.setOnClickListener(new EnrollCourseDismissListener(this));
		okTv.setOnClickListener(new EnrollCourseBindPhoneListener(this, flag));

	}

}
