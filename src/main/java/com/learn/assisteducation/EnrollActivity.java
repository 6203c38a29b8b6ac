/*
 * Runs a three-step sign-up screen in one of three modes, chosen by the "sign" intent extra: a
 * class enrolment ("enroll"), a class reservation ("reserve") or an activity sign-up
 * ("activity_enroll"). onCreate reads the intent extras and then calls initViews, which shows the
 * panels for the chosen mode. It then calls fillOrderDetails, which fills activity data straight
 * from the extras or, for class modes, starts a class-detail request. The Next and Back buttons
 * move between course info, personal info and order confirmation. The confirmation step copies the
 * form into read-only views, and each submit path reads those views, DES-encrypts most values and
 * builds a GET request in the shared requestUrl field before starting a worker that is handed this
 * activity. The public static isBound flag gates the personal-info step on phone binding;
 * onActivityResult sets it to "1" once a phone number comes back.
 */
package com.learn.assisteducation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import android.widget.ScrollView;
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
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One activity serves all three modes with one set of views, switching panel visibility per mode,
 * and it is itself the click listener for the four step buttons and the submit button.
 */
public class EnrollActivity extends BaseActivity implements View.OnClickListener {

	private EditText userNameEt;
	private TextView orderTelephoneTv;
	private EditText addressEt;
	private EditText remarkEt;
	private TextView userNameTv;	
	TextView genderTv;
	private TextView orderAddressTv;
	private TextView orderPriceTv;
	private RadioButton enrollBoyRb;
	private RadioButton enrollGirlRb;
	private TextView orderSystemTv;
	private TextView priceTv;
	private TextView oldPriceTv;
	private TextView classSystemTv;
	private TextView classTimeTv;
	private TextView telephoneIsbinding;
	private TextView reserveTimeTv;
	private TextView orderCoursesNameTv;
	private TextView coursesNameTv;
	private TextView beginTimeClassTv;
	private TextView totalCourseHourTv;
	private TextView titleTv;
	private TextView enrollCoursesTv;
	private TextView commonTimeTv;
	private TextView tab1NextTv;
	private TextView tab2BeforeTv;
	private TextView tab2NextTv;
	private TextView tab3BeforeTv;
	private TextView commitOrderTv;
	TextView telephoneTv;
	private TextView tab1ClassPriceTv;
	private TextView tab1FanxianTv;
	private TextView tab3ActivityClassPriceTv;
	private TextView tab3ActivityTuanPriceNameTv;
	private TextView tab3ActivityTuanPriceTv;
	private TextView tab3BeginTimeClassTv;
	private TextView classNameTv;
	private TextView agencyNameTv;
	private TextView enrollTimeTv;
	private TextView ageTv;
	private TextView tab3FanxianTv;
	private TextView classPriceTv;
	private TextView activityClassPriceTv;
	private TextView activityTuanPriceNameTv;
	private TextView activityTuanPriceTv;
	private TextView tab1ActivityTimeTv;
	private ImageView enrollBackIv;
	private ImageView homeIv;
	private LinearLayout tab1FanxianLl;
	private LinearLayout tab1BaomingLl;
	private LinearLayout tab3BaomingLl;
	private LinearLayout activityBaomingLl;
	private LinearLayout tab1ClassInfoLl;
	private LinearLayout tab1ActivityTimeLl;
	private LinearLayout tab3ActivityBaomingLl;
	private LinearLayout classPriceLl;
	private LinearLayout tab3FanxianLl;
	private LinearLayout tab1ClassPriceLl;
	private LinearLayout linkAddressLl;
	private LinearLayout choiceCoursesLl;
	private LinearLayout personalInfoLl;
	private LinearLayout commitOrderLl;
	private LinearLayout moreInfoLl;
	private EditText babyAgeEt;
	private RadioGroup enrollSexRg;
	private RadioButton choiceCoursesRb;
	private RadioButton personalInfoRb;
	private RadioButton commitOrderRb;
	private ScrollView scrollSv;
	
	/**
	 * Holds the most recently shown loading dialog; each showLoadingDialog call replaces this
	 * reference with a new dialog.
	 */
	ProgressDialog loadingDialog;

	
	/**
	 * Encrypted once in onCreate and reused as the userID parameter in every submit request.
	 */
	private String encryptedUserId;
	private String classId;
	private String encryptedClassId;
	private String systemId;
	private String age;
	String enrollType;
	//默认是没有绑定的0
	public static String isBound = "0";
	String bindCheckUrl;
	private String activityId;
	private String activityIdEncrypted;
	/**
	 * Starts empty so the activity request sends an empty remarks parameter when the remark box is
	 * blank, because startSessionCheck only overwrites it for non-blank text.
	 */
	private String remarks = "";
	private String addressValue;
	private String realName;
	/**
	 * Never reassigned in this class, so both class submit requests send update=1.
	 */
	private String update = "1";
	String canPay;
	String pendingResult;
	/**
	 * Stays "0" until submitClassOrder replaces it with the encrypted coach id.
	 */
	private String coaId = "0";
	private String encryptedGender;
	private String encryptedMobile;
	private String rawPrice;
	String groupPrice;
	private String encryptedActualPrice;
	private String encryptedRecruitId;
	private String encryptedRecruitType;
	private String encryptedTeacher;//给教师
	/**
	 * Shared request slot: loadClassDetail, submitRecruitApply, submitClassOrder and
	 * startSessionCheck each overwrite it just before their request, so only the latest request
	 * text survives.
	 */
	String requestUrl;
	private String className;
	String agencyName;
	private String activityTitle;
	String activityTime;
	String joinResponse;
	
	String type;
	boolean isTuanGou;
	
	
	ScaledDialog successDialog;
	/**
	 * Assigned in this class only by startSessionCheck; showSuccessDialog reads its order number.
	 */
	OrderNumInfo orderResult;
	AccountInfo courseInfo;
	
	ClassInfo classInfo;
	Course classDetail;
	UserPrefs userInfo;
	
	/**
	 * Never changed here, so the activity request always carries paycount=0, and postfree=0 from
	 * the next field.
	 */
	private int payCount = 0;
	private String postFree = "0";
	AlertDialog alertDialog;
	
	/**
	 * A no-argument Handler binds to the Looper of the thread that creates it; these fields are
	 * built while the activity is constructed on the main thread, so anything posted to them runs
	 * on the UI thread. Each Runnable is given this activity.
	 */
	final Handler classDetailHandler = new Handler();
	final Runnable classDetailRunnable = new EnrollRefreshRunnable(this);
	final Handler bindCheckHandler = new Handler();
	final Runnable bindCheckRunnable = new EnrollTextUpdater(this);
	Handler orderHandler = new Handler();
	Runnable orderRunnable = new EnrollResultToast(this);
	final Handler activityOrderHandler = new Handler();
	final Runnable activityOrderRunnable = new EnrollResultRunnable(this);
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
        // The no-title window feature has to be requested before setContentView, which Android
        // enforces by throwing if the order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 

        MyApplication.getInstance().addActivity(this); 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.enroll); 
        // Only warns when there is no network; setup continues either way.
        AppUtils.showNoNetworkToast(this);
        
		// All extras are read inside one try block, so if encrypting the user id or class id
		// throws, every later assignment is skipped and those fields, including enrollType, stay
		// null.
		try {
			userInfo = new UserPrefs(this);
			encryptedUserId = DesCipher.encrypt(userInfo.getUserId(), "DES_KEY_PLACEHOLDER");		
			Intent localIntent = getIntent();
			canPay = localIntent.getStringExtra("CanPay");
			classId = localIntent.getStringExtra("classId");
	        encryptedClassId = DesCipher.encrypt(classId, "DES_KEY_PLACEHOLDER");
	        systemId = localIntent.getStringExtra("systemID");
	        enrollType = localIntent.getStringExtra("sign");
	        activityId = localIntent.getStringExtra("activityId");
	        groupPrice = localIntent.getStringExtra("groupprice");
	        rawPrice = localIntent.getStringExtra("rawprice");
	        agencyName = localIntent.getStringExtra("agencyName");
	        activityTime = localIntent.getStringExtra("activityTime");
	        className = localIntent.getStringExtra("className");
	        activityTitle = localIntent.getStringExtra("activityTitle");
	        isTuanGou = localIntent.getBooleanExtra("isTuanGou", false);
	        type = localIntent.getStringExtra("Type");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// initViews must run first because fillOrderDetails writes into the views it looks up.
		initViews();
		fillOrderDetails();		
	} 
	
	/**
	 * Looks up every view, wires the listeners and shows the panels for the current mode. It
	 * depends on userInfo and enrollType having been set in onCreate.
	 */
	private void initViews()
	{
	    enrollBackIv = (ImageView) findViewById(R.id.enroll_back_iv);
	    homeIv = (ImageView) findViewById(R.id.home_iv);
	    choiceCoursesRb = (RadioButton) findViewById(R.id.choice_courses_rb);
	    personalInfoRb = (RadioButton) findViewById(R.id.personal_info_rb);
	    commitOrderRb = (RadioButton) findViewById(R.id.commit_order_rb);
	    choiceCoursesLl = (LinearLayout) findViewById(R.id.choice_courses_ll);
	    personalInfoLl = (LinearLayout) findViewById(R.id.personal_info_ll);
	    commitOrderLl = (LinearLayout) findViewById(R.id.commit_order_ll);
	    linkAddressLl = (LinearLayout) findViewById(R.id.link_address_ll);
	    moreInfoLl = (LinearLayout) findViewById(R.id.more_info_ll);
	    titleTv = (TextView) findViewById(R.id.title_tv);
	    enrollCoursesTv = (TextView) findViewById(R.id.enroll_courses_tv);
	    classNameTv = (TextView) findViewById(R.id.encroll_classname_tv);
	    agencyNameTv = (TextView) findViewById(R.id.encroll_agencyname_tv);
	    enrollTimeTv = (TextView) findViewById(R.id.encroll_time_tv);
	    totalCourseHourTv = (TextView) findViewById(R.id.total_courseshour_tv);
	    
	    classTimeTv = (TextView) findViewById(R.id.classTime_tv);
	    classSystemTv = (TextView) findViewById(R.id.classSystem_tv);
	    oldPriceTv = (TextView) findViewById(R.id.oldPrice_tv);
	    priceTv = (TextView) findViewById(R.id.price_tv);
	    commonTimeTv = (TextView) findViewById(R.id.common_time_tv);
		
	    userNameEt = (EditText) findViewById(R.id.user_name_et);
	    telephoneTv = (TextView) findViewById(R.id.telephone_et);
	    telephoneIsbinding = (TextView) findViewById(R.id.telephone_isbinding);
	    // This label follows UserPrefs.isBinding(), while the step checks use the static isBound,
	    // which this method leaves unchanged.
	    if (userInfo.isBinding()) {
	    	telephoneIsbinding.setText("已绑定");
	    	telephoneIsbinding.setTextColor(getResources().getColor(
					R.color.word_green));
		}else {
			telephoneIsbinding.setText("未绑定");
			telephoneIsbinding.setTextColor(getResources().getColor(
					R.color.new_red));
		}
	    addressEt = (EditText) findViewById(R.id.address_et);
	    remarkEt = (EditText) findViewById(R.id.remark_et);
	    userNameTv = (TextView) findViewById(R.id.user_name_tv);
	    genderTv = (TextView) findViewById(R.id.gender_tv);
	    orderTelephoneTv = (TextView) findViewById(R.id.order_telephone_tv);
	    orderAddressTv = (TextView) findViewById(R.id.order_address_tv);
	    coursesNameTv = (TextView) findViewById(R.id.courses_name_tv);
	    orderCoursesNameTv = (TextView) findViewById(R.id.order_courses_name_tv);
	    reserveTimeTv = (TextView) findViewById(R.id.reserve_time_tv);
	    beginTimeClassTv = (TextView) findViewById(R.id.begintime_class_tv);
	    orderSystemTv = (TextView) findViewById(R.id.order_system_tv);
	    orderPriceTv = (TextView) findViewById(R.id.order_price_tv);
	    scrollSv = (ScrollView) findViewById(R.id.scroll_sv);
	    
	    // The step indicators cannot be tapped, so the user can only change step through the Next
	    // and Back buttons, which also keep the checked indicator in sync.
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
	    
	    //性别
	    enrollSexRg = (RadioGroup) findViewById(R.id.enroll_sex);
	    enrollBoyRb = (RadioButton) findViewById(R.id.enroll_boy);
	    enrollGirlRb = (RadioButton) findViewById(R.id.enroll_girl);
	    enrollSexRg.setOnCheckedChangeListener(new GenderCheckListener(this));
	 
	    //班级课程价格
	    tab1ClassPriceTv = (TextView) findViewById(R.id.tab1_class_price_tv);
	    tab1FanxianTv = (TextView) findViewById(R.id.tab1_fanxian_tv);
	    tab1FanxianLl = (LinearLayout) findViewById(R.id.tab1_fanxian_ll);
	    tab1BaomingLl = (LinearLayout) findViewById(R.id.tab1_baoming_ll);
	    tab1ClassPriceLl = (LinearLayout) findViewById(R.id.tab1_class_price_ll);
	    babyAgeEt = (EditText) findViewById(R.id.baby_age_et);
	    ageTv = (TextView) findViewById(R.id.age_tv);
	    tab3BaomingLl = (LinearLayout) findViewById(R.id.tab3_baoming_ll);
	    classPriceLl = (LinearLayout) findViewById(R.id.class_price_ll);
	    tab3FanxianLl = (LinearLayout) findViewById(R.id.tb3_fanxian_ll);
	    tab3FanxianTv = (TextView) findViewById(R.id.tb3_fanxian_tv);
	    classPriceTv = (TextView) findViewById(R.id.class_price_tv);
	    //活动
	    activityBaomingLl = (LinearLayout) findViewById(R.id.activity_baoming_ll);
	    activityClassPriceTv = (TextView) findViewById(R.id.activity_class_pirce_tv);
	    activityTuanPriceNameTv = (TextView) findViewById(R.id.activity_tuan_price_name_tv);
	    activityTuanPriceTv = (TextView) findViewById(R.id.activity_tuan_pirce_tv);
	    tab1ClassInfoLl = (LinearLayout) findViewById(R.id.tab1_class_info_ll);
	    tab1ActivityTimeLl = (LinearLayout) findViewById(R.id.tab1_activity_time_ll);
	    tab1ActivityTimeTv = (TextView) findViewById(R.id.tab1_activity_time_tv);
	    tab3ActivityBaomingLl = (LinearLayout) findViewById(R.id.tab3_activity_baoming_ll);
	    tab3ActivityClassPriceTv = (TextView) findViewById(R.id.tab3_activity_class_pirce_tv);
	    tab3ActivityTuanPriceNameTv = (TextView) findViewById(R.id.tab3_activity_tuan_pirce_name_tv);
	    tab3ActivityTuanPriceTv = (TextView) findViewById(R.id.tab3_activity_tuan_pirce_tv);
	    tab3BeginTimeClassTv = (TextView) findViewById(R.id.tab3_begintime_class_tv);
		
	    //后退和主页icon点击事件
	    enrollBackIv.setOnClickListener(new EnrollFinishListener(this));//点击返回
		homeIv.setOnClickListener(new EnrollShareBroadcastListener(this));
	    
		//根据类型来显示不同界面内容
		if (enrollType.equals("enroll")) {
			titleTv.setText(R.string.enroll);
			commonTimeTv.setText("报名时间：");
			enrollCoursesTv.setText("报名课程：");
			moreInfoLl.setVisibility(View.GONE);
			tab1BaomingLl.setVisibility(View.VISIBLE);
			tab1ClassPriceLl.setVisibility(View.GONE);
			activityBaomingLl.setVisibility(View.GONE);
			tab1ClassInfoLl.setVisibility(View.VISIBLE);
			tab1ActivityTimeLl.setVisibility(View.GONE);
			tab3ActivityBaomingLl.setVisibility(View.GONE);
		}else if (enrollType.equals("reserve")) {
			titleTv.setText(R.string.reserve);
			commonTimeTv.setText("预订时间：");
			enrollCoursesTv.setText("预订课程：");
			moreInfoLl.setVisibility(View.VISIBLE);
			tab1BaomingLl.setVisibility(View.GONE);
			tab1ClassPriceLl.setVisibility(View.VISIBLE);
			activityBaomingLl.setVisibility(View.GONE);
			tab1ClassInfoLl.setVisibility(View.VISIBLE);
			tab1ActivityTimeLl.setVisibility(View.GONE);
			tab3ActivityBaomingLl.setVisibility(View.GONE);
		}else if (enrollType.equals("activity_enroll")) {
			// Activity mode relabels the first step indicator and the time captions, and hides the
			// cashback and class price rows on both steps.
			choiceCoursesRb.setText("1活动信息");
			commonTimeTv.setText("报名时间：");
	    	tab3BeginTimeClassTv.setText("活动时间：");
	    	moreInfoLl.setVisibility(View.VISIBLE);
			activityBaomingLl.setVisibility(View.VISIBLE);
			tab1BaomingLl.setVisibility(View.GONE);
			tab1ClassPriceLl.setVisibility(View.GONE);
			tab1ClassInfoLl.setVisibility(View.GONE);
			tab1ActivityTimeLl.setVisibility(View.VISIBLE);
			tab3FanxianLl.setVisibility(View.GONE);
			tab1FanxianLl.setVisibility(View.GONE);
			classPriceLl.setVisibility(View.GONE);
			tab3ActivityBaomingLl.setVisibility(View.VISIBLE);
			titleTv.setText("活动报名");
			activityTuanPriceNameTv.setText("示例学堂价：");
			tab3ActivityTuanPriceNameTv.setText("示例学堂价：");
		}
	}


    /**
     * Dispatches clicks from the four navigation buttons and the submit button by view id; other
     * ids fall through to default and are ignored.
     */
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.tab1_next_tv:
	tab1Next();
	    break;
	case R.id.tab2_before_tv:
	tab2Before();
	    break;
	case R.id.tab2_next_tv:
		//未绑定时先查询手机号的绑定状态
		if ( isBound.equals("0")) {
			checkPhoneBinding();
		}else {
			tab2Next();
		}
	    break;
	case R.id.tab3_before_tv:
	tab3Before();	
	    break;
	case R.id.commit_order_tv:
		// The network is checked before anything else, so an offline tap only shows a toast and
		// opens no dialog.
		if (!AppUtils.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.intent_f,  Toast.LENGTH_LONG).show();
			break;
		}
		// The account type comes from the first stored UserInfo entry: "2" is an agency user and
		// "1" a teacher user. Both only get a toast that names the account, and submission stops.
		// For agencies the name is taken from the cached agency_detail.txt; if reading or parsing
		// it fails, the user name in parentheses is kept.
		if (userInfo.getUserInfoList().get(0).getUserType().equals("2")) {//机构用户
			String jigouName = "("+userInfo.getUserInfoList().get(0).getUserName()+")";
			try {
				String fileText = ApiClient.readFileText(Constants.learnDir+"agency_detail.txt");
				AgencyInfo agency = (AgencyInfo) new ApiClient().parseAgencyWithSubs(fileText).get(0);
				jigouName = agency.getAgencyName();
			} catch (Exception e) {
				e.printStackTrace();
			}			
			if (enrollType.equals("enroll")) {
				Toast.makeText(getApplicationContext(), jigouName+"您好，报名功能暂不对机构用户开放。去其他页面逛逛！", Toast.LENGTH_SHORT).show();
			}else if (enrollType.equals("reserve")) {
				Toast.makeText(getApplicationContext(), jigouName+"您好，预订功能暂不对机构用户开放。去其他页面逛逛！", Toast.LENGTH_SHORT).show();
            }else if (enrollType.equals("activity_enroll")) {
				Toast.makeText(getApplicationContext(), jigouName+"您好，报名功能暂不对机构用户开放。去其他页面逛逛！", Toast.LENGTH_SHORT).show();
			}		
			break;	
		}		
		if (userInfo.getUserInfoList().get(0).getUserType().equals("1")) {//教师用户
			String jigouName = "("+userInfo.getUserInfoList().get(0).getUserName()+")";
			if (enrollType.equals("enroll")) {
				Toast.makeText(getApplicationContext(), jigouName+"您好，报名功能暂不对教师用户开放。去其他页面逛逛！", Toast.LENGTH_SHORT).show();
			}else if (enrollType.equals("reserve")) {
				Toast.makeText(getApplicationContext(), jigouName+"您好，预订功能暂不对教师用户开放。去其他页面逛逛！", Toast.LENGTH_SHORT).show();
			}else if (enrollType.equals("activity_enroll")) {
				Toast.makeText(getApplicationContext(), jigouName+"您好，报名功能暂不对教师用户开放。去其他页面逛逛！", Toast.LENGTH_SHORT).show();
			}
			break;				
		}
		// Other users submit according to the mode. Reserve and activity sign-ups reject remarks
		// over 150 characters (151 stops, 150 passes); the enroll path submits without that check.
		if (enrollType.equals("enroll")) {
			submitRecruitApply();
		}else if (enrollType.equals("reserve")) {
			if (remarkEt.getText().length()>150) {
			Toast.makeText(this, "补充信息最多可输入150个字", Toast.LENGTH_SHORT).show();
			break;
		}	
		submitClassOrder();
		}else if (enrollType.equals("activity_enroll")) {
			if (remarkEt.getText().length()>150) {
				Toast.makeText(this, "补充信息最多可输入150个字", Toast.LENGTH_SHORT).show();
				break;
			}
			submitActivityOrder();
		}
	    break;
	default:
	    break;
	}
    }
	
    /**
     * Advances from course info to personal info with no validation.
     */
    private void tab1Next()
    {
	choiceCoursesRb.setChecked(false);
	personalInfoRb.setChecked(true);
	commitOrderRb.setChecked(false);
	
	choiceCoursesLl.setVisibility(View.GONE);
	personalInfoLl.setVisibility(View.VISIBLE);
	commitOrderLl.setVisibility(View.GONE);
    }
    
    /**
     * Returns from personal info to course info; form contents are kept because the views are only
     * hidden.
     */
    private void tab2Before()
    {
	choiceCoursesRb.setChecked(true);
	personalInfoRb.setChecked(false);
	commitOrderRb.setChecked(false);
	
	choiceCoursesLl.setVisibility(View.VISIBLE);
	personalInfoLl.setVisibility(View.GONE);
	commitOrderLl.setVisibility(View.GONE);
    }
    
    
    /**
     * Validates in a fixed order, showing one toast at a time: real name, then age present, then
     * age positive, then phone bound. Only when all of these pass does it fill and show the
     * confirmation step.
     */
    final void tab2Next()
    {
    	if (userNameEt.getText().toString().trim().equals("")) {
			Toast.makeText(EnrollActivity.this, "请输入真实姓名！", Toast.LENGTH_SHORT).show();
			userNameEt.setFocusable(true);
		}
    	else if (babyAgeEt.getText().toString().trim().equals("")) {
			Toast.makeText(EnrollActivity.this, "请输入宝宝年龄！", Toast.LENGTH_SHORT).show();
			babyAgeEt.setFocusable(true);
		}
    	else if (Integer.parseInt(babyAgeEt.getText().toString().trim()) <= 0) {
    		Toast.makeText(EnrollActivity.this, "您的宝宝年龄暂不能报名！", Toast.LENGTH_SHORT).show();
    		babyAgeEt.setFocusable(true);
		}
    	else if(isBound.equals("0")){
    		showBindDialog("完成报名需要手机号，您还未绑定",0);
        }    			
    	else {
    		choiceCoursesRb.setChecked(false);
    		personalInfoRb.setChecked(false);
    		commitOrderRb.setChecked(true);
    		
    		choiceCoursesLl.setVisibility(View.GONE);
    		personalInfoLl.setVisibility(View.GONE);
    		commitOrderLl.setVisibility(View.VISIBLE);
    		// The submit methods read these read-only confirmation views, not the edit fields, so
    		// this copy has to happen before any submission.
    		userNameTv.setText(userNameEt.getText());
    		orderTelephoneTv.setText(telephoneTv.getText());
    		// An empty address shows the no_data string and hides the address row.
    		if ((addressEt.getText().toString()==null)||(addressEt.getText().toString().equals(""))) {
				orderAddressTv.setText(R.string.no_data);
				linkAddressLl.setVisibility(View.GONE);
			}
    		else {
				orderAddressTv.setText(addressEt.getText());
				linkAddressLl.setVisibility(View.VISIBLE);
			}
    		//填充年龄
    		if ((babyAgeEt.getText().toString()!=null)&&(!babyAgeEt.getText().toString().equals(""))) {
				ageTv.setText(babyAgeEt.getText());
			}
    		// The whole mode-specific fill sits in one try block; an exception leaves the
    		// confirmation step visible but only partly filled.
    		try {
    			orderCoursesNameTv.setText(enrollCoursesTv.getText());
	    		coursesNameTv.setText(classNameTv.getText());
	    		
	    		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	    		reserveTimeTv.setText(formatter.format(new Date()));
	    		if (enrollType.equals("enroll")) {
	    			beginTimeClassTv.setText(enrollTimeTv.getText());
				    tab3BaomingLl.setVisibility(View.VISIBLE);
				    classPriceLl.setVisibility(View.GONE);
				    
					orderSystemTv.setText(classSystemTv.getText());
					// The price rule uses the discount price unless it is null or "0", then the
					// original price under the same test; if both fail, the view keeps its
					// previous text. For example, discount "0" with original "1200" shows "￥1200".
					if ((classInfo.getDiscountPrice()!=null)&&(!classInfo.getDiscountPrice().equals("0"))) {
						orderPriceTv.setText("￥"+classInfo.getDiscountPrice());
					}
					else if((classInfo.getOriginalPrice()!=null)&&(!classInfo.getOriginalPrice().toString().equals("0"))){
						orderPriceTv.setText("￥"+classInfo.getOriginalPrice());
					}
					// Cashback is parsed as a double: "0" hides the row, while "30" shows "￥30".
					if (Double.parseDouble(classInfo.getCashback())>0.0) {
						tab3FanxianLl.setVisibility(View.VISIBLE);
						tab3FanxianTv.setText("￥"+classInfo.getCashback());
					}
					else {
						tab3FanxianLl.setVisibility(View.GONE);
					}
				}else if (enrollType.equals("reserve")) {
					beginTimeClassTv.setText(enrollTimeTv.getText());
					// Reservation shows the plain class price block in place of the enrolment
					// block.
					tab3BaomingLl.setVisibility(View.GONE);
				    classPriceLl.setVisibility(View.VISIBLE);
				    if ((classInfo.getDiscountPrice()!=null)&&(!classInfo.getDiscountPrice().equals("0"))) {
						classPriceTv.setText("￥"+classInfo.getDiscountPrice());
					}
					else if((classInfo.getOriginalPrice()!=null)&&(!classInfo.getOriginalPrice().toString().equals("0"))){
						classPriceTv.setText("￥"+classInfo.getOriginalPrice());
					}
					if (Double.parseDouble(classInfo.getCashback())>0.0) {
						tab3FanxianLl.setVisibility(View.VISIBLE);
						tab3FanxianTv.setText("￥"+classInfo.getCashback());
					}
					else {
						tab3FanxianLl.setVisibility(View.GONE);
					}
					
				}else if (enrollType.equals("activity_enroll")) {
					// Activity mode copies the time and both prices from the step-one views that
					// fillOrderDetails filled.
					beginTimeClassTv.setText(tab1ActivityTimeTv.getText());
					tab3ActivityClassPriceTv.setText(activityClassPriceTv.getText());
					tab3ActivityTuanPriceTv.setText(activityTuanPriceTv.getText());
				}
    			
    		} catch (Exception e) {
				e.printStackTrace();
			}
    		
    	}
    }
    
    /**
     * Goes back from confirmation to personal info; the confirmation views keep their text until
     * tab2Next refills them.
     */
    private void tab3Before()
    {
	choiceCoursesRb.setChecked(false);
	personalInfoRb.setChecked(true);
	commitOrderRb.setChecked(false);
	
	choiceCoursesLl.setVisibility(View.GONE);
	personalInfoLl.setVisibility(View.VISIBLE);
	commitOrderLl.setVisibility(View.GONE);
    }
    
    /**
     * Only request code 100 with result code 101 is handled. A non-null "Tel" extra replaces the
     * phone and sets isBound to "1", so the next Next press skips the server check and validates
     * locally.
     */
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        super.onActivityResult(requestCode, resultCode, data); 
        if(requestCode==100 && resultCode == 101){ 
         	String phoneNum=data.getStringExtra("Tel"); 
         	if (phoneNum!=null) {
				telephoneTv.setText(phoneNum);
				isBound = "1"; //设置为已绑定
			}  
        } 
    } 
    
    /**
     * Writes the loaded classInfo and classDetail into step one and does nothing when classInfo is
     * null. classDetail is read only in the enroll branch. In enroll mode the old price shows the
     * original price or no_data, and the current price falls back to the original price, so
     * discount "0" with original "800" shows "￥800" in both.
     */
    public void fillClassInfo()
    {
	try {
	    if (classInfo != null) {
		classNameTv.setText(classInfo.getClassName());
		agencyNameTv.setText(classInfo.getAgencyName());
		if (enrollType.equals("enroll")) {
			totalCourseHourTv.setText(classInfo.getCourseHours()+"课时");
			classSystemTv.setText(classDetail.getClassSystem());
			classTimeTv.setText(classDetail.getClassTime());
			enrollTimeTv.setText(classDetail.getEnrollTime());
			if ((classInfo.getOriginalPrice()!=null)&&(!classInfo.getOriginalPrice().toString().equals("0"))) {
				oldPriceTv.setText("￥"+classInfo.getOriginalPrice());
			}else {
				oldPriceTv.setText(R.string.no_data);
			}	
			if ((classInfo.getDiscountPrice()!=null)&&(!classInfo.getDiscountPrice().equals("0"))) {
				priceTv.setText("￥"+classInfo.getDiscountPrice());
			}else {
				priceTv.setText("￥"+classInfo.getOriginalPrice());
			}
			if (Double.parseDouble(classInfo.getCashback())>0.0) {
				tab1FanxianLl.setVisibility(View.VISIBLE);
				tab1FanxianTv.setText("￥"+classInfo.getCashback());
			}
			else {
				tab1FanxianLl.setVisibility(View.GONE);
			}	
		}
		else if (enrollType.equals("reserve")) {
	    	totalCourseHourTv.setText(classInfo.getCourseHours()+"课时");
	    	if ((classInfo.getDiscountPrice()!=null)&&(!classInfo.getDiscountPrice().equals("0"))) {
	    		tab1ClassPriceTv.setText("￥"+classInfo.getDiscountPrice());
			}
			else if((classInfo.getOriginalPrice()!=null)&&(!classInfo.getOriginalPrice().toString().equals("0"))){
				tab1ClassPriceTv.setText("￥"+classInfo.getOriginalPrice());
			}				
			if (Double.parseDouble(classInfo.getCashback())>0.0) {
				tab1FanxianLl.setVisibility(View.VISIBLE);
				tab1FanxianTv.setText("￥"+classInfo.getCashback());
			}
			else {
				tab1FanxianLl.setVisibility(View.GONE);
			}	
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    
	//判断是否绑定手机
	public void checkPhoneBinding(){
		// The binding check uses its own bindCheckUrl field, not requestUrl, and the worker starts
		// only if encrypting the user id succeeds.
		try {			
			bindCheckUrl = "http://api.learning.example:8086/app/userInterface.do?judgmentIsbindPhone&userid="+DesCipher.encrypt(userInfo.getUserId(), "DES_KEY_PLACEHOLDER");							
			new EnrollInfoThread(this).start();					
		} catch (Exception e) {		
			e.printStackTrace();
		}		
	}
	
	//加载班级详细信息
	public void loadClassDetail(){
		// The loading dialog is shown before the worker starts, and the class-detail request
		// carries the class id encrypted in onCreate.
		showLoadingDialog();
		requestUrl = "http://api.learning.example:8086/app/agencyclass.do?classdetail&classid="+encryptedClassId;			
		new EnrollLoadThread2(this).start();
	}
	
	//提交班级报名信息
	public void submitRecruitApply(){
		// Reads the confirmation views and encrypts each value. The price is the discount price
		// unless it is null or "0", else the original price; the recruit type is fixed at "1"; the
		// gender is "1" when the view reads 男 and "0" otherwise. If any step throws, a failure
		// toast is shown and the method returns before any dialog or request.
		try {
			remarks = remarkEt.getText().toString().trim();
			encryptedActualPrice = DesCipher.encrypt(((classInfo.getDiscountPrice()!=null)&&(!classInfo.getDiscountPrice().equals("0")))
					? classInfo.getDiscountPrice() : classInfo.getOriginalPrice(), "DES_KEY_PLACEHOLDER");
			encryptedRecruitId = DesCipher.encrypt(classInfo.getRecruitId().trim(), "DES_KEY_PLACEHOLDER");
			encryptedRecruitType = DesCipher.encrypt("1", "DES_KEY_PLACEHOLDER");
			realName = userNameTv.getText().toString().trim();
			encryptedMobile = DesCipher.encrypt(orderTelephoneTv.getText().toString().trim(), "DES_KEY_PLACEHOLDER");
			addressValue = (orderAddressTv.getText().toString().trim()
					.equals("--------------")) ? "" : orderAddressTv
					.getText().toString().trim();
			if (genderTv.getText().equals("男")) {
			    this.encryptedGender = DesCipher.encrypt("1", "DES_KEY_PLACEHOLDER");
			} else {
			    this.encryptedGender = DesCipher.encrypt("0", "DES_KEY_PLACEHOLDER");
			}
			encryptedTeacher = DesCipher.encrypt(classDetail.getTeacher(), "DES_KEY_PLACEHOLDER");
			age = babyAgeEt.getText().toString();
		}
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
			return;
		}
		// Free-text values pass through Uri.encode, and encrypted values are appended as they are,
		// as are systemId, canPay, age and isBound; email is sent empty.
		requestUrl="http://api.learning.example:8086/app/trainInterface.do?addRecruitApply&userID="+encryptedUserId+"&systemID="+systemId
				+"&recruitID="+encryptedRecruitId+"&remarks="+Uri.encode(remarks)+"&actualprice="+encryptedActualPrice+"&recruitType="+encryptedRecruitType
				+"&realname="+Uri.encode(realName)+"&canpay="+canPay+"&mobile="+encryptedMobile+"&email="+"&gender="+encryptedGender
				+"&update="+update+"&teacher="+encryptedTeacher+"&address="+Uri.encode(addressValue)+"&age="+age+"&isbind="+isBound;
		showLoadingDialog();
		new EnrollPriceThread(this).start();
	}
		
	/**
	 * Differs from the enroll request in three ways: the price is always the original price, it
	 * sends the encrypted coach id instead of a teacher, and it sends the class id instead of
	 * recruit and system ids.
	 */
	private void submitClassOrder(){
		try {	
			remarks = remarkEt.getText().toString().trim();
			encryptedActualPrice =  DesCipher.encrypt(classInfo.getOriginalPrice(), "DES_KEY_PLACEHOLDER");		
			encryptedRecruitId = DesCipher.encrypt(classInfo.getRecruitId().trim(), "DES_KEY_PLACEHOLDER");				
			encryptedRecruitType = DesCipher.encrypt("1", "DES_KEY_PLACEHOLDER");
			realName = userNameTv.getText().toString().trim();
			encryptedMobile = DesCipher.encrypt(orderTelephoneTv.getText().toString().trim(), "DES_KEY_PLACEHOLDER");
			addressValue = (orderAddressTv.getText().toString().trim()
					.equals("--------------")) ? "" : orderAddressTv
					.getText().toString().trim();
			if (genderTv.getText().equals("男")) {
			    this.encryptedGender = DesCipher.encrypt("1", "DES_KEY_PLACEHOLDER");
			} else {
			    this.encryptedGender = DesCipher.encrypt("0", "DES_KEY_PLACEHOLDER");
			}
            coaId = DesCipher.encrypt(classInfo.getCoachId(), "DES_KEY_PLACEHOLDER");//教师id
            age = babyAgeEt.getText().toString();
		}
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
			return;
		}		
		requestUrl="http://api.learning.example:8086/app/myCenterInterface.do?addClassOrder&userID="+encryptedUserId+"&remarks="+Uri.encode(remarks)+"&actualprice="
				+encryptedActualPrice+"&recruitType="+encryptedRecruitType+"&realname="+Uri.encode(realName)
				+"&mobile="+encryptedMobile+"&email="+"&gender="+encryptedGender+"&classID="+encryptedClassId
				+"&address="+Uri.encode(addressValue)+"&update="+update+"&coaID="+coaId+"&age="+age+"&isbind="+isBound;
		
		showLoadingDialog();
		new EnrollLoadThread(this).start();
	}
	
	//最后一步提交报名活动信息
	private void submitActivityOrder(){
		// Only shows the loading dialog and starts the worker; the request itself is built and
		// sent in startSessionCheck.
		showLoadingDialog();
		new EnrollRefreshThread(this).start();
	}
	
	//活动
	protected void startSessionCheck() {
		// Builds the activity join request and fetches it with httpGetText on whatever thread
		// calls this method. The mobile number is read as plain text into encryptedMobile and
		// encrypted only where it is placed in the URL. The price sent is the encrypted
		// groupPrice, and remarks are overwritten only when non-blank.
		try {
			activityIdEncrypted = DesCipher.encrypt(activityId, "DES_KEY_PLACEHOLDER");
			realName = userNameTv.getText().toString().trim();
			encryptedMobile = orderTelephoneTv.getText().toString().trim();
			addressValue = (orderAddressTv.getText().toString().trim().equals("--------------")) ? "" 
					: orderAddressTv.getText().toString().trim();
			if (genderTv.getText().equals("男")) {
			    this.encryptedGender = DesCipher.encrypt("1", "DES_KEY_PLACEHOLDER");
			} else {
			    this.encryptedGender = DesCipher.encrypt("0", "DES_KEY_PLACEHOLDER");
			}
			age = babyAgeEt.getText().toString();
			if ((remarkEt.getText().toString().trim() != null)&&(!remarkEt.getText().toString().trim().equals(""))) {
				remarks = remarkEt.getText().toString().trim();
			}	
			requestUrl = "http://api.learning.example:8086/app/trainInterface.do?addJoinActivity&activityid="+activityIdEncrypted+"&userID="
					+encryptedUserId+"&classid="+encryptedClassId+"&actualprice="+DesCipher.encrypt(groupPrice, "DES_KEY_PLACEHOLDER")+"&realname="+Uri.encode(realName)
					+"&mobile="+DesCipher.encrypt(encryptedMobile, "DES_KEY_PLACEHOLDER")+"&email="+"&gender="+encryptedGender
					+"&address="+Uri.encode(addressValue)+"&update=1"+"&remarks="+Uri.encode(remarks)+"&age="+age+"&isbind="+isBound+"&paycount="
					+payCount+"&postfree="+postFree+"&abc="+"ABC_TOKEN_PLACEHOLDER";
			// A null or empty response leaves orderResult as it was; every exception in this
			// method is printed and swallowed.
			joinResponse = new ApiClient().httpGetText(requestUrl);					
			if ((joinResponse != null)&&(!joinResponse.equals(""))) {
				orderResult = new ApiClient().parseOrderNum(joinResponse);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	//弹出报名成功对话框
	public void showSuccessDialog() {
		// The dialog is shown before its views are looked up, since they come from the dialog's
		// own content. The title, price and message then depend on the mode.
		try {
			successDialog = new ScaledDialog(this, R.layout.bm_success, R.style.Theme_dialog);
			successDialog.show();
			TextView orderIdView = (TextView) successDialog.findViewById(R.id.bs_orderid_tv);
			TextView priceNameView = (TextView) successDialog.findViewById(R.id.bs_orderprice_tvname);
			TextView priceView = (TextView) successDialog.findViewById(R.id.bs_orderprice_tv);
			TextView successTextView = (TextView) successDialog.findViewById(R.id.bm_success_text);
			TextView confirmView = (TextView) successDialog.findViewById(R.id.confirm_tv);
			TextView cashbackView = (TextView) successDialog.findViewById(R.id.bs_fanxian_tv);
			LinearLayout cashbackLayout = (LinearLayout) successDialog.findViewById(R.id.bs_fanxian_ll);
			TextView priceTitleView = (TextView) successDialog.findViewById(R.id.bs_orderprice_title);
			// Enroll mode appends the class system to the class name, and the agency name comes
			// from the intent's "AgencyName" extra, not from the agencyName field.
			if (enrollType.equals("enroll")) {
				priceTitleView.setText("课程名称：" + classInfo.getClassName() + classDetail.getClassSystem());
				priceNameView.setText("支付金额：");
				if ((classInfo.getDiscountPrice() != null) && (!classInfo.getDiscountPrice().equals("0"))) {
					priceView.setText(Html.fromHtml("<font color='#ff8033'>￥" + classInfo.getDiscountPrice() + "</font>"));
				} else if ((classInfo.getOriginalPrice() != null) && (!classInfo.getOriginalPrice().toString().equals("0"))) {
					priceView.setText(Html.fromHtml("<font color='#ff8033'>￥" + classInfo.getOriginalPrice() + "</font>"));
				}
				successTextView.setText(Html.fromHtml("（<font color='red'>" + userNameTv.getText()
						+ "</font>）您已完成在线报名，请在报名截止前到（<font color='red'>"
						+ getIntent().getExtras().getString("AgencyName")
						+ "</font>）出示此订单完成实际报名课程费用的支付，上传付款凭证图片申请返现金额的领取，感谢您使用【示例学堂】！"));
				if (Double.parseDouble(classInfo.getCashback()) > 0.0) {
					cashbackLayout.setVisibility(View.VISIBLE);
					cashbackView.setText("￥" + classInfo.getCashback());
				} else {
					cashbackLayout.setVisibility(View.GONE);
				}
			} else if (enrollType.equals("reserve")) {
				priceTitleView.setText("课程名称：" + classInfo.getClassName());
				priceNameView.setText("支付金额：");
				// Reservation shows no amount, only text saying the price is confirmed by the
				// campus, plus a 30-day window in the message.
				priceView.setText(Html.fromHtml("<font color='#ff8033'>具体由校区确认</font>"));
				successTextView.setText(Html.fromHtml("（<font color='red'>" + userNameTv.getText()
						+ "</font>）您已完成在线预订，请在30天内到（<font color='red'>"
						+ classInfo.getAgencyName()
						+ "</font>）出示此订单完成实际预定课程费用的支付，上传付款凭证图片申请返现金额的领取，感谢您使用【示例学堂】！"));
				if (Double.parseDouble(classInfo.getCashback()) > 0.0) {
					cashbackLayout.setVisibility(View.VISIBLE);
					cashbackView.setText("￥" + classInfo.getCashback());
				} else {
					cashbackLayout.setVisibility(View.GONE);
				}
			} else if (enrollType.equals("activity_enroll")) {
				// The activity title prefers a non-empty className and otherwise uses
				// activityTitle.
				if (className != null && !className.equals("")) {
					priceTitleView.setText("活动名称：" + className);
				} else {
					priceTitleView.setText("活动名称：" + activityTitle);
				}
				priceNameView.setText("支付金额：");
				// A null groupPrice shows nothing, a value under 0.001 shows the free label, and
				// any other value is shown with the currency sign; for example "0" is free and
				// "99" shows "￥99".
				priceView.setText(Html.fromHtml(groupPrice != null
						? Float.parseFloat(groupPrice) < 0.001 ? "<font color='#ff8033'>免费</font>"
						: "<font color='#ff8033'>￥" + groupPrice + "</font>" : ""));
				successTextView.setText(Html.fromHtml("（<font color='red'>" + userNameTv.getText()
						+ "</font>）您已完成活动报名，请在活动结束前到（"
						+ agencyName
						+ "）出示此订单参加报名活动。感谢您使用【示例学堂】！"));
			}
			// A null orderResult throws here, and the catch then skips saving the name and wiring
			// the confirm button.
			orderIdView.setText("订单号：" + orderResult.getOrderNum());
			//记住本次填写的真实姓名
			SharedPreferences.Editor editor = getSharedPreferences("realName", MODE_PRIVATE).edit();
			editor.putString("realname", realName);
			editor.commit();
			confirmView.setOnClickListener(new EnrollPayClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Creates a new dialog on every call. Failures are silently ignored, so callers still start
     * their worker without a dialog.
     */
    public void showLoadingDialog() {
    	try {
            loadingDialog = new LoadingDialog(this,R.style.LoadingDialog);
    	    loadingDialog.show();
        } catch (Exception e) {
        }
    }
    
    /**
     * The AlertDialog must be shown before its window content is replaced with the custom layout.
     * Type 1 only relabels the OK button, and the type is passed on to BindPhoneClickListener.
     */
    private void showBindDialog(String dialogtext,int type) {
   		alertDialog = new AlertDialog.Builder(this).create();
   		alertDialog.show();
   		Window window = alertDialog.getWindow();
   		window.setContentView(R.layout.activity_bindphonedialog);
   		TextView text = (TextView) window.findViewById(R.id.binddialog_title);				
   		text.setText(dialogtext);
   		TextView exit = (TextView) window.findViewById(R.id.binddialog_exit);
   		TextView ok = (TextView) window.findViewById(R.id.binddialog_ok);
		if (type ==1) {
			ok.setText("确定");
		}

   		exit.setOnClickListener(new DialogDismissListener(this));
   		ok.setOnClickListener(new BindPhoneClickListener(this, type));
   	}
    
    /**
     * Activity mode is filled from the intent extras with no network call, while class modes start
     * loadClassDetail. In every mode the phone, address, gender and last real name are then filled
     * from stored user data.
     */
    public void fillOrderDetails()
    {    	
        if (enrollType.equals("activity_enroll")) {
        	//显示活动相关详细信息
        	if (className != null) {
				enrollCoursesTv.setText("报名课程：");
				classNameTv.setVisibility(View.VISIBLE);
				classNameTv.setText(className);
			}else if (activityTitle != null){
				enrollCoursesTv.setText("活动名称：");
				classNameTv.setVisibility(View.VISIBLE);
				classNameTv.setText(activityTitle);
			}else {
				classNameTv.setVisibility(View.GONE);
			}
        	
        	if (agencyName != null) {
				agencyNameTv.setText(agencyName);
			}
        	if (activityTime != null) {
        		tab1ActivityTimeTv.setText(activityTime);
			}
        	// Prices parse as floats, so "0.00" shows the free label and "120" shows "￥120".
        	if (rawPrice != null) {
        		if(Float.parseFloat(rawPrice)<0.001){
        			activityClassPriceTv.setText("免费");
				}else {
					activityClassPriceTv.setText("￥"+rawPrice);
				}
        		
			}
        	if (groupPrice != null) {
        		if(Float.parseFloat(groupPrice)<0.001){
        			activityTuanPriceTv.setText("免费");
				}else{
					activityTuanPriceTv.setText("￥"+groupPrice);
				}
        		
			}        	
		}else {
			//显示班级详细信息
			loadClassDetail();
		}
        
    	//基础信息补全
    	telephoneTv.setText(userInfo.getUserInfoList().get(0).getTelephone());
    	addressEt.setText(userInfo.getUserInfoList().get(0).getAddress());
    	// Gender "1" selects the boy button and 男; any other value selects the girl button and 女,
    	// which the submit methods then encode as "0".
    	if (userInfo.getUserInfoList().get(0).getGender().equals("1")) {
    		enrollBoyRb.setChecked(true);
    		genderTv.setText("男");
		}else {
			enrollGirlRb.setChecked(true);
			genderTv.setText("女");
		}
    	//默认填上一次真实姓名
    	String userName = getSharedPreferences("realName", MODE_PRIVATE).getString("realname", "");
    	// The saved name is applied only when it is non-empty, so a first visit leaves the name
    	// field blank.
    	if (userName!=null&&!userName.equals("")) {
			userNameEt.setText(userName);
		}
    	
    }
    
    
}
