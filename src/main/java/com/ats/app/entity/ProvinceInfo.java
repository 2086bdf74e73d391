/*
 * A province row stored by DbUtils in table province, with code as its TEXT primary key. It is the
 * top level that city rows point to through their pcode.
 */
package com.ats.app.entity;

import com.ats.app.db.Column;
import com.ats.app.db.Table;

/**
 * ProvinceInfo
 * 省份信息，存放于本地数据库 province 表
 * 
 */
@Table(name="province")
public class ProvinceInfo {

	/**
	 * 省份编码
	 */
	@Column(id=true)
	private String code;
	/**
	 * 省份名称
	 */
	private String name;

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
}
