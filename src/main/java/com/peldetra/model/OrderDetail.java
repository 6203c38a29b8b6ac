/*
 * Carries an order's status, trade state and total fee as strings. getPayState returns the
 * tradeState value set by setTradeState.
 */
package com.peldetra.model;

/**
 * The trade state of an order.
 */
public class OrderDetail {
	private String status;
	private String tradeState;
	private String totalFee;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPayState() {
		return tradeState;
	}

	public void setTradeState(String tradeState) {
		this.tradeState = tradeState;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}
}
