/*
 * Shows one message in detail from a NewsBean passed in the intent: the recipient names joined by
 * semicolons, the content and the time. The agency id and name are kept from the same intent.
 * onCreate must call startSessionCheck before it sets the click listeners, because that method is
 * where the back and edit views are looked up.
 */
package com.learn.agency;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.NewsBean;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;

import java.util.List;

public class AgencyNewsDetailActivity extends BaseActivity {
	private TextView nameView;
	TextView contextView;
	private TextView timeView;
	private ImageView backImage;
	private ImageView editImage;
	String agencyId;
	String agencyName;
	private Intent intent;
	private NewsBean newsBean;
    private List contentList;
	private String joinedNames;
	int lastIndex = 0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.ag_news_detail);
		AppUtils.showNoNetworkToast(this);
        intent = getIntent();

        // 取这个详情所对应的NewsBean
		newsBean= (NewsBean)intent.getSerializableExtra("newsBean");
		agencyId = intent.getStringExtra("agencyId");
		agencyName = intent.getStringExtra("agencyName");
		startSessionCheck();
		
		backImage.setOnClickListener(new DetailFinishClickListener(this));

		editImage.setOnClickListener(new DetailEditClickListener(this));
	}



	/**
	 * Joins the names with ";" and no trailing separator, so users A, B and C give "A;B;C". If the
	 * list is null or empty, the name view keeps its layout text, and lastIndex keeps 0 instead of
	 * becoming size-1.
	 */
	private void startSessionCheck() {
		nameView = (TextView) findViewById(R.id.agn_name_tv);
		contextView = (TextView) findViewById(R.id.agn_context_tv);
		timeView = (TextView) findViewById(R.id.agn_time_tv);		
		editImage = (ImageView) findViewById(R.id.edit_iv);
		backImage = (ImageView) findViewById(R.id.back_iv);

		contentList = newsBean.getUsers();
		if(contentList!=null&&contentList.size()>0){
			joinedNames = "";
			lastIndex = contentList.size()-1;
			if (contentList != null && contentList.size() > 0) {
				// 用分号拼接所有收件人名字
				for (int i = 0; i < contentList.size(); i++) {
					UserInfo user2 = (UserInfo) contentList.get(i);
					if (i < contentList.size() - 1) {
						joinedNames = joinedNames + user2.getName() + ";";
					} else {
						joinedNames = joinedNames + user2.getName();
					}
				}
			}
			nameView.setText(joinedNames);
		}
		
		contextView.setText(newsBean.getContent());
		timeView.setText(newsBean.getTime());

	}

}
