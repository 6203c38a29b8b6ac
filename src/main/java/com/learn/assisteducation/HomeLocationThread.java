/*
 * Resolves the device's coordinates to a city name, looks up that city's area id on the server and
 * saves the city and id in preferences. It then posts delayedUpdateTask to the activity's
 * delayHandler.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.GeoUtils;

import org.json.JSONArray;

class HomeLocationThread extends Thread {
	final HomeActivity activity;
	private final double latitude;
	private final double longitude;

	HomeLocationThread(HomeActivity activity, double latitude,
			double longitude) {
		this.activity = activity;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public void run() {
		// Coordinates are passed as text made by Java's default double-to-string conversion.
		String currentAddress = GeoUtils.getCityFromLocation(latitude
				+ "", longitude + "");
		System.out.println("定位地址：" + currentAddress);

		// A null or empty city skips the lookup entirely, so nothing is saved and no task is
		// posted.
		if (currentAddress != null && !currentAddress.equals("")) {
			String requestUrl = "http://www.edu-service.example:8086/eduapp/areaInterface.do?getAreabyNamenew&name="
					+ currentAddress;
			String response = new ApiClient().httpGetText(requestUrl);

			try {
				// Only the first array element's id is used; an empty array or bad JSON throws
				// here, so nothing is saved.
				String areaId = new JSONArray(response).optJSONObject(0)
						.optString("id");
				activity.prefs.setLocated(true);
				activity.prefs.setLocationCity(currentAddress);
				activity.prefs.setLocationAreaId(areaId);
				// Preferences are written before the post, so delayedUpdateTask reads the new city
				// and area id.
				activity.delayHandler.post(activity.delayedUpdateTask);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
