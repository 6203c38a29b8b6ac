/* Stand-in for the Baidu map SDK's MapStatusUpdate: a plain change of centre and/or zoom for a BaiduMap. */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

	private final MapStatus change;

	MapStatusUpdate(MapStatus change) {
		this.change = change;
	}

	MapStatus applyTo(MapStatus current) {
		return new MapStatus(change.target != null ? change.target : current.target,
				Float.isNaN(change.zoom) ? current.zoom : change.zoom);
	}
}
