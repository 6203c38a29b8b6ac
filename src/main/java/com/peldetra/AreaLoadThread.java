/*
 * Fetches city groups on a background thread, takes the areas of the first group as the zone list,
 * and posts the loader task to the UI handler.
 */
package com.peldetra;

import com.peldetra.model.CityGroup;

class AreaLoadThread extends Thread {
    final AreaActivity activity;

    AreaLoadThread(AreaActivity areaactivity) {
        activity = areaactivity;
    }

    @Override
    public void run() {
        super.run();
        try {
            activity.cities = activity.fetchCityData();
            activity.zones = ((CityGroup) activity.cities.get(0)).getAreas();
            activity.cityHandler.post(activity.cityLoader);
        } catch (Exception e) {
            // The loader is posted on failure too, including an empty city list, so the UI step
            // still runs.
            activity.cityHandler.post(activity.cityLoader);
        }
    }
}
