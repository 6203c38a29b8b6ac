/* Stand-in for the Baidu map SDK's BikingRouteLine: a plain route line made of BikingSteps. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class BikingRouteLine extends RouteLine<BikingRouteLine.BikingStep> {

	BikingRouteLine(RouteNode starting, RouteNode terminal, List<BikingStep> steps) {
		super(starting, terminal, steps);
	}

	public static class BikingStep extends RouteStep {

		BikingStep(RouteNode entrance, RouteNode exit, String instructions) {
			super(entrance, exit, instructions);
		}
	}
}
