/*
 * A city row stored by DbUtils in table city, with code as its TEXT primary key and pcode holding
 * the parent province's code; it has only plain getters and setters.
 */
package com.ats.app.entity;

import com.ats.app.db.Column;
import com.ats.app.db.Table;

/**
 * CityInfo
 * 城市信息，存放于本地数据库 city 表
 * 
 */
@Table(name="city")
public class CityInfo {

	/**
	 * 城市编码
	 */
	@Column(id=true)
	private String code;
	/**
	 * 城市名称
	 */
	private String name;
	/**
	 * 所属省份编码
	 */
	private String pcode;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
}
