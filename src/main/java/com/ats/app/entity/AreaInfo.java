/*
 * A county row stored by DbUtils in table area, with code as its TEXT primary key and pcode
 * holding the parent city's code; it has only plain getters and setters.
 */
package com.ats.app.entity;

import com.ats.app.db.Column;
import com.ats.app.db.Table;

/**
 * AreaInfo
 * 区县信息，存放于本地数据库 area 表
 * 
 */
@Table(name="area")
public class AreaInfo {

	/**
	 * 区县编码
	 */
	@Column(id=true)
	private String code;
	/**
	 * 区县名称
	 */
	private String name;
	/**
	 * 所属城市编码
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
