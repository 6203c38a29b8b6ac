/*
 * Holds one prize's data as strings: title, detail, original price, coin price, stock, image path,
 * the start and end times of the exchange window, a code and an id. Alongside the direct setters,
 * setPrizeName, setPoints, setDescription, setImageIcon and setLimits write to title, score,
 * detail, imagePath and stock. Values set under those alternate names therefore fill the same
 * fields that TrophyAdapter reads.
 */
package com.peldetra.adapter;

public class Trophy {

	/**
	 * Start and end times bound the exchange window; TrophyAdapter parses both with the pattern
	 * yyyy-MM-dd HH:mm.
	 */
	private String endTime;
	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	private String startTime;
	
    private String code;
	
    private String imagePath; //图片地址
	public void setCode(String code){
		this.code = code;
	}
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
	}

	public void setPrizeName(String prizeName) {
		this.title = prizeName;
	}

	/** The points a prize costs are its coin price. */
	public void setPoints(String points) {
		this.score = points;
	}

	public void setDescription(String description) {
		this.detail = description;
	}

	public void setImageIcon(String imageIcon) {
		this.imagePath = imageIcon;
	}

	/** The limited quantity on offer is the stock. */
	public void setLimits(String limits) {
		this.stock = limits;
	}

	private String title;//标题
	
	private String detail;//描述
	
	private String price; //原价
	
	/**
	 * TrophyAdapter parses this as an int, so a non-empty value must be a whole number.
	 */
	private String score; //学宝币价格
	
	private String stock;  //库存
	
	private String prizeId;
	
	
}
