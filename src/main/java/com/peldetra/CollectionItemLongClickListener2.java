/*
 * A long press on a saved collection opens a confirm-delete dialog. The position is kept in
 * activity.pageSize for the later removal. The dialog is kept in activity.mapHelper so that either
 * button can close it.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.peldetra.utils.ScaledDialog;

class CollectionItemLongClickListener2 implements AdapterView.OnItemLongClickListener {

	final CollectionUpdateRunnable owner;
	
	CollectionItemLongClickListener2(CollectionUpdateRunnable owner){
		this.owner = owner;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		// DeleteResultRunnable2 removes the row at pageSize after a successful delete.
		owner.activity.pageSize = position;
		owner.activity.mapHelper = new ScaledDialog(owner.activity, R.layout.delete, R.style.Theme_dialog);
		
		owner.activity.mapHelper.show();
		owner.activity.mapHelper.setCanceledOnTouchOutside(true);
		
		TextView tv_title = (TextView)owner.activity.mapHelper.findViewById(R.id.content_tv);
		TextView yes = (TextView)owner.activity.mapHelper.findViewById(R.id.delete);
		TextView no = (TextView)owner.activity.mapHelper.findViewById(R.id.d_cancle);
		tv_title.setText("确定要删除收藏内容？");
		// The confirm listener captures this position for the delete request.
		yes.setOnClickListener(new DeleteConfirmClickListener(this, position));
		no.setOnClickListener(new CancelClickListener2(this));

		// Returning true consumes the long press.
		return true;
	}

	}
