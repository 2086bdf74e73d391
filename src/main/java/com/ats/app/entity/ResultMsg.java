package com.ats.app.entity;

/**
 * 结果信息
 * 
 */
public class ResultMsg {

	private String msgType; //消息类型
	private String msgContent; //消息内容
	private String msgExtend; //扩展信息
	private String msgData; //数据集合
	private int msgDataRows; //数据集合总记录数
	private String msgWith; //附加信息
	private String msgExtend1; //扩展信息
	private String msgExtend2; //扩展信息




	/**
	 * @return the msgType
	 */
	public String getMsgType() {
		return msgType;
	}
	/**
	 * @param msgType the msgType to set
	 */
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	/**
	 * @return the msgContent
	 */
	public String getMsgContent() {
		return msgContent;
	}
	/**
	 * @param msgContent the msgContent to set
	 */
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	/**
	 * @return the msgExtend
	 */
	public String getMsgExtend() {
		return msgExtend;
	}
	/**
	 * @param msgExtend the msgExtend to set
	 */
	public void setMsgExtend(String msgExtend) {
		this.msgExtend = msgExtend;
	}
	/**
	 * @return the msgData
	 */
	public String getMsgData() {
		return msgData;
	}
	/**
	 * @param msgData the msgData to set
	 */
	public void setMsgData(String msgData) {
		this.msgData = msgData;
	}
	/**
	 * @return the msgDataRows
	 */
	public int getMsgDataRows() {
		return msgDataRows;
	}
	/**
	 * @param msgDataRows the msgDataRows to set
	 */
	public void setMsgDataRows(int msgDataRows) {
		this.msgDataRows = msgDataRows;
	}
	/**
	 * @return the msgWith
	 */
	public String getMsgWith() {
		return msgWith;
	}
	/**
	 * @param msgWith the msgWith to set
	 */
	public void setMsgWith(String msgWith) {
		this.msgWith = msgWith;
	}
	/**
	 * @return the msgExtend1
	 */
	public String getMsgExtend1() {
		return msgExtend1;
	}
	/**
	 * @param msgExtend1 the msgExtend1 to set
	 */
	public void setMsgExtend1(String msgExtend1) {
		this.msgExtend1 = msgExtend1;
	}
	/**
	 * @return the msgExtend2
	 */
	public String getMsgExtend2() {
		return msgExtend2;
	}
	/**
	 * @param msgExtend2 the msgExtend2 to set
	 */
	public void setMsgExtend2(String msgExtend2) {
		this.msgExtend2 = msgExtend2;
	}
}
