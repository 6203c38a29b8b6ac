/* Stand-in for the Baidu map SDK's Marker: a plain overlay holding the MarkerOptions it was added with. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

	private final MarkerOptions options;

	Marker(BaiduMap map, MarkerOptions options) {
		super(map, options.extraInfo);
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public BitmapDescriptor getIcon() {
		return options.icon;
	}
}
