/*
 * Shows one agency's profile: name, level, superior, area, types, phone, contact, address, bus
 * route, training features and introduction. The "base" intent extra is handed to
 * ApiClient.parseAgencyWithSubs on the calling thread, and only the first parsed agency is shown.
 * The back button closes the screen, and the settings button opens AgencyChangePWActivity.
 */
package com.learn.agency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.AgencyInfo;
import com.peldetra.model.TypeItem;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;

import java.util.List;

public class AgencyBaseActivity extends BaseActivity implements View.OnClickListener{
	//整个详情内容
	private TextView nameText , levelText ,areaText , introduceText , superiorText , sortText,
	 telText , peopleText , addressText , busText , trainingFeaturesText;
	
	private ImageView backButton , settingsButton;
	private LinearLayout superiorLayout , addressLayout , busLayout;
	
	private String baseId ;
	private List orgList ;
	private AgencyInfo agency ;
	private List agencyTypeList ;//机构类型集合
	/**
	 * Starts empty. startSessionCheck appends to it and is called once, from onCreate.
	 */
	private String typeNames = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.agency_base);
        AppUtils.showNoNetworkToast(this);
        baseId = getIntent().getStringExtra("base");
        bindViews();  
        startSessionCheck();
	}
	
    /** 绑定各个视图 */
    private void bindViews(){
    	nameText = (TextView) findViewById(R.id.ag_name);
    	levelText = (TextView) findViewById(R.id.ag_level);
    	superiorText = (TextView) findViewById(R.id.ag_superior);
    	areaText = (TextView) findViewById(R.id.ag_area);
    	introduceText = (TextView) findViewById(R.id.ag_introduce);
    	sortText = (TextView) findViewById(R.id.ag_sort);
    	telText = (TextView) findViewById(R.id.ag_tel);
    	peopleText = (TextView) findViewById(R.id.ag_people);
    	addressText = (TextView) findViewById(R.id.ag_address);
    	busText = (TextView) findViewById(R.id.ag_bus);
    	trainingFeaturesText = (TextView) findViewById(R.id.ag_trainingFeatures);
    	backButton = (ImageView) findViewById(R.id.back_iv);
    	backButton.setOnClickListener(this);;
        settingsButton = (ImageView) findViewById(R.id.setpw_iv);
        settingsButton.setOnClickListener(this);;
        superiorLayout = (LinearLayout) findViewById(R.id.ll_3);
        addressLayout = (LinearLayout) findViewById(R.id.ll_8);
        busLayout = (LinearLayout) findViewById(R.id.ll_9);
    }

    /**
     * Back finishes this screen, and the settings icon starts the password-change screen on top of
     * it.
     */
    public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.setpw_iv:
			intent = new Intent(this, AgencyChangePWActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
    
	//解析并显示机构信息
	public void startSessionCheck(){
		// Parsing runs on the calling thread, here the UI thread during onCreate. A null or empty
		// result returns early and leaves every field as laid out in the layout.
		orgList = new ApiClient().parseAgencyWithSubs(baseId);
        if(orgList == null || orgList.size() == 0){
			return;
        }
        agency = (AgencyInfo)orgList.get(0);
        agencyTypeList = agency.getTypeList();
        
		// Joins the type names with commas only between items, e.g. types A, B, C give "A,B,C" and
		// a single type A gives "A".
		if(agencyTypeList != null && agencyTypeList.size() > 0){
			for (int i = 0; i < agencyTypeList.size(); i++) {
				TypeItem item = (TypeItem)agencyTypeList.get(i);
				if(i < agencyTypeList.size() - 1){
					typeNames += item.getName() + ",";
				}else{
					typeNames += item.getName();
				}
			}
		}
		//名称
        nameText.setText(agency.getName());
        
        // getLevel must not be null. "0" shows the superior row and labels the level 一级, and "1"
        // hides that row and labels it 顶级. Any other value leaves both unchanged.
        if(agency.getLevel().equals("0")) {
        	superiorLayout.setVisibility(View.VISIBLE);
			levelText.setText("一级");
		} else if(agency.getLevel().equals("1")) {
			superiorLayout.setVisibility(View.GONE);
			levelText.setText("顶级");
		}
        
        superiorText.setText(agency.getSuperior());
        areaText.setText(agency.getArea());
        sortText.setText(typeNames);
        telText.setText(agency.getTel());
        peopleText.setText(agency.getContactPerson());
        
        // The address row, like the bus row below, is shown only for a non-null, non-empty value
        // and is hidden otherwise.
        if(agency.getAddress() != null && !agency.getAddress().equals("")) {
        	addressLayout.setVisibility(View.VISIBLE);
        	addressText.setText(agency.getAddress());
        } else {
        	addressLayout.setVisibility(View.GONE);
        }
        
        if(agency.getBus() != null && !agency.getBus().equals("")) {
	        busLayout.setVisibility(View.VISIBLE);
	        busText.setText(agency.getBus());
        } else {
        	busLayout.setVisibility(View.GONE);
        }
        // The two full-width spaces indent the first line of the paragraph, as Chinese text does.
        trainingFeaturesText.setText("　　"+agency.getTrainingFeatures());
        introduceText.setText("　　"+agency.getIntroduce());
	}
}
