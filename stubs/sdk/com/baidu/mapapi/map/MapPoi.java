/* Stand-in for the Baidu map SDK's MapPoi: a plain type for a tapped point of interest; the plain map has none. */
package com.baidu.mapapi.map;

public final class MapPoi {

	private MapPoi() {
	}
}
