/*
 * A serializable vehicle record with text fields for identity, plate, name, phone, location and
 * remark, plus a nullable Float load capacity in tons. It has no DbUtils annotations.
 */
package com.ats.app.entity;

import java.io.Serializable;

/**
 * UserCarInfo
 * 用户车辆信息
 * 
 */
public class UserCarInfo implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable as long as later field changes stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 车辆ID
	 */
	private String id;
	/**
	 * 车牌号
	 */
	private String carNo;
	/**
	 * 车辆名称
	 */
	private String carName;
	/**
	 * 联系电话
	 */
	private String carPhone;
	/**
	 * 载重吨数
	 */
	private Float loadTons;
	/**
	 * 车辆所在地
	 */
	private String carAddress;
	/**
	 * 备注
	 */
	private String remark;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getCarPhone() {
		return carPhone;
	}

	public void setCarPhone(String carPhone) {
		this.carPhone = carPhone;
	}

	/**
	 * Load capacity is a Float wrapper, so null means it was not given, and unboxing it into a
	 * float then throws NullPointerException.
	 */
	public Float getLoadTons() {
		return loadTons;
	}

	public void setLoadTons(Float loadTons) {
		this.loadTons = loadTons;
	}

	public String getCarAddress() {
		return carAddress;
	}

	public void setCarAddress(String carAddress) {
		this.carAddress = carAddress;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
