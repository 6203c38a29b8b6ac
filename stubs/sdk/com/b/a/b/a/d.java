/*
 * Stand-in for the image loader's ImageScaleType (Universal Image Loader) under the shrunk name com.b.a.b.a.d:
 * the only scale the code asks for, NONE (decode at full size), which is what the loader stand-in com.b.a.b.d
 * does.
 */
package com.b.a.b.a;

public enum d {
	NONE
}
