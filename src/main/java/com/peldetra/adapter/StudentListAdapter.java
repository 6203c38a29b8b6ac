/*
 * Lists students as rows with nickname, phone number, address, sex, an optional time, a selection
 * checkbox and a dial icon. The selection lives in selectedPhones as phone numbers rather than row
 * positions, so each bind restores a reused checkbox from it. The checkbox listener updates that
 * list and flips the select-all button's image and selectAllFlag, while selectAll rewrites it
 * whole. The send button, wired on every bind, opens the SMS composer addressed to all selected
 * numbers, and the dial icon opens the dialer for its row.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.model.CheckState;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentListAdapter extends BaseAdapter {
	
	class StudentViewHolder{
		TextView nickNameView;
		TextView phoneView;
		CheckBox checkBox;
		ImageView phoneIcon;
		TextView addressView;
		TextView sexView;
		TextView timeView;
	}
	
	Context context;
	List items;
	/**
	 * Scratch buffer for the SMS recipient list; SmsClickListener appends to it and resets it to
	 * empty after starting the composer.
	 */
	String phoneNumbers = "";
	ImageView selectAllButton;
	private ImageView sendButton;
	private ArrayList checkStates = new ArrayList();
	/**
	 * One entry per check, keyed by phone number; unchecking removes every equal entry, so two
	 * students sharing a number are cleared together.
	 */
	ArrayList selectedPhones = new ArrayList();
	/**
	 * True while the button shows the select-all image, false once the selection count reaches the
	 * number of students.
	 */
	boolean selectAllFlag = true;

	public StudentListAdapter(Context context, List appList, ImageView imageView, ImageView sendImageView) {
		this.context = context;
		this.items = appList;
		this.selectAllButton = imageView;
		this.sendButton = sendImageView;
	}

	@Override
	public int getCount() {
		if(items != null && items.size() > 0){
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) { 
		

		StudentViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new StudentViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.agency_students_list, null);
			mViewHolder.nickNameView = (TextView) convertView.findViewById(R.id.ags_nickName_tv);
			mViewHolder.phoneView = (TextView) convertView.findViewById(R.id.ags_mobileNumber_tv);
			mViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.ags_cb);
			mViewHolder.phoneIcon = (ImageView) convertView.findViewById(R.id.ags_phone_iv);
			mViewHolder.addressView = (TextView) convertView.findViewById(R.id.address_tv);
			mViewHolder.sexView = (TextView) convertView.findViewById(R.id.sex_tv);
			mViewHolder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (StudentViewHolder) convertView.getTag();
		}
		
		try {
			CheckState checkState = new CheckState();
			checkState.setCheckBox(mViewHolder.checkBox);
			checkState.setPhone(((UserInfo) items.get(position)).getMobileNumber());
			checkStates.add(checkState);
			
			mViewHolder.nickNameView.setText(((UserInfo) items.get(position)).getNickName());
			mViewHolder.phoneView.setText(((UserInfo) items.get(position)).getMobileNumber());
			mViewHolder.addressView.setText("地址：" + ((UserInfo) items.get(position)).getAddress());
			// A null sex throws inside the try, and the empty catch skips the rest of this bind,
			// leaving the time, checkbox and listeners as the reused view had them; codes other
			// than 0 and 1 show no text.
			if(((UserInfo) items.get(position)).getSex().equals("0")){
				mViewHolder.sexView.setText("女");
			}else if(((UserInfo) items.get(position)).getSex().equals("1")){
				mViewHolder.sexView.setText("男");
			}else{
				mViewHolder.sexView.setText("");
			}
			// An empty or null time hides the view; otherwise it is made visible again, which a
			// reused row hidden for an earlier student needs.
			if(((UserInfo) items.get(position)).getTime() == null || ((UserInfo) items.get(position)).getTime().equals("")){
				mViewHolder.timeView.setVisibility(View.GONE);
			}else{
				mViewHolder.timeView.setText(AppUtils.getBeforeDot(((UserInfo) items.get(position)).getTime()));
				mViewHolder.timeView.setVisibility(View.VISIBLE);
			}
			
			// The listener is detached before setChecked so that restoring a reused checkbox's
			// state doesn't fire the previous row's listener and add or remove numbers.
			mViewHolder.checkBox.setOnCheckedChangeListener(null);
			mViewHolder.checkBox.setChecked(selectedPhones.contains(((UserInfo) items.get(position)).getMobileNumber()));
			mViewHolder.checkBox.setOnCheckedChangeListener(new StudentCheckedChangeListener(position));
			
			mViewHolder.phoneIcon.setOnClickListener(new DialClickListener(position));
			
			// Every bind installs a new send listener; each one reads the shared selection, so it
			// doesn't matter which row installed it.
			sendButton.setOnClickListener(new SmsClickListener());
			
		} catch (Exception e) {
		}
		return convertView;
	}

	/** Checks or clears every student, shown or not, as the select-all button does. */
	public void selectAll(boolean checked) {
		// Clearing first keeps repeated calls from stacking duplicates, and notifyDataSetChanged
		// makes visible rows rebind and re-read selectedPhones; the button image and selectAllFlag
		// are not touched here.
		selectedPhones.clear();
		if (checked) {
			for (int i = 0; i < items.size(); i++) {
				selectedPhones.add(((UserInfo) items.get(i)).getMobileNumber());
			}
		}
		notifyDataSetChanged();
	}
	
	private class StudentCheckedChangeListener implements OnCheckedChangeListener {
		
		private final int position;

		StudentCheckedChangeListener(int tag){
			this.position = tag;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				selectedPhones.add(((UserInfo) items.get(position)).getMobileNumber());
			}else{
				for(int i=0; i<selectedPhones.size(); i++){
					if(((String)selectedPhones.get(i)).equals(((UserInfo) items.get(position)).getMobileNumber())){
						selectedPhones.remove(i);
						// Stepping i back keeps the index on the element shifted into the removed
						// slot: for [a, b, b] with b unchecked, i=1 removes b, i returns to 1 and
						// removes the second b, leaving [a].
						i--;
					}
				}
			}
			// When every student is selected the button switches to "deselect all"
			if(selectedPhones.size() >= items.size()){
				selectAllButton.setBackgroundResource(R.drawable.ag_all_no);
				StudentListAdapter.this.selectAllFlag = false;
			}else{
				selectAllButton.setBackgroundResource(R.drawable.ag_all);
				StudentListAdapter.this.selectAllFlag = true;
			}
		}
	}
	
	private class SmsClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if(selectedPhones != null && selectedPhones.size() > 0){
				for(int m=0; m<selectedPhones.size(); m++){
					// Commas go only between numbers, so [111, 222] yields smsto:111,222.
					if(m != selectedPhones.size() - 1){
						phoneNumbers = phoneNumbers + ((String) (selectedPhones.get(m))) + ",";
					}else{
						phoneNumbers = phoneNumbers + ((String) (selectedPhones.get(m)));
					}
				}
				Uri uri = Uri.parse("smsto:"+phoneNumbers);  
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);  
				context.startActivity(intent);
				phoneNumbers = "";
			}else{
				Toast.makeText(context, "请选择发送对象", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	private class DialClickListener implements OnClickListener {
		private final int position;

		DialClickListener(int tag){
			this.position = tag;
		}
		
		@Override
		public void onClick(View v) {
			Uri uri = Uri.parse("tel:"+((UserInfo) items.get(position)).getMobileNumber());  
			// ACTION_DIAL opens the dialer with the number filled in; it doesn't place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL , uri);  
			context.startActivity(intent);
		}
	}

}
