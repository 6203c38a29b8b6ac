/*
 * Lists all classes of an agency and filters them by type, status and a class-name keyword.
 * loadClassList builds the request from typeId, statusId and classNameKeyword2 and starts
 * ClassListLoadThread. showTypeDialog opens a status picker whose radio choice goes to
 * AgencyClassStatusCheckListener. startSessionCheck opens a type picker, which loadCityList fills
 * through AgencyClassLoadTask. Listeners and runnables receive the activity so they can read and
 * change these package-visible fields before reloading.
 */
package com.learn.agency;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.adapter.WordCenterAdapter;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 培训方全部班级界面
 */
public class AgencyClassActivity extends BaseActivity {
	
	//已选类型和已选状态标题
	TextView typeButton , stateButton;
	//列表
	ListView classListView;
	//加载对话框
	ProgressDialog progressDialog;
	//类型对话框
	ScaledDialog areaDialog , typeDialog;
	//获取类型列表
	private UserPrefs sessionHelper;
	/**
	 * All start null and are filled outside this class.
	 */
	ArrayList typeItems = null , cityItems = null, stateItems = null, filteredItems = null;
    private ListView cityListView;
    ImageView noSearchImage;
    /**
     * These defaults go into the first request made from onCreate.
     */
    String typeId = "-1" , statusId = "3" , classNameKeyword2 = "" ;
    
    private String agencyId;
    private String encryptedUserId , encryptedAgencyId;
    
    private ImageView  backButton, homeButton, searchButton;
    //搜索输入框
    EditText searchEdit;
    private SimpleDateFormat dateFormat;
    
    ArrayList loadedClasses;
    
    String pendingName;
    String pendingStatus;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.agency_class);
        
        AppUtils.showNoNetworkToast(this);
		agencyId = getIntent().getStringExtra("agencyId");
        try {
			sessionHelper = new UserPrefs(this);
			// All steps share one try block, so a throw here leaves encryptedAgencyId and
			// dateFormat unset.
			encryptedUserId = DesCipher.encrypt(sessionHelper.getUserId() , "YOUR_KEY");
			encryptedAgencyId = DesCipher.encrypt(agencyId,"YOUR_KEY");
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}
        backButton = (ImageView) findViewById(R.id.back_iv);
        homeButton = (ImageView) findViewById(R.id.home_iv);
        typeButton = (TextView) findViewById(R.id.ac_type_btn);
        stateButton = (TextView) findViewById(R.id.ac_state_btn);
        searchButton = (ImageView) findViewById(R.id.search_iv);
        noSearchImage = (ImageView) findViewById(R.id.none_search_iv);
        searchEdit = (EditText)findViewById(R.id.ac_search_et);
        classListView = (ListView) findViewById(R.id.ac_lv);
        // The first load starts before the click listeners are attached.
        loadClassList();
        typeButton.setOnClickListener(new SubmitClickListener(this));
        stateButton.setOnClickListener(new SearchClickListener2(this));
		backButton.setOnClickListener(new ClassCloseListener(this));
		homeButton.setOnClickListener(new ClassShareListener(this));
		classListView.setOnItemClickListener(new ClassItemClickListener(this));
		searchButton.setOnClickListener(new ClassSearchClickListener(this));
	}
	
	/**
	 * Each call shows a loading dialog and sends the current filter fields, so callers change
	 * typeId, statusId or the keyword first.
	 */
	final void loadClassList() {
    	showLoadingDialog();
    	String url = "http://www.training.example:8086/app/agencyclass.do?"+"getClassByAgency"+"&agencyID="+this.encryptedAgencyId+
    			"&type="+typeId+"&status="+statusId+"&className="+classNameKeyword2+"&abc=YOUR_API_KEY";
    	new ClassListLoadThread(this , url).start();
	}
	
	/**
	 * 状态对话框
	 * @param state
	 */
	public void showTypeDialog(String state){
		// Although it is named after types, this builds the status dialog; its title is
		// select_states. The radio button whose string equals the given text is pre-checked, and
		// text matching none of the six strings leaves all unchecked.
		typeDialog = new ScaledDialog(this, R.layout.tc_type, R.style.Theme_dialog);
		typeDialog.show();
		RadioGroup typeGroup = (RadioGroup) typeDialog.findViewById(R.id.tct_radioGroupd);
		RadioButton allRd = (RadioButton) typeDialog.findViewById(R.id.all);
		RadioButton endRd = (RadioButton) typeDialog.findViewById(R.id.ed);
		RadioButton ingRd = (RadioButton) typeDialog.findViewById(R.id.ing);
		RadioButton beforeRd = (RadioButton) typeDialog.findViewById(R.id.before);
		RadioButton enrollRd = (RadioButton) typeDialog.findViewById(R.id.enroll);
		RadioButton reserveRd = (RadioButton) typeDialog.findViewById(R.id.order);
		TextView titleText = (TextView) typeDialog.findViewById(R.id.area_center_tv);
		titleText.setText(R.string.select_states);
		
		ImageView backImage = (ImageView) typeDialog.findViewById(R.id.tc_back_iv);
		ImageView closeImage = (ImageView) typeDialog.findViewById(R.id.tc_close_iv);
		
		if(state.equals(this.getString(R.string.teacher_class_all))){
			allRd.setChecked(true);
		}else if(state.equals(this.getString(R.string.teacher_class_report))){
			endRd.setChecked(true);
		}else if(state.equals(this.getString(R.string.teacher_class_book))){
			ingRd.setChecked(true);
		}else if(state.equals(this.getString(R.string.no_states))){
			beforeRd.setChecked(true);
		}else if(state.equals(this.getString(R.string.teacher_class_studenting))){
			enrollRd.setChecked(true);
		}else if(state.equals(this.getString(R.string.teacher_class_ready))){
			reserveRd.setChecked(true);
		}
		backImage.setOnClickListener(new AgencyClassDismissClickListener(this));
		closeImage.setOnClickListener(new AgencyClassCancelClickListener(this));
		typeGroup.setOnCheckedChangeListener(new AgencyClassStatusCheckListener(this));
	}

    /**
     * Opens the type dialog. cityListView must be found before loadCityList runs, because
     * showCityList fills that view.
     */
    public void startSessionCheck() {
		 areaDialog = new ScaledDialog(this, R.layout.aream, R.style.Theme_dialog);
		 areaDialog.show();
	        ImageView backImage = (ImageView) areaDialog.findViewById(R.id.area_back_iv);
	        TextView titleText = (TextView) areaDialog.findViewById(R.id.area_center_tv);
	        ImageView closeImage = (ImageView) areaDialog.findViewById(R.id.area_close_iv);
	        cityListView = (ListView) areaDialog.findViewById(R.id.city_lv);
	        titleText.setText(R.string.select_class);
	        loadCityList();
	        backImage.setOnClickListener(new AgencyClassFilterDismissClickListener(this));
	        closeImage.setOnClickListener(new AgencyClassFilterCancelClickListener(this));
    }
    
    //连接网络获取下拉类型信息
    public void loadCityList() {
		// Shows the loading dialog and starts AgencyClassLoadTask with the activity.
		showLoadingDialog();
		new AgencyClassLoadTask(this).start();
    	
	}
    
    // 获取类型列表，失败时使用本地缓存
    final ArrayList loadTypeList(){
		// Makes a blocking network call, so it must run off the main thread. A non-empty response
		// is saved to preferences and used. A null or empty response falls back to the last saved
		// JSON, and the text is then parsed into type pairs.
		ApiClient apiClient = new ApiClient();
		String response = apiClient.httpGetText("http://www.training.example:8086/app/trainInterface.do?getType");
		if (response != null && ! response.equals("")) {
			sessionHelper.saveTypeJson(response);
		} else {
			response = sessionHelper.getTypeJson();
		}
		ArrayList rs = new ApiClient().parseTypePair(response);
		System.out.println(rs);
		return rs;
    }
    
    /**
     * 显示类型列表
     * @param result
     */
    public void showCityList(ArrayList result) {
		// The adapter receives the current type button text, and the item listener receives the
		// same list that backs the adapter.
		WordCenterAdapter adapter = new WordCenterAdapter(this.getApplicationContext(), result , typeButton.getText().toString());
		cityListView.setAdapter(adapter);
		cityListView.setOnItemClickListener(new ClassItemClickListener2(this, result));
	}
    
	public void showLoadingDialog() {  
		// Exceptions are dropped without logging, so a load can run with no dialog shown.
		try {
			progressDialog = new LoadingDialog(this , R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception e) { 
		}
    }
	
	/**
	 * Both handlers are bound to the main thread at construction, and each is paired with the
	 * runnable after it.
	 */
	final Handler uiHandler = new Handler();
	
	final Runnable classDelayTask = new AgencyClassListUpdater(this);
	
	final Handler refreshHandler = new Handler();

	final Runnable refreshTask = new LoadRunnable(this);
}
