/*
 * On click, swaps the route's start and end. The two text fields exchange their text and
 * activity.startNode and activity.endNode exchange places, so each label stays paired with its
 * plan node.
 */
package com.peldetra;

import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.search.route.PlanNode;

class SwapRouteClickListener implements View.OnClickListener {

	final MymapActivity activity;
	
	private final EditText toText;
	private final EditText fromText;
	
	SwapRouteClickListener(MymapActivity activity, EditText fromText, EditText toText){
		this.activity = activity;
		this.fromText = fromText;
		this.toText = toText;
	}
	
	@Override
	public void onClick(View view) {
		String start = fromText.getText().toString();
		String end = toText.getText().toString();
		fromText.setText(end);
		toText.setText(start);
		// tempNode holds the old start because startNode is overwritten before endNode receives
		// it.
		PlanNode tempNode = activity.startNode;
		activity.startNode = activity.endNode;
		activity.endNode = tempNode;
	}

}
