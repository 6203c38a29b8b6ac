/*
 * Shows a checkable list of Contact rows with name, phone, sex, add time and address, and lets the
 * user call one contact or send a text to all checked contacts. Each row's checkbox gets a
 * SelectionChangeListener and its phone icon gets a CallClickListener; both receive this adapter
 * and the row position. These listeners read and change the package-private contacts, selected and
 * context fields directly. sendSms joins the checked contacts' phone numbers into one smsto
 * address and opens a messaging app.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.model.Contact;
import com.peldetra.utils.AppUtils;

import java.util.ArrayList;

public class ContactListAdapter extends BaseAdapter {

	Context context;

	ArrayList contacts;

	/**
	 * Contacts whose row checkbox is checked. SelectionChangeListener and selectAll add or remove
	 * entries, and sendSms reads them.
	 */
	ArrayList selected = new ArrayList();

	/**
	 * Reset to empty and rebuilt on every sendSms call.
	 */
	private String recipients = "";
	
	private ArrayList pending = new ArrayList();
	public ContactListAdapter(Context context, ArrayList contacts) {
		this.context = context;
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		if(contacts != null && contacts.size() > 0) return contacts.size();
		else return 0;
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableItemHolder holder;
		if (convertView == null) {
			holder = new CheckableItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.teacher_student_list, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.ts_name_tv);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.ts_phone_tv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.tsl_cb);
			holder.iconView = (ImageView) convertView.findViewById(R.id.ts_phone_iv);
			holder.gradeView = (TextView) convertView.findViewById(R.id.tearcher_student_list_sex);
			holder.priceView = (TextView) convertView.findViewById(R.id.teacher_student_list_add_time);
			holder.dateView = (TextView) convertView.findViewById(R.id.tearcher_student_list_address);

			convertView.setTag(holder);
		} else {
			holder = (CheckableItemHolder) convertView.getTag();
		}
		try{
			
			// A sex value of "0" shows 女; any other value, including null, shows 男.
			if(((Contact) contacts.get(position)).getSex() != null && ((Contact) contacts.get(position)).getSex().equals("0")){
				holder.gradeView.setText("女");
			}else{
				holder.gradeView.setText("男");
			}
			
			
			if(((Contact) contacts.get(position)).getAddTime() != null && !((Contact) contacts.get(position)).getAddTime().equals("")){
				// A non-empty add time is shown after passing through AppUtils.getBeforeDot. A
				// null or empty value hides the view, so no stale text from a recycled row stays
				// visible.
				holder.priceView.setText(AppUtils.getBeforeDot(((Contact) contacts.get(position)).getAddTime()));
				holder.priceView.setVisibility(View.VISIBLE);
			}else{
				holder.priceView.setVisibility(View.GONE);
			}
			
			if(((Contact) contacts.get(position)).getAddress() != null && !((Contact) contacts.get(position)).getAddress().equals("")){
				holder.dateView.setText("地址："+((Contact) contacts.get(position)).getAddress());
				holder.dateView.setVisibility(View.VISIBLE);
			}else{
				holder.dateView.setVisibility(View.GONE);
			}
			


			holder.titleView.setText(((Contact) contacts.get(position)).getName());
			holder.subtitleView.setText(((Contact) contacts.get(position)).getPhone());
			
			// The listener is cleared before setChecked. Otherwise, setting the state of a
			// recycled row would fire the old row's listener and add or remove the wrong contact
			// in selected.
			holder.checkBox.setOnCheckedChangeListener(null);
			// The checked state comes from selected, not from the view, so rows keep the right
			// state as they scroll and are recycled.
			holder.checkBox.setChecked(selected.contains(contacts.get(position)));
			holder.checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this,position));

			// A new listener is created on each bind so it captures the current position, because
			// a recycled row can show a different position.
			holder.iconView.setOnClickListener(new CallClickListener(this,position));
		}catch(Exception e){

		}
		return convertView;
	}

	/** Checks or clears every contact, shown or not, as the select-all button does. */
	public void selectAll(boolean checked) {
		// selectAll(true) copies every contact into selected. The refresh then rebinds the visible
		// rows, and their checkboxes read their state from selected.
		selected.clear();
		if (checked) {
			selected.addAll(contacts);
		}
		notifyDataSetChanged();
	}
	public void sendSms(){
		try{
		 recipients = "";
		// With nothing checked, a toast asks the user to choose recipients and no intent is sent.
		if(selected == null || selected.size() == 0){
			Toast.makeText(context, "请选择发送对象", Toast.LENGTH_SHORT).show();
			return;
		}
		// Phone numbers are joined with commas and no trailing comma; for example, phones 123 and
		// 456 give "123,456".
		for(int i=0;i<selected.size();i++){
			
			  if(i != selected.size() - 1){
				  recipients = recipients + ((Contact)selected.get(i)).getPhone() + ",";
			  }else{
				  recipients = recipients + ((Contact)selected.get(i)).getPhone();
			  }
			
		}
		
			// ACTION_SENDTO with an smsto URI opens a messaging app addressed to those numbers.
			// Any failure is swallowed.
			if(recipients != null  && ! recipients.equals("")){
				Uri uri = Uri.parse("smsto:"+recipients);
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				context.startActivity(intent);
			}
		
		}catch(Exception e){
			
		}
	}
	

}
