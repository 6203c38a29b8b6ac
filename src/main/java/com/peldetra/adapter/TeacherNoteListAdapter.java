/*
 * List adapter that shows NoteItem entries with course and class name, agency and note count,
 * recycling rows through a TeacherNoteHolder stored in the view tag. A null or empty list gives
 * zero rows.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.NoteItem;

import java.util.List;

public class TeacherNoteListAdapter extends BaseAdapter{
	private Context context;
	private List items;
	public TeacherNoteListAdapter(Context context,List items){
		this.context=context;
		this.items=items;
	}
	@Override
	public int getCount() {
		if(items!=null&&items.size()>0){
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int groupPosition) {
		return items.get(groupPosition);
		
	}

	@Override
	public long getItemId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getView(final int groupPosition, View convertView, ViewGroup parent) {
		TeacherNoteHolder holder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.teacher_note_list, null);
			holder=new TeacherNoteHolder();
			holder.nameTv=(TextView)convertView.findViewById(R.id.tnl_name_tv);
			holder.agencyTv=(TextView)convertView.findViewById(R.id.tnl_agency_tv);
			holder.numTv=(TextView)convertView.findViewById(R.id.tnl_num_tv);
			convertView.setTag(holder);
		}else{
			holder=(TeacherNoteHolder)convertView.getTag();
		}
		try{
			// Course and class names are joined with no separator, e.g. "Math" and "A1" give
			// "MathA1"; a note count of 3 shows as "3个".
			holder.nameTv.setText(((NoteItem)items.get(groupPosition)).getCourseName()+""+((NoteItem)items.get(groupPosition)).getClassName());
			holder.agencyTv.setText(((NoteItem)items.get(groupPosition)).getAgencyName());
			holder.numTv.setText(((NoteItem)items.get(groupPosition)).getNoteCount()+"个");
		}catch(Exception e){
			
		}
	
		// Binding errors above are ignored, so a recycled row may still show an earlier item's
		// text.
		return convertView;
	}


	

}
