/*
 * Swaps the texts of the from and to fields and the activity's start and end route nodes, so the
 * next route search runs in the reverse direction.
 */
package com.peldetra;

import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.search.route.PlanNode;

class RouteSwapClickListener implements View.OnClickListener{
    final AgencyMapActivity activity;
    private final EditText fromText;
    private final EditText toText;

    RouteSwapClickListener(AgencyMapActivity agencymapactivity, EditText fromText, EditText toText) {
        activity = agencymapactivity;
        this.fromText = fromText;
        this.toText = toText;
    }

    @Override
    public void onClick(View v) {
        String from = fromText.getText().toString();
        String to = toText.getText().toString();
        fromText.setText(to);
        toText.setText(from);
        // A temporary variable holds the old start node so that neither node is lost during the
        // swap.
        PlanNode planode = activity.startNode;
        activity.startNode = activity.endNode;
        activity.endNode = planode;
    }
}
