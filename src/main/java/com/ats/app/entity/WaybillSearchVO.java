/*
 * Holds the waybill search criteria: origin given as province plus city, goods weight, departure
 * time and waybill number. All are Strings stored and returned without parsing, so the consumer
 * validates them.
 */
package com.ats.app.entity;

import java.io.Serializable;

/**
 * 运单查询实体类
 * 
 */
public class WaybillSearchVO implements Serializable{
	
	/**
	 * An explicit UID keeps serialized search objects readable across compatible class changes.
	 */
	private static final long serialVersionUID = 3787873516746936031L;
	
	//始发地地址(省份+城市)
	private String fromAddress;
	//货物重量
	private String goodsWeight;
	//出发时间
	private String startTime;
	//运单号
	private String waybillNo;
	
	
	public String getFromAddress() {
		return fromAddress;
	}
	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}
	/**
	 * The weight is held as text, so the consumer must convert it before any numeric comparison.
	 */
	public String getGoodsWeight() {
		return goodsWeight;
	}
	public void setGoodsWeight(String goodsWeight) {
		this.goodsWeight = goodsWeight;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getWaybillNo() {
		return waybillNo;
	}
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}
	
	
	

}
