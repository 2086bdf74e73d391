/*
 * Holds one row of the local historyStatic table, mapped through the Table and Column annotations
 * from com.ats.app.db. Besides the audit fields, it keeps three parallel groups of order and
 * waybill figures: those for the current period, the submitted cumulative totals and the summed
 * cumulative totals. Counts are int and money and weights are float, so unset figures read as 0.
 * No method derives one group from another. Each value is only what its setter last received, so
 * any total must be computed and set by the caller.
 */
package com.ats.app.entity;

import com.ats.app.db.Column;
import com.ats.app.db.Table;

import java.util.Date;

/**
 * HistoryStaticData
 * 统计数据，存放于本地数据库 historyStatic 表
 * 
 */
@Table(name="historyStatic")
public class HistoryStaticData {
	
	/**
	 * _id is the only field carrying a Column annotation, flagged id and auto. It is a long kept
	 * apart from the String id record field, and only get_id and set_id reach it.
	 */
	@Column(id=true,auto=true)
	private long _id;
	
	/**
	 * 记录ID
	 */
	private String id;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 创建人
	 */
	private String createUser;
	/**
	 * 更新时间
	 */
	private Date updateTime;
	/**
	 * 更新人
	 */
	private String updateUser;

	
	/***********************当前条件时段数据****************************************/
	/**
	 * 时间段内订单数
	 */
	private int orderCount;
	/**
	 * 时间段内订单购进金额 
	 */
	private float orderMoney;
	/**
	 * 时间段购进总重量
	 */
	private float orderWeight;
	/**
	 * 时间段内运单数
	 */
	private int wayCount;
	/**
	 * 时间段内运单运费
	 */
	private float wayMoney;
	/**
	 * 时间段内运单重量
	 */
	private float wayWeight;
	/***********************累计提交数据****************************************/
	
	/**
	 * 累计订单上传数量
	 */
	private int submitOrderCount;
	/**
	 * 累计订单上传重量
	 */
	private float submitOrderWeight;
	/**
	 * 累计订单购进金额
	 */
	private float submitOrderMoney;
	
	/**
	 * 累计运单数量
	 */
	private int submitWayCount;
	/**
	 * 累计运单上传重量
	 */
	private float submitWayWeight;
	/**
	 * 累计运单费用
	 */
	private float submitWayMoney;
	
	
	
	/***********************累计合计数据****************************************/
	
	/**
	 * 累计订单上传数量
	 */
	private int submitOrderCountSum;
	/**
	 * 累计订单上传重量
	 */
	private float submitOrderWeightSum;
	/**
	 * 累计订单购进金额
	 */
	private float submitOrderMoneySum;
	
	/**
	 * 累计运单数量
	 */
	private int submitWayCountSum;
	/**
	 * 累计运单上传重量
	 */
	private float submitWayWeightSum;
	/**
	 * 累计运单费用
	 */
	private float submitWayMoneySum;
	

	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The stored Date itself is returned, not a copy, so a caller that changes the returned object
	 * also changes this record's createTime; the same holds for updateTime.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public int getOrderCount() {
		return orderCount;
	}

	/**
	 * Primitive int, so a record that was never given a count reads 0 rather than null, and an
	 * unknown period cannot be told apart from an empty one.
	 */
	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public float getOrderMoney() {
		return orderMoney;
	}

	/**
	 * Money and weight are float, which keeps about seven significant digits. For example,
	 * 123456.78 is stored as 123456.78125, because floats near that size are spaced 0.0078125
	 * apart.
	 */
	public void setOrderMoney(float orderMoney) {
		this.orderMoney = orderMoney;
	}

	public float getOrderWeight() {
		return orderWeight;
	}

	public void setOrderWeight(float orderWeight) {
		this.orderWeight = orderWeight;
	}

	public int getWayCount() {
		return wayCount;
	}

	public void setWayCount(int wayCount) {
		this.wayCount = wayCount;
	}

	public float getWayMoney() {
		return wayMoney;
	}

	public void setWayMoney(float wayMoney) {
		this.wayMoney = wayMoney;
	}

	public float getWayWeight() {
		return wayWeight;
	}

	public void setWayWeight(float wayWeight) {
		this.wayWeight = wayWeight;
	}

	public int getSubmitOrderCount() {
		return submitOrderCount;
	}

	public void setSubmitOrderCount(int submitOrderCount) {
		this.submitOrderCount = submitOrderCount;
	}

	public float getSubmitOrderWeight() {
		return submitOrderWeight;
	}

	public void setSubmitOrderWeight(float submitOrderWeight) {
		this.submitOrderWeight = submitOrderWeight;
	}

	public float getSubmitOrderMoney() {
		return submitOrderMoney;
	}

	public void setSubmitOrderMoney(float submitOrderMoney) {
		this.submitOrderMoney = submitOrderMoney;
	}

	public int getSubmitWayCount() {
		return submitWayCount;
	}

	public void setSubmitWayCount(int submitWayCount) {
		this.submitWayCount = submitWayCount;
	}

	public float getSubmitWayWeight() {
		return submitWayWeight;
	}

	public void setSubmitWayWeight(float submitWayWeight) {
		this.submitWayWeight = submitWayWeight;
	}

	public float getSubmitWayMoney() {
		return submitWayMoney;
	}

	public void setSubmitWayMoney(float submitWayMoney) {
		this.submitWayMoney = submitWayMoney;
	}

	/**
	 * The Sum fields have the same types as the submit fields above but are set on their own, and
	 * nothing here checks that a Sum is at least its matching submit value.
	 */
	public int getSubmitOrderCountSum() {
		return submitOrderCountSum;
	}

	public void setSubmitOrderCountSum(int submitOrderCountSum) {
		this.submitOrderCountSum = submitOrderCountSum;
	}

	public float getSubmitOrderWeightSum() {
		return submitOrderWeightSum;
	}

	public void setSubmitOrderWeightSum(float submitOrderWeightSum) {
		this.submitOrderWeightSum = submitOrderWeightSum;
	}

	public float getSubmitOrderMoneySum() {
		return submitOrderMoneySum;
	}

	public void setSubmitOrderMoneySum(float submitOrderMoneySum) {
		this.submitOrderMoneySum = submitOrderMoneySum;
	}

	public int getSubmitWayCountSum() {
		return submitWayCountSum;
	}

	public void setSubmitWayCountSum(int submitWayCountSum) {
		this.submitWayCountSum = submitWayCountSum;
	}

	public float getSubmitWayWeightSum() {
		return submitWayWeightSum;
	}

	public void setSubmitWayWeightSum(float submitWayWeightSum) {
		this.submitWayWeightSum = submitWayWeightSum;
	}

	public float getSubmitWayMoneySum() {
		return submitWayMoneySum;
	}

	public void setSubmitWayMoneySum(float submitWayMoneySum) {
		this.submitWayMoneySum = submitWayMoneySum;
	}

	public long get_id() {
		return _id;
	}

	/**
	 * The parameter is named id but is written to _id, the long column key, and leaves the String
	 * id untouched.
	 */
	public void set_id(long id) {
		this._id = id;
	}
}
