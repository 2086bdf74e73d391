/*
 * A plain bean for one bid on a purchase order, holding the bidder id and name, a price and a bid
 * time. It is neither Serializable nor annotated for DbUtils.
 */
package com.ats.app.entity;

import java.util.Date;

/**
 * FishOrderOfferInfo
 * 求购订单报价信息
 * 
 */
public class FishOrderOfferInfo {

	/**
	 * 报价人用户ID
	 */
	private String userId;
	/**
	 * 报价人名称
	 */
	private String userName;
	/**
	 * 报价金额
	 */
	private Float price;
	/**
	 * 报价时间
	 */
	private Date orderTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The price is a Float wrapper, so an absent price is null rather than 0.
	 */
	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}
}
