/* Stand-in for the Baidu map SDK's Overlay: a plain object kept in its BaiduMap's overlay list. */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

	final BaiduMap map;
	private final Bundle extraInfo;

	Overlay(BaiduMap map, Bundle extraInfo) {
		this.map = map;
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public void remove() {
		map.removeOverlay(this);
	}
}
