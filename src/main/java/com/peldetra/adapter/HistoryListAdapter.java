/*
 * Shows history rows from HistoryItem entries in one of three layouts chosen by the type string
 * given at construction. Because type is fixed for the adapter, every row takes the same branch,
 * so recycled views, cached through a HistoryViewHolder tag, only ever get the same set of fields
 * overwritten. Dial listeners created on each bind capture the current position and read the items
 * and context fields, which is why those two fields are package-private.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.HistoryItem;

import java.util.List;

public class HistoryListAdapter extends BaseAdapter{
	Context context;
	List items;
	private String type;
	
	public HistoryListAdapter(Context context,List items,String type){
		this.context=context;
		this.items=items;
		this.type=type;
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
		HistoryViewHolder historyViewHolder;
		if (convertView == null) {
			historyViewHolder=new HistoryViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.myhistory_list, null);
			historyViewHolder.nameText=(TextView)convertView.findViewById(R.id.mhl_name);
			historyViewHolder.telIcon=(ImageView)convertView.findViewById(R.id.mhl_tel);
			historyViewHolder.dateText=(TextView)convertView.findViewById(R.id.mhl_date);
			historyViewHolder.date1Text=(TextView)convertView.findViewById(R.id.mhl_date1);
			historyViewHolder.timeText=(TextView)convertView.findViewById(R.id.mhl_time);
			historyViewHolder.agencyText=(TextView)convertView.findViewById(R.id.mhl_agency);
			
			convertView.setTag(historyViewHolder);
		}else{
			historyViewHolder=(HistoryViewHolder)convertView.getTag();
		}
		try {
			// A type other than "1", "2" or "3" sets no fields at all, and a null type throws,
			// which the catch logs.
			if (type.equals("1")) {
				historyViewHolder.telIcon.setVisibility(View.GONE);
				historyViewHolder.agencyText.setVisibility(View.VISIBLE);
				
				// The shown name is the prefix and suffix joined with nothing between them.
				historyViewHolder.nameText.setText(((HistoryItem)items.get(position)).getNamePrefix()+((HistoryItem)items.get(position)).getNameSuffix());
				historyViewHolder.agencyText.setText(((HistoryItem)items.get(position)).getAgencyName());
				historyViewHolder.date1Text.setText(((HistoryItem)items.get(position)).getStartDate()+" 至 "+((HistoryItem)items.get(position)).getEndDate());
			}else if (type.equals("2")) {
				historyViewHolder.telIcon.setVisibility(View.GONE);
				historyViewHolder.nameText.setText(((HistoryItem)items.get(position)).getName());
				historyViewHolder.agencyText.setVisibility(View.GONE);
				// Keeps the first 16 characters of the time. A shorter one is shown as it is.
				String shareTime = ((HistoryItem)items.get(position)).getTime();
				historyViewHolder.date1Text.setText(shareTime.length() > 16 ? shareTime.substring(0, 16) : shareTime);
			}else if (type.equals("3")) {
				historyViewHolder.telIcon.setVisibility(View.VISIBLE);
				historyViewHolder.agencyText.setVisibility(View.GONE);
				String time=((HistoryItem)items.get(position)).getTime();
				// Same cut as for type "2": a 19-character time keeps its first 16 characters, a
				// shorter one is shown whole.
				historyViewHolder.timeText.setText(time.length() > 16 ? time.substring(0, 16) : time);
				historyViewHolder.nameText.setText(((HistoryItem)items.get(position)).getAgencyName());
				historyViewHolder.dateText.setText(((HistoryItem)items.get(position)).getTel());
				// The phone number goes into dateText here, and tapping it dials the same number
				// as the icon.
				historyViewHolder.dateText.setOnClickListener(new DialClickListener2(this, position));
			}
			// Replacing the listener on every bind keeps a recycled row from dialing the item it
			// showed before; it is set even when the icon is hidden.
			historyViewHolder.telIcon.setOnClickListener(new DialButtonClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	class HistoryViewHolder {
		 TextView nameText;
		 ImageView telIcon;
		 TextView dateText;
		 TextView date1Text;
		 TextView timeText;
		 TextView agencyText;
	}
}
