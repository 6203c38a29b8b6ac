/*
 * Lists news entries from NewsBean items, with a title built from the names in each entry's user
 * list, plus the date and the content. Rows are recycled through a NewsViewHolder stored as the
 * view tag. The details field is reassigned on every bind and only read within that bind.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.NewsBean;
import com.peldetra.model.UserInfo;

import java.util.List;

public class NewsListAdapter2 extends BaseAdapter{
	private Context context;
    private List items;
    private List details;
    
    public NewsListAdapter2(Context context,List items){
    	this.context=context;
    	this.items=items;
    }

	@Override
	public int getCount() {
		return (items!=null&&items.size() > 0) ? items.size(): 0;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		NewsViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new NewsViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.news_list, null);
			viewHolder.titleText=(TextView)convertView.findViewById(R.id.name_tv);
			viewHolder.numText = (TextView)convertView.findViewById(R.id.num_tv);
			viewHolder.contentText=(TextView)convertView.findViewById(R.id.context_tv);
			viewHolder.timeText=(TextView)convertView.findViewById(R.id.time_tv);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (NewsViewHolder)convertView.getTag();
		}
		// Any exception here is swallowed without logging, leaving the fields not yet set showing
		// the recycled row's old values.
		try {
			details = ((com.peldetra.model.NewsBean)items.get(position)).getUserList();
			String userName = "";
			if (details !=null) {
				// Names are joined with ";" and no trailing separator: users A, B and C give
				// "A;B;C".
				for (int i = 0; i < details.size(); i++) {
					UserInfo userInfo = (UserInfo)details.get(i);
					if (i < details.size()-1) {
						userName = userName + userInfo.getName()+";";
					}else{
						userName= userName+userInfo.getName();
					}
				}
			}
			// With more than one user the title always ends in "...": "A;B" becomes "A;B...", and
			// a joined string over 15 characters is first cut to its first 15. A single user shows
			// the name as is, and a null or empty list shows "".
			if (details!=null&&details.size()>1) {
				if (userName.length()>15) {
					viewHolder.titleText.setText(userName.substring(0, 15)+"...");
				}else{
					viewHolder.titleText.setText(userName+"...");
				}
			}else{
				viewHolder.titleText.setText(userName);
			}
			
			// Keeps the first 16 characters of the date. A shorter date is shown whole.
			String date = ((NewsBean)items.get(position)).getDate();
			viewHolder.timeText.setText(date.length() > 16 ? date.substring(0, 16) : date);
			// Four spaces are prefixed to indent the start of the content.
			viewHolder.contentText.setText("    "+((NewsBean)items.get(position)).getContent());
		} catch (Exception e) {
		}
		return convertView;
	}
	class NewsViewHolder {
		TextView titleText;
		TextView numText;
		TextView contentText;
		TextView timeText;
	}
}
