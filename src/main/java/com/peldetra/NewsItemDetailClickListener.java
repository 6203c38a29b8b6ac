/*
 * Opens TeacherNewsDetailsActivity for a tapped draft. It first rebuilds the draft's receiver list
 * as UserInfo objects from its semicolon-separated id string, then passes the draft with the
 * teacher id and name.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.NewsBean;
import com.peldetra.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

// ListView监听器
class NewsItemDetailClickListener implements AdapterView.OnItemClickListener {

    final TeacherNewsActivity activity;

    NewsItemDetailClickListener(TeacherNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent(activity, TeacherNewsDetailsActivity.class);
        NewsBean bean = (NewsBean) activity.draftList.get(position - 1);
        List<UserInfo> users = new ArrayList<UserInfo>();
        // Only strings containing a semicolon are split: "12;34;" yields two users because split
        // drops the trailing empty piece, while a lone "12" leaves the list empty.
        if (bean.getReceiverIds() != null && bean.getReceiverIds().contains(";")) {
            String[] detailInfos = bean.getReceiverIds().split(";");
            for (int i = 0; i < detailInfos.length; i++) {
                UserInfo info = new UserInfo();
                info.setUserId(detailInfos[i]);
                users.add(info);
            }
        }
        bean.setReceiverList(users);

        intent.putExtra("newsBean", bean);

        intent.putExtra("teacherId", activity.teacherId);

        intent.putExtra("teacherName", activity.teacherName);

        activity.startActivity(intent);
    }
}
