/*
 * Holds one destination and its postage; name is read by getName and getAreaName, price by
 * getPostage.
 */
package com.peldetra.model;

/**
 * A destination area and its postage price.
 */
public class CityItem {
	private String id;
	private String areaId;
	private String name;
	/**
	 * Kept as text, so a price such as "8.00" must be parsed before it is added to a total.
	 */
	private String price;

	public void setId(String id) {
		this.id = id;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getAreaName() {
		return name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPostage() {
		return price;
	}
}
