package com.peldetra.model;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of GrowthTrack records in an intent.
 */
public class TrackListHolder implements Serializable {
	private List tracks;

	public List getTracks() {
		return tracks;
	}

	public void setList(List tracks) {
		this.tracks = tracks;
	}
}
