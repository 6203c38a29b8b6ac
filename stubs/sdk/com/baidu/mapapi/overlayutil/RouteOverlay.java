/*
 * Stand-in for what the Baidu map SDK's overlayutil route overlays share: a plain overlay with a marker on the
 * route's start, one on each step's entrance and one on its terminal. A start or terminal icon that is null
 * leaves that marker out. A tap on a step marker calls onRouteNodeClick with the step's index.
 */
package com.baidu.mapapi.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay extends OverlayManager {

	private static final String STEP_INDEX = "index";

	private RouteLine<? extends RouteStep> routeLine;

	RouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	void setRouteLine(RouteLine<? extends RouteStep> routeLine) {
		this.routeLine = routeLine;
	}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (routeLine == null) {
			return options;
		}
		if (routeLine.getStarting() != null && getStartMarker() != null) {
			options.add(new MarkerOptions().position(routeLine.getStarting().getLocation())
					.icon(getStartMarker()).zIndex(10));
		}
		List<? extends RouteStep> steps = routeLine.getAllStep();
		if (steps != null) {
			for (int i = 0; i < steps.size(); i++) {
				RouteStep step = steps.get(i);
				if (step.getEntrance() == null) {
					continue;
				}
				Bundle extra = new Bundle();
				extra.putInt(STEP_INDEX, i);
				options.add(new MarkerOptions().position(step.getEntrance().getLocation())
						.zIndex(10).extraInfo(extra));
			}
		}
		if (routeLine.getTerminal() != null && getTerminalMarker() != null) {
			options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation())
					.icon(getTerminalMarker()).zIndex(10));
		}
		return options;
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	/** Called with the index of the step whose marker was tapped. */
	public boolean onRouteNodeClick(int i) {
		return false;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		for (Overlay overlay : overlayList) {
			if (overlay == marker && marker.getExtraInfo() != null) {
				onRouteNodeClick(marker.getExtraInfo().getInt(STEP_INDEX));
			}
		}
		return true;
	}
}
