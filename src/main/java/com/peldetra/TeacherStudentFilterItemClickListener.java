/*
 * Applies a pick from the search popup. It dismisses searchDialog, then reads the picked entry
 * from one of three lists chosen by filterMode. It copies the entry's system id into systemId and
 * its possibly shortened name into statusText. The position must index the same list the popup
 * showed for that mode.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.CategoryItem;
import com.peldetra.model.Course;

// Item click listener of the popup list
class TeacherStudentFilterItemClickListener implements AdapterView.OnItemClickListener
{
    public TeacherStudentFilterItemClickListener(TeacherStudentActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
    {
        // The dialog is closed first, whatever the mode.
        if(activity.searchDialog != null)
            activity.searchDialog.dismiss();
            // Mode 1 reads classList, mode 6 reads allList (filled by
            // TeacherStudentLoadClassesRunnable), and every other mode reads filteredList.
            if(activity.filterMode == 1)
            {
                // Names longer than five characters are cut to their first five plus "..", so an
                // eight-character name shows as seven characters. Names of five or fewer
                // characters show whole.
                if(((Course)activity.classList.get(position)).getName().length() > 5)
                    activity.statusText.setText((new StringBuilder()).append(((Course)activity.classList.get(position)).getName().substring(0, 5)).append("..").toString());
                else
                    activity.statusText.setText(((Course)activity.classList.get(position)).getName());
                activity.systemId = ((Course)activity.classList.get(position)).getSystemId();
            }
            else if(activity.filterMode == 6)
            {
                // Here systemId is set before the name, the reverse of mode 1; both branches end
                // with the same two fields set.
                activity.systemId = ((CategoryItem)activity.allList.get(position)).getSystemId();
                if(((CategoryItem)activity.allList.get(position)).getName().length() > 5)
                    activity.statusText.setText((new StringBuilder()).append(((CategoryItem)activity.allList.get(position)).getName().substring(0, 5)).append("..").toString());
                else
                    activity.statusText.setText(((CategoryItem)activity.allList.get(position)).getName());
            } else
            {
                activity.systemId = ((Course)activity.filteredList.get(position)).getSystemId();
                if(((Course)activity.filteredList.get(position)).getName().length() > 5)
                {
                    activity.statusText.setText((new StringBuilder()).append(((Course)activity.filteredList.get(position)).getName().substring(0, 5)).append("..").toString());
                } else
                {
                    activity.statusText.setText(((Course)activity.filteredList.get(position)).getName());
                    // This return ends the method early; being in the last branch, it has the same
                    // outcome as falling through.
                    return;
                }
            }
    }

    private final TeacherStudentActivity activity;
}
