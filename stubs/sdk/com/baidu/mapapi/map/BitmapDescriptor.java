/* Stand-in for the Baidu map SDK's BitmapDescriptor: a plain reference to the marker image's drawable resource. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
