/*
 * The envelope of a server reply, holding the status code and message as strings and the payload
 * as raw JSON text that callers parse on their own.
 */
package com.ats.app.entity;

/**
 * ResponseContextVO
 * 服务端响应内容对象
 * 
 */
public class ResponseContextVO {

	/**
	 * 响应码，100 表示成功
	 */
	private String code;
	/**
	 * 响应信息
	 */
	private String codeMsg;
	/**
	 * 响应数据（JSON 字符串）
	 */
	private String data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeMsg() {
		return codeMsg;
	}

	public void setCodeMsg(String codeMsg) {
		this.codeMsg = codeMsg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
