/*
 * Item-click handler for the draft list that opens the detail screen for the tapped draft, first
 * rebuilding the draft's user list from its semicolon-separated student field.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.NewsBean;
import com.peldetra.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final SetItemClickListenerTask owner;

	NewsItemClickListener(SetItemClickListenerTask owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.activity,
				AgencyNewsDetailActivity.class);
		// The click position is used directly as the index into the drafts list.
		NewsBean bean = (NewsBean) owner.activity.drafts.get(position);
		List<UserInfo> users = new ArrayList<UserInfo>();

		// Only a value containing ';' is split, e.g. "a;b;" gives users a and b because split
		// drops trailing empties; a value without ';' gives an empty list.
		if (bean.getStudentIds() != null
				&& bean.getStudentIds().contains(";")) {
			String[] names = bean.getStudentIds().split(";");

			for (int i = 0; i < names.length; i++) {
				UserInfo user = new UserInfo();
				user.setName(names[i]);
				users.add(user);
			}
		}

		// The list is set even when empty, replacing whatever the bean held before it goes into
		// the intent.
		bean.setUsers(users);
		intent.putExtra("newsBean", bean);
		intent.putExtra("agencyId", owner.activity.agencyId);
		intent.putExtra("agencyName", owner.activity.agencyName);
		owner.activity.startActivity(intent);
	}
}
