package com.peldetra.model;

/**
 * A folder of photos on the device.
 */
public class PhotoDirInfo {
	private String dir;
	private String name;
	private String firstImagePath;
	private int count;

	public String getName() {
		return name;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getDir() {
		return dir;
	}

	/** Sets the folder's path; its last segment becomes the name. */
	public void setDir(String dir) {
		this.dir = dir;
		this.name = dir.substring(dir.lastIndexOf("/") + 1);
	}
}
