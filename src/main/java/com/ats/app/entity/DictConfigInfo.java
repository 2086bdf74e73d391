/*
 * Plain data holder for one dictionary entry: an Integer code and its String name, both nullable
 * and set only through the setters.
 */
package com.ats.app.entity;

/**
 * DictConfigInfo
 * 数据字典配置项
 * 
 */
public class DictConfigInfo {

	/**
	 * 字典项编码
	 */
	private Integer type;
	/**
	 * 字典项名称
	 */
	private String typeValue;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTypeValue() {
		return typeValue;
	}

	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}
}
