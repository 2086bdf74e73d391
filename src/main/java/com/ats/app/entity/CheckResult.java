/*
 * Carries the outcome of a check as a boolean flag, an arbitrary result object and a message, each
 * stored and returned unchanged by plain accessors.
 */
package com.ats.app.entity;

public class CheckResult {
	
	private boolean isbo;
	
	private Object resultObj;
	
	private String resultMsg;
	
	public boolean getIsbo() {
		return isbo;
	}

	public void setIsbo(boolean isbo) {
		this.isbo = isbo;
	}

	public Object getResultObj() {
		return resultObj;
	}

	public void setResultObj(Object resultObj) {
		this.resultObj = resultObj;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}
