package com.peldetra;

import java.io.File;
import java.io.FilenameFilter;

/** Lists the pictures (jpg, jpeg, png) of the folder picked in the folder list. */
class PhotoFolderImageFilter implements FilenameFilter {
	final PhotoFolderClickListener owner;

	PhotoFolderImageFilter(PhotoFolderClickListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
	}
}
