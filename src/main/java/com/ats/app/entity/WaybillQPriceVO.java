/*
 * Carries a quote submission: waybill id, vehicle id and price, all held as strings, so the price
 * is not parsed or range-checked here.
 */
package com.ats.app.entity;

import java.io.Serializable;

/**
 * WaybillQPriceVO
 * 运单报价提交对象
 * 
 */
public class WaybillQPriceVO implements Serializable {

	/**
	 * A fixed version id keeps serialized forms readable while the field set stays the same.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 运单ID
	 */
	private String waybillId;
	/**
	 * 车辆ID
	 */
	private String carId;
	/**
	 * 报价金额
	 */
	private String price;

	public String getWaybillId() {
		return waybillId;
	}

	public void setWaybillId(String waybillId) {
		this.waybillId = waybillId;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
