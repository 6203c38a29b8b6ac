/*
 * Long-press handler for the sent list. It stores the message's sendedList index in position and
 * builds the delete request address from that message's id into sendedTag. It then asks the
 * activity to show a delete confirmation.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.NewsBean;

class NewsItemLongClickListener2 implements AdapterView.OnItemLongClickListener {

    final TeacherNewsActivity activity;

    NewsItemLongClickListener2(TeacherNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        activity.position = position - 1;

        activity.teacherIdRaw = "newsBeans";
        activity.sendedTag =
                "http://www.school.example:8086/schoolapp/userInterface.do?deleteMessageByID&messageID=" +
                        ((NewsBean) activity.sendedList.get(position - 1)).getId();
        activity.showDeleteDialog(activity.sendedTag);
        // Returning true consumes the long press, so no normal click fires afterwards.
        return true;
    }
}
