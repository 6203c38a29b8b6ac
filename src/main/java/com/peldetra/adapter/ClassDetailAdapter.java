/*
 * Shows each Course as one recycled text line: title, recruited count with a fixed unit suffix,
 * and teacher name, separated by two spaces. A view holder on each row's tag limits the text view
 * lookup to the first inflation.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Course;

import java.util.ArrayList;

public class ClassDetailAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList items;
	
	public ClassDetailAdapter(Context context,ArrayList items)
	{
		this.context = context;
		this.items = items;
	}

	public int getCount()
	{
		return items!=null && items.size()>0?items.size():0;
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ClassDetailViewHolder viewHolder = null;
		if(convertView == null) 
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.ag_class_detail_list, null);
			viewHolder = new ClassDetailViewHolder();
			viewHolder.infoView = (TextView)convertView.findViewById(R.id.agcd_info_tv);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ClassDetailViewHolder)convertView.getTag();
		}
		// String.valueOf and append both render a null field as "null". There is no try block
		// here, so a non-Course item throws out of getView.
		viewHolder.infoView.setText((new StringBuilder(String.valueOf(((Course)items.get(position)).getTitle()))).append("  ").append(((Course)items.get(position)).getRecruitedCount()).append("\u4EBA  ").append(((Course)items.get(position)).getTeacherName()).toString());
		return convertView;
	}

	public class ClassDetailViewHolder
	{

		TextView infoView;

		public ClassDetailViewHolder()
		{
		}
	}

}
