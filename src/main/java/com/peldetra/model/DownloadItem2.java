/*
 * Holds one locally kept download as an int id and strings for name, file name, url, size, path,
 * status, type and data. Several setters write the same field: setPath, setSavePath and
 * setFilePath all store path, and setType and setFileType store type, so the one called last wins.
 * The bean is Serializable with serialVersionUID fixed at 1L.
 */
package com.peldetra.model;

import java.io.Serializable;

/**
 * A download kept in the local table assist_education_tb; data is its image.
 */
public class DownloadItem2 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so an id that was never set reads as 0 rather than null.
	 */
	private int id;
	private String name;
	private String fileName;
	private String url;
	private String size;
	private String path;
	private String status;
	private String type;
	/**
	 * Written only by setImage and read only by getData.
	 */
	private String data;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return name;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getSize() {
		return size;
	}

	public String getFileSize() {
		return size;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSavePath(String path) {
		this.path = path;
	}

	public void setFilePath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setFileType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public String getFileType() {
		return type;
	}

	public void setImage(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
