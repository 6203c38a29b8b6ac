/*
 * Background loader that fills MymapActivity's city and area data, then posts the activity's
 * refreshTask to mainHandler so the UI is rebuilt on the handler's thread. For the "map_area_btn"
 * search type it keeps only the selected city's areas, puts a synthetic nearby entry first when a
 * location is known, and appends that city's sub-areas. Any exception skips the refresh and only
 * dismisses the loading dialog.
 */
package com.peldetra;

import java.util.ArrayList;

import com.peldetra.model.AreaInfo;

class AreaDataThread extends Thread {
    final MymapActivity activity;

    AreaDataThread(MymapActivity mymapActivity) {
        activity = mymapActivity;
    }

    @Override
    public void run() {
        super.run();
        try {
            activity.cityData = activity.loadCityList();
            // The default is every area of the first city-data entry; the branch below replaces it
            // with a filtered list.
            activity.areaItems = activity.cityData.get(0).getAreas();
            if (activity.searchType.equals("map_area_btn")) {

                activity.areaItems = new ArrayList<AreaInfo>();
                for (int j = 0; j < activity.cityData.get(0).getAreas().size(); j++) {
                    if (activity.selectedCityId.equals(activity.cityData.get(0).getAreas().get(j).getCityId())) {
                        activity.areaItems.add(activity.cityData.get(0).getAreas().get(j));
                    }
                }
                //已定位时在列表首位加入“周边”选项
                if (activity.myLatE6 != null) {
                    AreaInfo nearBy = new AreaInfo();
                    nearBy.setName("周边");
                    nearBy.setId("-1");
                    nearBy.setCode("-1");
                    // This is inserted at index 0 after the city filter and before the sub-areas
                    // are appended, so the order is nearby entry, then areas, then sub-areas. Its
                    // id and code of "-1" set it apart from loaded entries.
                    activity.areaItems.add(0, nearBy);
                }
                for (int j = 0; j < activity.cityData.get(0).getSubAreas().size(); j++) {
                    if (activity.selectedCityId.equals(activity.cityData.get(0).getSubAreas().get(j).getParentId())) {
                        activity.areaItems.add(activity.cityData.get(0).getSubAreas().get(j));
                    }
                }
            }
            activity.mainHandler.post(activity.refreshTask);
            return;
        } catch (Exception exception) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
