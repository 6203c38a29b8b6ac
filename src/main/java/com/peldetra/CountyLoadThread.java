/*
 * Background thread that builds cities from the session's area data, using only the first
 * CityGroup. It first adds the city whose id equals parentId, then each county whose parent id
 * equals parentId. It posts loadTask whether or not this succeeds.
 */
package com.peldetra;

import java.util.ArrayList;

import com.peldetra.model.AreaInfo;
import com.peldetra.model.CityGroup;

class CountyLoadThread extends Thread {

    final CountyActivity activity;

    CountyLoadThread(CountyActivity countyactivity) {
        activity = countyactivity;
    }

    @Override
    public void run() {
        super.run();
        try {
            activity.cities = new ArrayList();
            activity.provinces = new ArrayList();
            // Replaces the new provinces list with the session's list; only index 0 is read below.
            activity.provinces = activity.session.getAreaList();
            // For a parentId of "12", a city with id "12" is added first, then every county with
            // parent id "12" in list order.
            for (int i = 0; i < ((CityGroup) activity.provinces.get(0)).getCityList().size(); i++)
                if (activity.parentId.equals(((CityGroup) activity.provinces.get(0)).getCityList().get(i).getId()))
                    activity.cities.add(((CityGroup) activity.provinces.get(0)).getCityList().get(i));

            for (int j = 0; j < ((CityGroup) activity.provinces.get(0)).getCountyList().size(); j++)
                if (activity.parentId.equals(((CityGroup) activity.provinces.get(0)).getCountyList().get(j).getParentId()))
                    activity.cities.add(((CityGroup) activity.provinces.get(0)).getCountyList().get(j));

            activity.loadHandler.post(activity.loadTask);
            return;
        } catch (Exception exception) {
            // On failure loadTask is still posted, so the loading dialog is dismissed with
            // whatever cities holds so far.
            exception.printStackTrace();
            activity.loadHandler.post(activity.loadTask);
        }
    }
}
