/*
 * Carries the filter values from the purchase-request search page: species, a standard range given
 * as a begin and an end, and origin. All are Strings passed through without parsing or range
 * checks.
 */
package com.ats.app.entity;

import java.io.Serializable;

/**
 * 求购查询页面搜索对象
 * 
 */
public class OrderSearchVO implements Serializable{

	/**
	 * Fixing the UID at 1L lets serialized instances still be read after compatible field changes,
	 * which would otherwise alter the computed default UID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 种类
	 */
	private String  speciesType;
	
	//标准起始
	private String standardBegion;
	
	//标准截止
	private String standardEnd;
	
	/**
	 * 产地,省份|城市
	 */
	private String madeIn;

	public String getSpeciesType() {
		return speciesType;
	}

	public void setSpeciesType(String speciesType) {
		this.speciesType = speciesType;
	}

	public String getStandardBegion() {
		return standardBegion;
	}

	public void setStandardBegion(String standardBegion) {
		this.standardBegion = standardBegion;
	}

	public String getStandardEnd() {
		return standardEnd;
	}

	public void setStandardEnd(String standardEnd) {
		this.standardEnd = standardEnd;
	}

	public String getMadeIn() {
		return madeIn;
	}

	public void setMadeIn(String madeIn) {
		this.madeIn = madeIn;
	}

	
}
