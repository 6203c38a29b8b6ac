/*
 * Maps a checked status radio button to a label on the activity's state button and a status id
 * string, then dismisses the type dialog. Each of the six known buttons sets both fields together,
 * so statusId and the visible label stay in step. Any other id leaves both unchanged and keeps the
 * dialog open.
 */
package com.learn.agency;

import android.widget.RadioGroup;

import com.peldetra.R;

/**
 * 状态选中，选中后关闭
 *
 */
class AgencyClassStatusCheckListener implements RadioGroup.OnCheckedChangeListener {

    final AgencyClassActivity activity;
    
    AgencyClassStatusCheckListener(final AgencyClassActivity activity) {
	this.activity = activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
	// Example: checking R.id.ed sets the teacher_class_report label and statusId "4", while
	// checking R.id.all sets teacher_class_all and "1".
	switch (checkedId)
	{
	    case R.id.enroll:
		this.activity.stateButton.setText(R.string.teacher_class_studenting);
		this.activity.statusId = "3";
		// The null check lets the listener fire before the dialog has been created.
		if (activity.typeDialog != null)
		    activity.typeDialog.dismiss();
		break;
	    case R.id.ed:
		this.activity.stateButton.setText(R.string.teacher_class_report);
		this.activity.statusId = "4";
		if (activity.typeDialog != null)
		    activity.typeDialog.dismiss();
		break;
	    case R.id.order:
		this.activity.stateButton.setText(R.string.teacher_class_ready);
		this.activity.statusId = "2";
		if (activity.typeDialog != null)
		    activity.typeDialog.dismiss();
		break;
	    case R.id.before:
		this.activity.stateButton.setText(R.string.no_states);
		this.activity.statusId = "6";
		if (activity.typeDialog != null)
		    activity.typeDialog.dismiss();
		break;
	    case R.id.ing:
		this.activity.stateButton.setText(R.string.teacher_class_book);
		this.activity.statusId = "5";
		if (activity.typeDialog != null)
		    activity.typeDialog.dismiss();
		break;
	    case R.id.all:
		this.activity.stateButton.setText(R.string.teacher_class_all);
		this.activity.statusId = "1";
		if (activity.typeDialog != null)
		    activity.typeDialog.dismiss();
		break;

	    default:
		break;
	}
    }
}
