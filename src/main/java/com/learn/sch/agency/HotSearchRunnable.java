/*
 * Rebuilds the hot-search strip from the fragment's keyword list. It packs up to ten keywords into
 * at most three horizontal rows, sized against the stored screen width. Each row fills left to
 * right until the next label would exceed the width, and that label then starts the next row. An
 * empty list hides the strip.
 */
package com.learn.sch.agency;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.learn.assisteducation.HomeActivity;

class HotSearchRunnable implements Runnable {
    
    final CourseListFragment owner;
   
    HotSearchRunnable(CourseListFragment courseListFragment) {
       owner = courseListFragment;
    }

    @SuppressLint("NewApi")
   @Override
    public void run() {
        if (owner.hotSearches != null && owner.hotSearches.size() > 0) {
            owner.hotSearchLayout.removeAllViews();
            owner.hotSearchLayout.setVisibility(View.VISIBLE);
            
            // The stored density scales the dp margin and widths used below.
            float scaleDensity = owner.preferences.getScreenDensity();

            int searchAmount = owner.hotSearches.size();
            
            // Only the first ten keywords are considered.
            if(searchAmount > 10){
                searchAmount = 10;
            }
            
            int row;
            // Index of the first keyword not yet placed; it carries over from one row to the next.
            int subCount = 0;
            
            for (row = 0; row<3 ; row++) {

                LinearLayout hotLayout = new LinearLayout(
                        HomeActivity.instance);
                hotLayout.setOrientation(LinearLayout.HORIZONTAL);
               
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.setMargins(0, (int) (5 * scaleDensity), 0, 0);
                hotLayout.setLayoutParams(lp1);

                float currentWidth = 0;
                
                for (int hs = subCount; hs<searchAmount; hs++) {
                    HomeActivity.instance.getLayoutInflater();
                    
                    View itemView = LayoutInflater.from(HomeActivity.instance).inflate(
                            R.layout.hotsearch_item, null);

                    TextView hotTv = (TextView) itemView
                            .findViewById(R.id.hotsearch_item_tv);
                    hotTv.setText((CharSequence) owner.hotSearches.get(hs));

                    // The first keyword is drawn in red.
                    if (hs == 0) {
                        hotTv.setTextColor(HomeActivity.instance.getResources().getColor(
                                R.color.word_red));
                    }

                    // 设置监听
                    hotTv.setOnClickListener(new HotSearchClickListener(this, hotTv));

                    // 计算字符长度
                    float mRecyclerWidth = (hotTv.getPaint()
                            .measureText((String) owner.hotSearches.get(hs)) + 27
                            * scaleDensity);

                    // The estimated width is text width plus 27 dp; e.g. at density 2 a 100 px
                    // label counts as 154 px.
                    currentWidth += mRecyclerWidth;

                    // On overflow the row ends without adding or counting this keyword, so it
                    // begins the next row; the limit leaves a 10 dp margin.
                    if (currentWidth > owner.preferences
                            .getScreenWidth() - 10 * scaleDensity) {
                        break;
                    } else {

                        hotLayout.addView(itemView);
                    }

                    subCount = subCount + 1;
                }

                // An empty row means no keywords remain or the next one is too wide even alone, so
                // layout stops.
                if (hotLayout.getChildCount() > 0) {
                    owner.hotSearchLayout.addView(hotLayout);
                } else {
                    break;
                }
            }

        } else {
            owner.hotSearchLayout.setVisibility(View.GONE);
        }
    }
}
