package com.peldetra;

import java.io.File;
import java.io.FilenameFilter;

/** Counts the pictures (jpg, jpeg, png) of a folder found by the photo scan. */
class PhotoScanImageFilter implements FilenameFilter {
	final PhotoScanRunnable owner;

	PhotoScanImageFilter(PhotoScanRunnable owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
	}
}
