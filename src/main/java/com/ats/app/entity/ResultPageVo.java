/*
 * A generic page of results: rowCount counts all matching rows, while datas holds only the current
 * page, so datas can be shorter than rowCount.
 */
package com.ats.app.entity;

import java.util.List;

/**
 * ResultPageVo
 * 分页查询结果对象
 * 
 */
public class ResultPageVo<T> {

	/**
	 * 总记录数
	 */
	private int rowCount;
	/**
	 * 当前页数据
	 */
	private List<T> datas;

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public List<T> getDatas() {
		return datas;
	}

	public void setDatas(List<T> datas) {
		this.datas = datas;
	}
}
