/*
 * A region row in table regions with an Integer primary key id. parent_id, which is also the
 * column name, points to the parent region, and 0 marks a province; both map to INTEGER columns.
 */
package com.ats.app.entity;

import com.ats.app.db.Column;
import com.ats.app.db.Table;

/**
 * RegionInfo
 * 地区信息，存放于本地数据库 regions 表
 * 
 */
@Table(name="regions")
public class RegionInfo {

	/**
	 * 地区ID
	 */
	@Column(id=true)
	private Integer id;
	/**
	 * 地区名称
	 */
	private String name;
	/**
	 * 上级地区ID，顶级（省份）为 0
	 */
	private Integer parent_id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getParent_id() {
		return parent_id;
	}

	public void setParent_id(Integer parent_id) {
		this.parent_id = parent_id;
	}
}
