/*
 * A full-screen picker for a two-level type hierarchy. onCreate stretches the window, reads the
 * selectItem and typeName extras, shows a loading dialog and starts TypeDataLoadThread. fetchTypes
 * downloads the type JSON, falls back to the copy cached in UserPrefs when the response is empty,
 * and refreshes that cache otherwise. bindLists shows typeB in the left list and, for a non-zero
 * selection, shows the chosen parent and its children from typeA in the right list. A touch that
 * no child view consumes closes the picker with a closing animation.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.peldetra.adapter.BigTypeAdapter;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

public class TypeDialogActivity extends BaseActivity {

	private ListView bigList;
	ArrayList typeA;
	ArrayList typeB;
	ArrayList typeC;
	int selectItem = 0;
	BigTypeAdapter bigAdapter;
	ListView smallList;
	ArrayList selectedList;
	private UserPrefs session;
	ProgressDialog loadingDialog;
	String typeName;

	/**
	 * Built with this activity so that it can act on data loaded by TypeDataLoadThread.
	 */
	Handler handler = new TypeDialogHandler(this);

	/**
	 * 类型的activity页面加载dialog
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.type_dialog);
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = WindowManager.LayoutParams.FILL_PARENT;
		p.height = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(p);
		session = new UserPrefs(this);
		bigList = (ListView) findViewById(R.id.type_big_lv);
		smallList = (ListView) findViewById(R.id.type_small_lv);
		selectItem = getIntent().getIntExtra("selectItem", 0);
		typeName = getIntent().getStringExtra("typeName");
		startSessionCheck();
	}
	
	public void startSessionCheck()  {
        showLoading();
        new TypeDataLoadThread(this).start();
	}

	/**
	 * Performs a blocking GET, so it must run off the main thread. If anything throws, it returns
	 * typeC unchanged, which is null before the first successful parse.
	 */
	final ArrayList fetchTypes (){
		try {
			String trainTypeUrl = "http://api.example:8086/eduapp/trainInterface.do?getType";
			String typeJson = new ApiClient().httpGetText(trainTypeUrl);
			// An empty or null response falls back to the cached JSON; a non-empty one is saved as
			// the new cache before it is parsed.
			if ((typeJson == null) || (typeJson.equals(""))) 
				typeJson = session.getTypeJson();
			else 
				session.saveTypeJson(typeJson);
			typeC = new ApiClient().parseTypePair(typeJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return typeC;
	}	

	/**
	 * Needs typeA and typeB already filled, with typeB holding more than selectItem entries.
	 */
	public void bindLists() {
		selectedList = new ArrayList();
		bigAdapter = new BigTypeAdapter(getApplicationContext(), typeB);
		bigList.setAdapter(bigAdapter);
		bigAdapter.setSelectedPosition(selectItem);
		bigAdapter.notifyDataSetChanged();
		selectedList.clear();
		// Position 0 builds no right-hand list, so smallList keeps whatever adapter it already
		// had.
		if (selectItem != 0) {
			// A copy of the selected parent goes first, so the right list starts with the parent
			// itself.
			com.peldetra.model.TypeItem big = new com.peldetra.model.TypeItem();
			big.setName(((com.peldetra.model.TypeItem) typeB.get(selectItem)).getName());
			big.setId(((com.peldetra.model.TypeItem) typeB.get(selectItem)).getId());
			selectedList.add(big);
			for (int i = 0; i < typeA.size(); i++) {
				// Items whose parentId is "-1" are top-level and are skipped. Others are kept when
				// their parentId equals the selected parent's id; for example, a selected id "3"
				// keeps every item whose parentId is "3".
				if (!((com.peldetra.model.TypeItem) typeA.get(i)).getParentId().equals("-1")) {
					if (((com.peldetra.model.TypeItem) typeB.get(selectItem)).getId()
							.equals(((com.peldetra.model.TypeItem) typeA.get(i)).getParentId())) {
						selectedList.add((com.peldetra.model.TypeItem) typeA.get(i));
					}
				}
			}
			SmallTypeAdapter smallAdapter = new SmallTypeAdapter(
					getApplicationContext(), selectedList, typeName);
			smallList.setAdapter(smallAdapter);
		}
		bigList.setOnItemClickListener(new TypeItemClickListener(this));

		smallList.setOnItemClickListener(new TypeSelectClickListener(this));

	}

	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent receives only touches that no view consumed, so a tap outside the
		// lists closes the picker.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			finish();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs activity_close as the exit animation, with no enter animation for the screen
		// revealed underneath.
		overridePendingTransition(R.anim.activity_close, 0);
	}

}
