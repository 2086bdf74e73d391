/*
 * Describes one pond belonging to an app user, with audit fields, size, farming mode, species and
 * expected yield and market time. Mode and species each appear twice, as an Integer code and as a
 * display name String. The two are set independently and nothing here keeps them consistent.
 * Numeric fields use wrapper types, so an unset value is null.
 */
package com.ats.app.entity;

import java.io.Serializable;

public class UserPondInfo implements Serializable{
	
	/**
	 * An explicit UID keeps serialized ponds compatible across changes that would otherwise alter
	 * the default computed value.
	 */
	private static final long serialVersionUID = -326896439615404820L;
	
	private String id;  //池塘标识
	/**
	 * The audit times and expectMarkettime are plain Strings, so no date format is enforced here
	 * and any text set is returned unchanged.
	 */
	private String createTime;
	private String createUser;
	private String updateTime;
	private String updateUser;
	
	private String appUserId; //用户标识id
	private String pondName; //池塘名称
	/**
	 * Float rather than float means an unknown area stays null. Unboxing a null result into a
	 * float, for example float a = info.getPondArea(), throws NullPointerException, so callers
	 * must check for null first.
	 */
	private Float pondArea;  //池塘面积
	private Integer aquacultureModel;  //养殖模式
	private Integer speciesType;   //养殖品种
	
	private Float expectYield;   //养殖产量
	private String expectMarkettime; //养殖品种上市时间
	
	/**
	 * These names are not derived from the Integer codes above. A caller that changes
	 * aquacultureModel or speciesType must also set the matching String, or the two will disagree.
	 */
	private String aquacultureModelStr; //养殖模式名称
	private String speciesTypeStr; //养殖品种名称
	

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	public String getAppUserId() {
		return appUserId;
	}
	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}
	public String getPondName() {
		return pondName;
	}
	public void setPondName(String pondName) {
		this.pondName = pondName;
	}
	public Float getPondArea() {
		return pondArea;
	}
	public void setPondArea(Float pondArea) {
		this.pondArea = pondArea;
	}
	public Integer getAquacultureModel() {
		return aquacultureModel;
	}
	public void setAquacultureModel(Integer aquacultureModel) {
		this.aquacultureModel = aquacultureModel;
	}
	public Integer getSpeciesType() {
		return speciesType;
	}
	public void setSpeciesType(Integer speciesType) {
		this.speciesType = speciesType;
	}
	public Float getExpectYield() {
		return expectYield;
	}
	public void setExpectYield(Float expectYield) {
		this.expectYield = expectYield;
	}
	public String getExpectMarkettime() {
		return expectMarkettime;
	}
	public void setExpectMarkettime(String expectMarkettime) {
		this.expectMarkettime = expectMarkettime;
	}
	public String getAquacultureModelStr() {
		return aquacultureModelStr;
	}
	public void setAquacultureModelStr(String aquacultureModelStr) {
		this.aquacultureModelStr = aquacultureModelStr;
	}
	public String getSpeciesTypeStr() {
		return speciesTypeStr;
	}
	public void setSpeciesTypeStr(String speciesTypeStr) {
		this.speciesTypeStr = speciesTypeStr;
	}
	

}
