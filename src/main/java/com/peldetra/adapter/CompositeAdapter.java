/*
 * Merges several child adapters into one list and puts a header row before each one. addSection
 * registers a child under a key and adds the key text to headerAdapter. Every position lookup
 * walks sections in insertion order, subtracting each section's size (child count plus one header)
 * until the position falls inside a section. Headers use view type 0 and are disabled. Child view
 * types are shifted past the header type, so ListView recycling never hands one kind of row to
 * another.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.peldetra.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompositeAdapter extends BaseAdapter
{
	public final ArrayAdapter headerAdapter;
	public final Map sections = new LinkedHashMap();
	public String selectedKey;
	private Context context;
	public CompositeAdapter(Context context)
	{
		headerAdapter = new ArrayAdapter(context,
				R.layout.list_text);
		this.context = context;
	}
 
	/**
	 * An empty key falls back to section as both header text and map key. selectedKey ends up
	 * holding the last key added.
	 */
	public void addSection(String key, Adapter adapter, String section)
	{
		
		if(!key.equals(""))	
			selectedKey = key;
		else 
			selectedKey = section;
		headerAdapter.add(selectedKey);
		sections.put(selectedKey, adapter);
	}
 
	public int getCount()
	{
		if (sections != null)
		{
			int total = 0;
			for (Object adapter : sections.values())
				{
				// The +1 counts the section's header row. For example, sections of 2 and 3 items
				// give 3 + 4 = 7 rows.
				int count = ((Adapter) adapter).getCount() + 1;
				total += count;
				}
			return total;
		}
 
		return 0;
	}
 
	public Object getItem(int position)
	{
		for (Object section : sections.keySet())
		{
			Adapter adapter = (Adapter) sections.get(section);
			int size = adapter.getCount() + 1;
 
			// Trace with section A (2 items) and section B (3 items): position 4 passes A (size 3)
			// and leaves 1, which maps to B's item 0.
			if (position == 0)
				return section;
			if (position < size) return adapter.getItem(position - 1);
 
			// otherwise jump into next section
			position -= size;
		}
		return null;
	}
 
	public boolean isEnabled(int position)
	{
		return (getItemViewType(position) != 0);
	}
 
	public int getViewTypeCount()
	{
		int total = 1; // this is for the header
		for (Object adapter : sections.values())
			total += ((Adapter) adapter).getViewTypeCount();
		return total;
	}
 
	public int getItemViewType(int position)
	{
		// Type offsets accumulate per section. If A has 1 view type and B has 2, A's rows get type
		// 1 and B's rows get 2 or 3, matching a getViewTypeCount of 4.
		int type = 1;
		for (Object section : sections.keySet())
		{
			Adapter adapter = (Adapter) sections.get(section);
			int size = adapter.getCount() + 1;
 
			if (position == 0) return 0;
			if (position < size) return type + adapter.getItemViewType(position - 1);
 
			// otherwise jump into next section
			position -= size;
			type += adapter.getViewTypeCount();
		}
		// A position past the last row matches no section.
		return -1;
	}
 
	public long getItemId(int position)
	{
		return position;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int sectionnum = 0;
		for (Object section : this.sections.keySet())
		{
			Adapter adapter = (Adapter) sections.get(section);
			int size = adapter.getCount() + 1;
 
			// Headers are appended in the same order as map insertion, so sectionnum indexes the
			// matching header.
			if (position == 0) return headerAdapter.getView(sectionnum,
					convertView, parent);
			if (position < size) return adapter.getView(position - 1,
					convertView, parent);
 
			// otherwise jump into next section
			position -= size;
			sectionnum++;
		}
		return null;
	}
 
}
