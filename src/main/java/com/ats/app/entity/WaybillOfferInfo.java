/*
 * Holds one quote offered on a waybill: the quoting user's id, name, real-name status and trade
 * count, the vehicle's plate and load in tons, the quoted amount and the quote time. Values pass
 * through plain getters and setters with no checks, so any field can be null until it is set.
 */
package com.ats.app.entity;

import java.util.Date;

/**
 * WaybillOfferInfo
 * 运单报价信息
 * 
 */
public class WaybillOfferInfo {

	/**
	 * 报价人用户ID
	 */
	private String userId;
	/**
	 * 报价人名称
	 */
	private String userName;
	/**
	 * 报价人实名认证状态（3 已认证）
	 */
	private Integer realNameStatus;
	/**
	 * 报价人成交次数
	 */
	private Integer tradeCount;
	/**
	 * 车牌号
	 */
	private String carNo;
	/**
	 * 载重吨数
	 */
	private Float loadTons;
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
	 * Returns the raw status code, not a flag; per the field note, 3 means verified.
	 */
	public Integer getRealNameStatus() {
		return realNameStatus;
	}

	public void setRealNameStatus(Integer realNameStatus) {
		this.realNameStatus = realNameStatus;
	}

	public Integer getTradeCount() {
		return tradeCount;
	}

	public void setTradeCount(Integer tradeCount) {
		this.tradeCount = tradeCount;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public Float getLoadTons() {
		return loadTons;
	}

	public void setLoadTons(Float loadTons) {
		this.loadTons = loadTons;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this offer's
	 * time.
	 */
	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}
}
