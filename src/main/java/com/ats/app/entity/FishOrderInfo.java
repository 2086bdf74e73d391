/*
 * A serializable value object for a purchase order. Numeric codes such as species, trade rule and
 * status travel with matching Value display strings. Start and end weights bound the size range,
 * and quantity and prices are primitive floats. It carries no @Table annotation, so DbUtils cannot
 * map it to a table.
 */
package com.ats.app.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * FishOrderInfo
 * 求购订单信息
 * 
 */
public class FishOrderInfo implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable as long as later field changes stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 订单ID
	 */
	private String id;
	/**
	 * 订单编号
	 */
	private String orderNo;
	/**
	 * 发布人用户ID
	 */
	private String ownerUserId;
	/**
	 * 品种
	 */
	private Integer speciesType;
	/**
	 * 品种名称
	 */
	private String speciesTypeValue;
	/**
	 * 规格类型
	 */
	private Integer standardType;
	/**
	 * 规格起始重量
	 */
	private Integer startWeight;
	/**
	 * 规格截止重量
	 */
	private Integer endWeight;
	/**
	 * 产地省份
	 */
	private String province;
	/**
	 * 产地城市
	 */
	private String city;
	/**
	 * 求购数量
	 */
	private float purQuantity;
	/**
	 * 招标价格
	 */
	private float tenderPrice;
	/**
	 * 成交价格
	 */
	private float realPrice;
	/**
	 * 交易规则
	 */
	private Integer tradeRule;
	/**
	 * 交易规则名称
	 */
	private String tradeRuleValue;
	/**
	 * 订单状态：1 草稿，2 已提交，3 已成交，4 无操作
	 */
	private Integer status;
	/**
	 * 订单状态名称
	 */
	private String statusValue;
	/**
	 * 创建时间
	 */
	private Date createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOwnerUserId() {
		return ownerUserId;
	}

	public void setOwnerUserId(String ownerUserId) {
		this.ownerUserId = ownerUserId;
	}

	/**
	 * This is an Integer wrapper, so it may be null when unset; unboxing it into an int then
	 * throws NullPointerException.
	 */
	public Integer getSpeciesType() {
		return speciesType;
	}

	public void setSpeciesType(Integer speciesType) {
		this.speciesType = speciesType;
	}

	public String getSpeciesTypeValue() {
		return speciesTypeValue;
	}

	public void setSpeciesTypeValue(String speciesTypeValue) {
		this.speciesTypeValue = speciesTypeValue;
	}

	/**
	 * The standard type code may be null, in the same way as the other Integer fields.
	 */
	public Integer getStandardType() {
		return standardType;
	}

	public void setStandardType(Integer standardType) {
		this.standardType = standardType;
	}

	/**
	 * startWeight and endWeight together give the size range of the specification, and either one
	 * may be null.
	 */
	public Integer getStartWeight() {
		return startWeight;
	}

	public void setStartWeight(Integer startWeight) {
		this.startWeight = startWeight;
	}

	public Integer getEndWeight() {
		return endWeight;
	}

	public void setEndWeight(Integer endWeight) {
		this.endWeight = endWeight;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Quantity is a primitive float, so an unset value reads as 0 rather than null.
	 */
	public float getPurQuantity() {
		return purQuantity;
	}

	public void setPurQuantity(float purQuantity) {
		this.purQuantity = purQuantity;
	}

	/**
	 * The tender price defaults to 0, so a price of 0 cannot be told apart from no price.
	 */
	public float getTenderPrice() {
		return tenderPrice;
	}

	public void setTenderPrice(float tenderPrice) {
		this.tenderPrice = tenderPrice;
	}

	/**
	 * The deal price, like the tender price, reads as 0 until it is set.
	 */
	public float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(float realPrice) {
		this.realPrice = realPrice;
	}

	public Integer getTradeRule() {
		return tradeRule;
	}

	public void setTradeRule(Integer tradeRule) {
		this.tradeRule = tradeRule;
	}

	public String getTradeRuleValue() {
		return tradeRuleValue;
	}

	public void setTradeRuleValue(String tradeRuleValue) {
		this.tradeRuleValue = tradeRuleValue;
	}

	/**
	 * Returns only the raw code; statusValue carries the display text, and the two are set
	 * independently.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	/**
	 * The creation time may be null when it was never set.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
