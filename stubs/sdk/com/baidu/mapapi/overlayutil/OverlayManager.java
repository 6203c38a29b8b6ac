/*
 * Stand-in for the Baidu map SDK's overlayutil OverlayManager: a plain manager that adds the overlays a
 * subclass describes to a BaiduMap, removes them again and centres the map on them.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

	BaiduMap baiduMap;
	final List<Overlay> overlayList = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	/** The overlays to add to the map. */
	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		removeFromMap();
		List<OverlayOptions> options = getOverlayOptions();
		if (options == null) {
			return;
		}
		for (OverlayOptions option : options) {
			overlayList.add(baiduMap.addOverlay(option));
		}
	}

	public final void removeFromMap() {
		for (Overlay overlay : overlayList) {
			overlay.remove();
		}
		overlayList.clear();
	}

	/** Centres the map on the middle of the markers' bounding box. */
	public void zoomToSpan() {
		double south = Double.MAX_VALUE, north = -Double.MAX_VALUE;
		double west = Double.MAX_VALUE, east = -Double.MAX_VALUE;
		boolean any = false;
		for (Overlay overlay : overlayList) {
			if (overlay instanceof Marker) {
				LatLng p = ((Marker) overlay).getPosition();
				south = Math.min(south, p.latitude);
				north = Math.max(north, p.latitude);
				west = Math.min(west, p.longitude);
				east = Math.max(east, p.longitude);
				any = true;
			}
		}
		if (any) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(
					new LatLng((south + north) / 2, (west + east) / 2)));
		}
	}
}
