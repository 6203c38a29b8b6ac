/*
 * Holds two lists of AreaInfo, cities in the first and zones in the second, each reachable through
 * three equivalent getters.
 */
package com.peldetra.model;

import java.util.ArrayList;

/**
 * The cities (first list) and the zones under them (second list).
 */
public class CityGroup {
	/**
	 * Held by reference: the setter keeps the caller's list and every getter returns that same
	 * object, so adding to it after setFirstList changes what getCities returns.
	 */
	private ArrayList<AreaInfo> firstList;
	private ArrayList<AreaInfo> secondList;

	public void setFirstList(ArrayList<AreaInfo> firstList) {
		this.firstList = firstList;
	}

	public ArrayList<AreaInfo> getAreas() {
		return firstList;
	}

	public ArrayList<AreaInfo> getCityList() {
		return firstList;
	}

	public ArrayList<AreaInfo> getCities() {
		return firstList;
	}

	public void setSecondList(ArrayList<AreaInfo> secondList) {
		this.secondList = secondList;
	}

	public ArrayList<AreaInfo> getZones() {
		return secondList;
	}

	public ArrayList<AreaInfo> getCountyList() {
		return secondList;
	}

	public ArrayList<AreaInfo> getSubAreas() {
		return secondList;
	}
}
