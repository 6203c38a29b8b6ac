/*
 * Builds every ClassNameInfo row from a fresh addtnews_list inflation, ignoring the recycled view.
 * It keeps each row's check state in a map keyed by position, so a row rebuilt after scrolling
 * shows the same tick. Callers read the result through isChecked once the user has ticked boxes.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.ClassNameInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Lists ClassNameInfo rows with an optional checkbox, arrow, agency and area. A row is checked
 * when allChecked is set, or, with showChecked, when its name is in selectedNames, until the user
 * ticks or clears its box; checkedStates keeps that by position, shown or not.
 */
public class NewsCheckAdapter extends BaseAdapter {
	private Context context;
	private List list;
	/**
	 * Read only when allChecked is false and showChecked is true, and it must be non-null in that
	 * case.
	 */
	private String[] selectedNames;
	/**
	 * Controls only whether the checkbox is visible; it is a boxed value, so a null here throws
	 * when getView unboxes it.
	 */
	private Boolean checkedAll;
	private Boolean hideArrow;
	private Boolean allChecked;
	private boolean showChecked;
	/**
	 * Holds the last row built; each call to getView overwrites it.
	 */
	private View view;
	private HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	public NewsCheckAdapter(final Context c, final List l,
			final String[] selectedNames, final Boolean checkedAll,
			final boolean hideArrow, final boolean allChecked,
			final boolean showChecked) {
		this.context = c;
		this.list = l;
		this.selectedNames = selectedNames;
		this.checkedAll = checkedAll;
		this.hideArrow = hideArrow;
		this.allChecked = allChecked;
		this.showChecked = showChecked;
	}

	public int getCount() {
		int count = 0;
		if (list != null && list.size() > 0) {
			count = list.size();
		} else {
			count = 0;
		}
		return count;
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View c, ViewGroup parent) {
		view = c;
		// A new view is inflated on every call, so the agency, area, checkbox and arrow start from
		// the layout's defaults and need no reset.
		view = LayoutInflater.from(context).inflate(R.layout.addtnews_list,
				null);

		CheckBox checkBox = (CheckBox) view.findViewById(R.id.atnl_cb);
		TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
		ImageView arrowIv = (ImageView) view.findViewById(R.id.arrows_iv);
		TextView agencyTv = (TextView) view.findViewById(R.id.add_news_agency);
		TextView areaTv = (TextView) view.findViewById(R.id.add_news_area);
		if (!(((ClassNameInfo) list.get(position)).getAgency() == null)) {
			agencyTv.setVisibility(View.VISIBLE);
			agencyTv.setText(((ClassNameInfo) list.get(position)).getAgency());
		}
		if (!(((ClassNameInfo) list.get(position)).getArea() == null)) {
			areaTv.setVisibility(View.VISIBLE);
			areaTv.setText(((ClassNameInfo) list.get(position)).getArea());
		}
		
		if(checkedAll){
			checkBox.setVisibility(View.VISIBLE);
		}
		
		if (!hideArrow) {
			arrowIv.setVisibility(View.VISIBLE);
		}

		if (allChecked) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
			if (showChecked) {
				// Names are compared with equals, so the match is exact and case-sensitive; the
				// first hit checks the box and stops the loop.
				for (int i = 0; i < selectedNames.length; i++) {
					if (selectedNames[i]
							.equals(((ClassNameInfo) list.get(position)).getName())) {
						checkBox.setChecked(true);
						break;
					}
				}
			}
		}
		// A stored state overrides the flags, so a box the user cleared stays cleared when its row
		// is rebuilt.
		if (checkedStates.containsKey(position)) {
			checkBox.setChecked(checkedStates.get(position));
		}
		// The state is recorded before the listener is attached, so the setChecked calls above do
		// not trigger it, and the map then matches the box on screen.
		checkedStates.put(position, checkBox.isChecked());
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// position is the final parameter captured by this listener, so each box writes
				// only its own entry.
				checkedStates.put(position, isChecked);
			}
		});

		try {
			nameTv.setText(((ClassNameInfo) list.get(position)).getName());
		} catch (Exception e) {
		}

		return view;
	}

	/** Whether the row at position is checked; a row never shown is checked when allChecked is. */
	public boolean isChecked(int position) {
		return checkedStates.containsKey(position) ? checkedStates.get(position) : allChecked;
	}

}
