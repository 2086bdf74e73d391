/*
 * A user profile saved by DbUtils in table userInfo, where _id is the local autoincrement key and
 * id is the account's own identifier. Coded fields such as sex, jobType and realNameStatus come
 * paired with display strings. The birthday is kept as yyyy-MM-dd text, so it maps to a TEXT
 * column, and its fixed width makes text order match date order.
 */
package com.ats.app.entity;

import com.ats.app.db.Column;
import com.ats.app.db.Table;

/**
 * UserInfo
 * 用户信息，存放于本地数据库 userInfo 表
 * 
 */
@Table(name="userInfo")
public class UserInfo {

	/**
	 * 本地数据库主键，自增
	 */
	@Column(id=true,auto=true)
	private long _id;
	/**
	 * 用户ID
	 */
	private String id;
	/**
	 * 手机号码（登录账号）
	 */
	private String phone;
	/**
	 * 登录密码
	 */
	private String pwd;
	/**
	 * 真实姓名
	 */
	private String fullName;
	/**
	 * 昵称
	 */
	private String nickName;
	/**
	 * 性别
	 */
	private Integer sex;
	/**
	 * 性别名称
	 */
	private String sexValue;
	/**
	 * 职业类型
	 */
	private Integer jobType;
	/**
	 * 职业类型名称
	 */
	private String jobTypeValue;
	/**
	 * 出生日期，格式 yyyy-MM-dd
	 */
	private String brithday;
	/**
	 * 所在省份
	 */
	private String province;
	/**
	 * 所在城市
	 */
	private String city;
	/**
	 * 所在区县
	 */
	private String area;
	/**
	 * 详细地址
	 */
	private String address;
	/**
	 * 实名认证状态（1 未认证，3 已认证）
	 */
	private Integer realNameStatus;
	/**
	 * 实名认证状态名称
	 */
	private String realNameStatusValue;

	/**
	 * This local key is 0 until the row is read back. Because the key is autoincrement, DbUtils
	 * returns rows newest first, so queryFrist(UserInfo.class, 1) gives the most recently inserted
	 * user.
	 */
	public long get_id() {
		return _id;
	}

	public void set_id(long id) {
		this._id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Integer wrappers map to INTEGER columns, and a NULL column leaves the field null when the
	 * row is read.
	 */
	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getSexValue() {
		return sexValue;
	}

	public void setSexValue(String sexValue) {
		this.sexValue = sexValue;
	}

	public Integer getJobType() {
		return jobType;
	}

	public void setJobType(Integer jobType) {
		this.jobType = jobType;
	}

	public String getJobTypeValue() {
		return jobTypeValue;
	}

	public void setJobTypeValue(String jobTypeValue) {
		this.jobTypeValue = jobTypeValue;
	}

	/**
	 * The field name brithday is also its column name, since DbUtils names columns after fields.
	 * Renaming the field adds no column to an existing table, because that table is kept as it is.
	 */
	public String getBrithday() {
		return brithday;
	}

	public void setBrithday(String brithday) {
		this.brithday = brithday;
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

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The status may be null; when it is set, its meaning is given by realNameStatusValue, which
	 * is stored independently.
	 */
	public Integer getRealNameStatus() {
		return realNameStatus;
	}

	public void setRealNameStatus(Integer realNameStatus) {
		this.realNameStatus = realNameStatus;
	}

	public String getRealNameStatusValue() {
		return realNameStatusValue;
	}

	public void setRealNameStatusValue(String realNameStatusValue) {
		this.realNameStatusValue = realNameStatusValue;
	}
}
