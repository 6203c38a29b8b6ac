/* Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes plain BitmapDescriptors from resource ids. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
