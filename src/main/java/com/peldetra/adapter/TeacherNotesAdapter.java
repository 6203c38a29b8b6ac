/*
 * List adapter that shows NoteBean entries with the note name plus a fixed suffix and the class
 * date, recycling rows through a TeacherNotesHolder. The plus icon is wired to
 * AddNoteClickListener, which reads context and items from this adapter's package-visible fields
 * to open the add-note screen. getView also parses each item's date into startDate and records
 * currentDate in shared fields, so after a bind they hold the values for the row bound most
 * recently.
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
import com.peldetra.model.NoteBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeacherNotesAdapter extends BaseAdapter{
	Context context;
	List items;
	private String suffix;
	private Date currentDate;
	private Date startDate;
	public TeacherNotesAdapter(Context context,List items,String inputSuffix){
		this.context=context;
		this.items=items;
		this.suffix=inputSuffix;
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
		// A new formatter is made on each call; the pattern expects year-month-day text joined by
		// hyphens.
		SimpleDateFormat sdf   =new  SimpleDateFormat("yyyy-MM-dd");
		TeacherNotesHolder holder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.teacher_notes_list, null);
			holder=new TeacherNotesHolder();
			holder.nameTv=(TextView)convertView.findViewById(R.id.tnlt_name_tv);
			holder.timeTv=(TextView)convertView.findViewById(R.id.tnlt_time_tv);
			holder.plusIv=(ImageView)convertView.findViewById(R.id.plus_iv);
			holder.updateIv=(ImageView)convertView.findViewById(R.id.update_iv);
			holder.iconIv=(ImageView)convertView.findViewById(R.id.iv);
			// Visibility is set only at inflation: iv stays hidden and img stays shown for the
			// life of the row, since later binds do not touch them.
			holder.iconIv.setVisibility(View.GONE);
			holder.pictureIv=(ImageView)convertView.findViewById(R.id.img);
			holder.pictureIv.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		}else{
			holder=(TeacherNotesHolder)convertView.getTag();
		}
		// A parse failure only prints its trace, and startDate then keeps the value from the
		// previously bound row.
		try {
			startDate = sdf.parse(((NoteBean)items.get(groupPosition)).getClassDate());
			currentDate=new Date();
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		try{
			// The constructor's suffix is appended directly to the name, with no space between
			// them.
			holder.nameTv.setText(((NoteBean)items.get(groupPosition)).getName()+this.suffix);
			holder.timeTv.setText("上课日期:"+((NoteBean)items.get(groupPosition)).getClassDate());
			holder.updateIv.setVisibility(View.GONE);
			// A new listener per bind carries this row's position to the click.
			holder.plusIv.setOnClickListener(new AddNoteClickListener(this,groupPosition));
		}catch(Exception e){
			
		}
	
		return convertView;
	}


	

}
