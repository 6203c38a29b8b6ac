/*
 * Background thread that loads HomeFragment's recommendation map and splits it into hotAgencies,
 * under the key "agency", and subjects, under the key "class". dismissRunnable is posted on both
 * paths of the second step, so the waiting screen is released even if the map is missing or a cast
 * fails.
 */
package com.learn.sch.agency;

import java.util.ArrayList;
import java.util.List;

class AgencyListThread extends Thread {
	final HomeFragment fragment;
	
	AgencyListThread(HomeFragment homefragment) {
		fragment = homefragment;
	}

	@Override
	public void run() {
		try {
			 fragment.hotAgencies = new ArrayList();
	            fragment.subjects = new ArrayList();
	            fragment.hotAgencies.clear();
	            fragment.subjects.clear();
	            fragment.recommendMap = fragment.fetchRecommendMap();
		} catch (Exception e){
			e.printStackTrace();
		}
        try {
            fragment.hotAgencies = (List)fragment.recommendMap.get("agency");
            fragment.subjects = (List)fragment.recommendMap.get("class");
            fragment.handler.post(fragment.dismissRunnable);
        } catch (Exception exception) {
            exception.printStackTrace();
            fragment.handler.post(fragment.dismissRunnable);
        }
	}
}
