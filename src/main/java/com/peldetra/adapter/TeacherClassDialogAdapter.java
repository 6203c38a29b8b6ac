/*
 * List adapter for a dialog that shows string resource ids from an int array, one row each, and
 * highlights the row whose text equals the selected class. Rows are recycled through a
 * DialogClassHolder that also remembers the text view's original size and colours, so a reused row
 * can be put back to its default look.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;

public class TeacherClassDialogAdapter extends BaseAdapter{

	private Context context;
	
	private int[] values;
	
	private String selectedClass;
	
	public TeacherClassDialogAdapter(Context context,int[] values,String selectedClass){
		this.values=values;
		this.context=context;
		this.selectedClass=selectedClass;
	}
	
	@Override
	public int getCount() {
		if(values!=null&&values.length>0){
			return values.length;
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return values[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		DialogClassHolder holder=null;
		if(convertView==null){
			holder=new DialogClassHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.teacher_class_dialog_adapter, null);
			holder.classTv=(TextView)convertView.findViewById(R.id.teacher_class_dialog_class);
			// Captured at inflation, before any row-specific change, so they hold the layout's own
			// values.
			holder.defaultTextSize=holder.classTv.getTextSize();
			holder.defaultTextColors=holder.classTv.getTextColors();
			convertView.setTag(holder);
		}else{
			holder=(DialogClassHolder)convertView.getTag();
		}
		
		if (values != null) {
			holder.classTv.setText(values[index]);
		}
		
		// The first row gets 18sp, since the one-argument setTextSize uses sp; other rows get back
		// the saved size in pixels, the unit getTextSize returns.
		if(index==0){
			holder.classTv.setTextSize(18);
		}else{
			holder.classTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
		}
		// The comparison is against the displayed text, so selectedClass must match that string; a
		// null selectedClass throws here.
		if(selectedClass.equals(holder.classTv.getText().toString())){
			holder.classTv.setTextColor(Color.rgb(0x3B, 0x83, 0xAA));
		}else{
			holder.classTv.setTextColor(holder.defaultTextColors);
		}
		return convertView;
	}
	
	class DialogClassHolder{
		TextView classTv;
		float defaultTextSize;
		ColorStateList defaultTextColors;
	}

}
