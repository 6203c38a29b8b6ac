/*
 * Stand-in for the Baidu map SDK's RoutePlanSearch: a plain search with no route server behind it. Each search
 * answers its listener on the main looper with one route line of one step, straight from the from-node to the
 * to-node it was asked about; the step's instruction gives that straight-line distance in metres.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;
	private boolean destroyed;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		RouteNode start = RouteNode.location(option.from.getLocation());
		RouteNode end = RouteNode.location(option.to.getLocation());
		List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
		steps.add(new DrivingRouteLine.DrivingStep(start, end, instructions(option.from, option.to)));
		List<DrivingRouteLine> lines = new ArrayList<DrivingRouteLine>();
		lines.add(new DrivingRouteLine(start, end, steps));
		final DrivingRouteResult result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
		return answer(new Runnable() {
			@Override
			public void run() {
				listener.onGetDrivingRouteResult(result);
			}
		});
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		RouteNode start = RouteNode.location(option.from.getLocation());
		RouteNode end = RouteNode.location(option.to.getLocation());
		List<TransitRouteLine.TransitStep> steps = new ArrayList<TransitRouteLine.TransitStep>();
		steps.add(new TransitRouteLine.TransitStep(start, end, instructions(option.from, option.to)));
		List<TransitRouteLine> lines = new ArrayList<TransitRouteLine>();
		lines.add(new TransitRouteLine(start, end, steps));
		final TransitRouteResult result = new TransitRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
		return answer(new Runnable() {
			@Override
			public void run() {
				listener.onGetTransitRouteResult(result);
			}
		});
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		RouteNode start = RouteNode.location(option.from.getLocation());
		RouteNode end = RouteNode.location(option.to.getLocation());
		List<WalkingRouteLine.WalkingStep> steps = new ArrayList<WalkingRouteLine.WalkingStep>();
		steps.add(new WalkingRouteLine.WalkingStep(start, end, instructions(option.from, option.to)));
		List<WalkingRouteLine> lines = new ArrayList<WalkingRouteLine>();
		lines.add(new WalkingRouteLine(start, end, steps));
		final WalkingRouteResult result = new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
		return answer(new Runnable() {
			@Override
			public void run() {
				listener.onGetWalkingRouteResult(result);
			}
		});
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}

	private static String instructions(PlanNode from, PlanNode to) {
		return Math.round(DistanceUtil.getDistance(from.getLocation(), to.getLocation())) + "m";
	}

	/** Posts the answer to the main looper; false once destroyed, as a search that was not sent. */
	private boolean answer(final Runnable callback) {
		if (destroyed) {
			return false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					callback.run();
				}
			}
		});
		return true;
	}
}
