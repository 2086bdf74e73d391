/*
 * A serializable waybill holding owner, cargo, price, schedule, route and carrier data. Prices are
 * mixed: tenderPrice is a primitive float that defaults to 0, while realPrice and myPrice are
 * Float wrappers that are null when absent. The start and required times are strings, and
 * submitTime is a Date. There is no @Table annotation, so DbUtils cannot map it.
 */
package com.ats.app.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * WayBillInfo
 * 运单信息
 * 
 */
public class WayBillInfo implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable as long as later field changes stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 运单ID
	 */
	private String id;
	/**
	 * 运单编号
	 */
	private String waybillNo;
	/**
	 * 货主用户ID
	 */
	private String ownerUserId;
	/**
	 * 货主名称
	 */
	private String ownerUserName;
	/**
	 * 货主实名认证状态（3 已认证）
	 */
	private Integer ownerRealNameStatus;
	/**
	 * 品种
	 */
	private Integer speciesType;
	/**
	 * 品种名称
	 */
	private String speciesTypeValue;
	/**
	 * 货物重量
	 */
	private Float goodsWeight;
	/**
	 * 招标价格
	 */
	private float tenderPrice;
	/**
	 * 成交价格
	 */
	private Float realPrice;
	/**
	 * 我的报价
	 */
	private Float myPrice;
	/**
	 * 发货时间，格式 yyyy-MM-dd HH:mm
	 */
	private String startTime;
	/**
	 * 要求到达时间
	 */
	private String reqTime;
	/**
	 * 交易规则
	 */
	private Integer tradeRule;
	/**
	 * 交易规则名称
	 */
	private String tradeRuleValue;
	/**
	 * 运单状态：1 首次发布，2 再次发布，3 已成交
	 */
	private Integer status;
	/**
	 * 运单状态名称
	 */
	private String statusValue;
	/**
	 * 提交时间
	 */
	private Date submitTime;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 起运地省份
	 */
	private String fromProvince;
	/**
	 * 起运地城市
	 */
	private String fromCity;
	/**
	 * 起运地区县
	 */
	private String fromArea;
	/**
	 * 起运地详细地址
	 */
	private String fromAddress;
	/**
	 * 目的地省份
	 */
	private String toProvince;
	/**
	 * 目的地城市
	 */
	private String toCity;
	/**
	 * 目的地区县
	 */
	private String toArea;
	/**
	 * 目的地详细地址
	 */
	private String toAddress;
	/**
	 * 成交次数
	 */
	private Integer successCount;
	/**
	 * 车牌号
	 */
	private String carNo;
	/**
	 * 承运车辆ID
	 */
	private String appUserCarId;
	/**
	 * 成交人用户ID
	 */
	private String traderUserId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getOwnerUserId() {
		return ownerUserId;
	}

	public void setOwnerUserId(String ownerUserId) {
		this.ownerUserId = ownerUserId;
	}

	public String getOwnerUserName() {
		return ownerUserName;
	}

	public void setOwnerUserName(String ownerUserName) {
		this.ownerUserName = ownerUserName;
	}

	/**
	 * This is an Integer wrapper, so check it for null or compare with equals before treating 3 as
	 * verified.
	 */
	public Integer getOwnerRealNameStatus() {
		return ownerRealNameStatus;
	}

	public void setOwnerRealNameStatus(Integer ownerRealNameStatus) {
		this.ownerRealNameStatus = ownerRealNameStatus;
	}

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
	 * Cargo weight is a Float wrapper, so null means no weight was given.
	 */
	public Float getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(Float goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	/**
	 * The tender price is primitive, so it reads 0 when absent, unlike realPrice and myPrice.
	 */
	public float getTenderPrice() {
		return tenderPrice;
	}

	public void setTenderPrice(float tenderPrice) {
		this.tenderPrice = tenderPrice;
	}

	/**
	 * The deal price is null when absent, which keeps no price distinct from a price of 0.
	 */
	public Float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(Float realPrice) {
		this.realPrice = realPrice;
	}

	/**
	 * The user's own bid is null when no bid is present.
	 */
	public Float getMyPrice() {
		return myPrice;
	}

	public void setMyPrice(Float myPrice) {
		this.myPrice = myPrice;
	}

	/**
	 * The start time is text in yyyy-MM-dd HH:mm form, so any parsing is left to the caller;
	 * reqTime has no fixed format noted.
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getReqTime() {
		return reqTime;
	}

	public void setReqTime(String reqTime) {
		this.reqTime = reqTime;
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
	 * Returns only the raw code; statusValue holds the display text and is set separately.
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
	 * The submit time is a Date, unlike the two String schedule times.
	 */
	public Date getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(Date submitTime) {
		this.submitTime = submitTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The from and to fields form two parallel address groups, each with a province, city, area
	 * and detail line.
	 */
	public String getFromProvince() {
		return fromProvince;
	}

	public void setFromProvince(String fromProvince) {
		this.fromProvince = fromProvince;
	}

	public String getFromCity() {
		return fromCity;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	public String getFromArea() {
		return fromArea;
	}

	public void setFromArea(String fromArea) {
		this.fromArea = fromArea;
	}

	public String getFromAddress() {
		return fromAddress;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	public String getToProvince() {
		return toProvince;
	}

	public void setToProvince(String toProvince) {
		this.toProvince = toProvince;
	}

	public String getToCity() {
		return toCity;
	}

	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	public String getToArea() {
		return toArea;
	}

	public void setToArea(String toArea) {
		this.toArea = toArea;
	}

	public String getToAddress() {
		return toAddress;
	}

	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	/**
	 * The deal count is an Integer wrapper and may be null.
	 */
	public Integer getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(Integer successCount) {
		this.successCount = successCount;
	}

	/**
	 * carNo holds the plate text and appUserCarId the vehicle's id; the two are set independently.
	 */
	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public String getAppUserCarId() {
		return appUserCarId;
	}

	public void setAppUserCarId(String appUserCarId) {
		this.appUserCarId = appUserCarId;
	}

	/**
	 * traderUserId is the user on the other side of the deal, distinct from ownerUserId.
	 */
	public String getTraderUserId() {
		return traderUserId;
	}

	public void setTraderUserId(String traderUserId) {
		this.traderUserId = traderUserId;
	}
}
