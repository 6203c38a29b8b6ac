/*
 * Editor listener on the search box that starts a new keyword query from page 1, like the search
 * button but without its empty-keyword check.
 */
package com.learn.sch.agency;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

//下面是新版软键盘上的确定按钮的事件
class CourseSearchEditorListener implements TextView.OnEditorActionListener {
    final CourseListFragment owner;

    CourseSearchEditorListener(CourseListFragment courseListFragment) {
        owner = courseListFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires on the search IME action or on any key-down event; the method returns true in
        // every case, so the event is consumed even when no query starts.
        if(actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_DOWN) ){
            owner.page = 1;
            owner.visibleCourses.clear();
                
            //按动搜索后关闭软键盘
            owner.inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            owner.hotSearchLayout.setVisibility(View.GONE);
            
            // 异步启动请求课程列表
            owner.reloadCourses();
        }

        return true;
    }
}
