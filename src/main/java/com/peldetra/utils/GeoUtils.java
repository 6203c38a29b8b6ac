package com.peldetra.utils;

import org.json.JSONObject;

/**
 * Reverse geocoding through the Baidu map web service. Its host is the system property geocoder.host when set
 * (the tests point it at the backend stand-in), else the service's own.
 */
public class GeoUtils {

	static final String GEOCODER_URL = "http://" + System.getProperty("geocoder.host", "api.map.baidu.com")
			+ "/geocoder/v2/?ak=YOUR_BAIDU_MAP_KEY&output=json&location=";

	/**
	 * The name of the city at a point given in degrees (e.g. "上海市"), or "" when the service
	 * gives none.
	 */
	public static String getCityFromLocation(String latitude, String longitude) {
		String response = new ApiClient().httpGetText(GEOCODER_URL + latitude + "," + longitude);
		try {
			JSONObject json = new JSONObject(response);
			if (json.optInt("status", -1) != 0) {
				return "";
			}
			return json.getJSONObject("result").getJSONObject("addressComponent")
					.optString("city");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
