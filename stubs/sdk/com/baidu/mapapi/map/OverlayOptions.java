/* Stand-in for the Baidu map SDK's OverlayOptions: the plain description from which BaiduMap makes an Overlay. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Overlay createOverlay(BaiduMap map);
}
