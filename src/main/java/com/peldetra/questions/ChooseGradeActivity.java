/*
 * Shows a screen of grade choices split into three sections, each a grid that stays hidden until
 * data arrives. onCreate binds the views, reads the current grade name from the launching intent
 * and calls loadGrades. loadGrades shows a loading dialog and starts a GradeLoadThread bound to
 * this activity. showGrades then walks gradeGroups. For each non-empty group whose name matches
 * one of three fixed labels, it reveals that section and gives its grid an adapter and a click
 * listener carrying the group index.
 */
package com.peldetra.questions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.CategoryInfo;
import com.peldetra.adapter.ChooseGradeAdapter;
import com.peldetra.LoadingDialog;

import java.util.ArrayList;

import kankan.wheel.widget.MyGridView;

public class ChooseGradeActivity extends BaseActivity implements
		View.OnClickListener {

	private String gradeName;
	private ImageView closeButton;
	private ImageView backButton;
	private LinearLayout juniorLayout;
	private LinearLayout seniorLayout;
	private LinearLayout primaryLayout;
	private MyGridView seniorGrid;
	private MyGridView juniorGrid;
	private MyGridView primaryGrid;
	ProgressDialog loadingDialog;

	/**
	 * Raw list that showGrades reads as CategoryInfo groups, casting each element. It is
	 * package-private and is never assigned in this class.
	 */
	ArrayList gradeGroups;
	StringBuffer textBuffer = new StringBuffer();
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosegrade_activity);
		initViews();

		Intent intent = getIntent();
		// Passed unchanged to each ChooseGradeAdapter, and null when the intent has no such extra.
		gradeName = intent.getStringExtra("GradeName");
		loadGrades();
	}

	private void initViews() {
		closeButton = (ImageView) findViewById(R.id.choosegrade_close);
		closeButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.choosegrade_back);
		backButton.setOnClickListener(this);		

		juniorLayout = (LinearLayout) findViewById(R.id.choosegrade_chull);
		seniorLayout = (LinearLayout) findViewById(R.id.choosegrade_gaoll);
		primaryLayout = (LinearLayout) findViewById(R.id.choosegrade_xiaoll);
		seniorGrid = (MyGridView) findViewById(R.id.choosegrade_gaogv);
		juniorGrid = (MyGridView) findViewById(R.id.choosegrade_chugv);
		primaryGrid = (MyGridView) findViewById(R.id.choosegrade_xiaogv);

	}

	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.choosegrade_close:
			finish();
			break;
		case R.id.choosegrade_back:
			finish();
			break;
		}
	}

	private void loadGrades() {
		startSessionCheck();
		GradeLoadThread kt = new GradeLoadThread(this);
		kt.start();
	}

	Runnable gradeRunnable = new GradeRefreshTask(this);

	String selectedGrade;

	/**
	 * A group is routed only by an exact name match: 高中, 初中 or 小学. A group with any other name, or
	 * with no children, leaves every section hidden. If two groups share a name, the later one
	 * replaces the earlier adapter and listener. The index i given to each listener points back
	 * into gradeGroups.
	 */
	final void showGrades() {
		for (int i = 0; i < gradeGroups.size(); i++) {
			if (((CategoryInfo) gradeGroups.get(i)).getChildren().size() > 0) {
				if (((CategoryInfo) gradeGroups.get(i)).getName().equals("高中")) {
					seniorLayout.setVisibility(View.VISIBLE);
					seniorGrid.setVisibility(View.VISIBLE);
					ChooseGradeAdapter adapter = new ChooseGradeAdapter(this,
							((CategoryInfo) gradeGroups.get(i)).getChildren(),
							gradeName);
					seniorGrid.setAdapter(adapter);
					seniorGrid.setOnItemClickListener(new GradeItemClickListener(this,i));
				} else if (((CategoryInfo) gradeGroups.get(i)).getName()
						.equals("初中")) {
					juniorLayout.setVisibility(View.VISIBLE);
					juniorGrid.setVisibility(View.VISIBLE);

					ChooseGradeAdapter adapter = new ChooseGradeAdapter(this,
							((CategoryInfo) gradeGroups.get(i)).getChildren(),
							gradeName);
					juniorGrid.setAdapter(adapter);
					juniorGrid.setOnItemClickListener(new GradeItemSelectListener(this,i));
				} else if (((CategoryInfo) gradeGroups.get(i)).getName()
						.equals("小学")) {
					primaryLayout.setVisibility(View.VISIBLE);
					primaryGrid.setVisibility(View.VISIBLE);
					ChooseGradeAdapter adapter = new ChooseGradeAdapter(this,
							((CategoryInfo) gradeGroups.get(i)).getChildren(),
							gradeName);
					primaryGrid.setAdapter(adapter);
					primaryGrid.setOnItemClickListener(new GradeItemPickListener(this,i));
				}
			}
		}
	}

	/**
	 * Only creates and shows the loading dialog, keeping it in the package-private loadingDialog
	 * field. A failure to show it is printed, and loading still proceeds.
	 */
	public void startSessionCheck() {

		try {
			this.loadingDialog = new LoadingDialog(this,
					R.style.LoadingDialog);
			this.loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
