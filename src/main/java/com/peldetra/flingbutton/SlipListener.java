/*
 * A callback for a switch's state change, carrying its key and new checked state.
 */
package com.peldetra.flingbutton;

public interface SlipListener {
	public abstract void onChanged(String strName, boolean CheckState);
}
