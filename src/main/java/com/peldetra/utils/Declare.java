package com.peldetra.utils;

/**
 * Whether the agency details screen may still offer to collect the agency: it is turned off
 * once the collect request succeeds.
 */
public class Declare {

	private boolean active = true;

	public void setActive(boolean active) {
		this.active = active;
	}
}
