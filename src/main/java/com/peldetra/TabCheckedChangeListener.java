/*
 * Switches the collections screen between four tabs, showing exactly one of the agency, course,
 * teacher and paper lists. Each tab first needs a network connection. Offline it shows a toast and
 * leaves the lists as they were, although the checked button has already changed. The course,
 * teacher and paper tabs load their data on the first visit only, guarded by a flag. On later
 * visits they just refresh the empty state from data already held.
 */
package com.peldetra;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final MyCollectionsActivity activity;

	TabCheckedChangeListener(MyCollectionsActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// The agency tab starts no load here; it only refreshes its empty state before showing its
		// list.
		case R.id.cagency_rb:
			if (!AppUtils.isNetworkConnected(activity)) {
				Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				activity.updateAgencyEmptyState();
				activity.agencyList.setVisibility(View.VISIBLE);
				activity.subjectList.setVisibility(View.GONE);
				activity.teacherList.setVisibility(View.GONE);
				activity.testList.setVisibility(View.GONE);
			}
			break;
		case R.id.csubject_rb:
			if (!AppUtils.isNetworkConnected(activity)) {
				Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				// The flags pair by order, not name. agencyTabSelected guards the course load,
				// subjectTabSelected the teacher load and teacherTabSelected the paper load.
				if (!activity.agencyTabSelected) {
					activity.loadSubjectCollections();
					// The flag is set right after the load starts, so leaving and returning before
					// it finishes does not start a second request.
					activity.agencyTabSelected = true;
				} else {
					activity.updateSubjectEmptyState();
				}
				activity.agencyList.setVisibility(View.GONE);
				activity.subjectList.setVisibility(View.VISIBLE);
				activity.teacherList.setVisibility(View.GONE);
				activity.testList.setVisibility(View.GONE);
			}

			break;
		case R.id.cteacher_rb:
			if (!AppUtils.isNetworkConnected(activity)) {
				Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				if (!activity.subjectTabSelected) {
					activity.loadTeacherCollections();
					activity.subjectTabSelected = true;
				} else {
					activity.updateTeacherEmptyState();
				}
				activity.agencyList.setVisibility(View.GONE);
				activity.subjectList.setVisibility(View.GONE);
				activity.teacherList.setVisibility(View.VISIBLE);
				activity.testList.setVisibility(View.GONE);
			}

			break;
		case R.id.ctestpaper_rb:
			if (!AppUtils.isNetworkConnected(activity)) {
				Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				if (!activity.teacherTabSelected) {
					activity.loadTestCollections();
					activity.teacherTabSelected = true;
				} else {
					activity.updateTestEmptyState();
				}
				activity.agencyList.setVisibility(View.GONE);
				activity.subjectList.setVisibility(View.GONE);
				activity.teacherList.setVisibility(View.GONE);
				activity.testList.setVisibility(View.VISIBLE);
			}

			break;

		}
	}
}
