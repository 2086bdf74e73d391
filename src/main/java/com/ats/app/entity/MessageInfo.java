/*
 * A message stored by DbUtils in table messageInfo. _id is an autoincrement key that insert skips
 * and query uses for newest-first ordering, while id is the separate message identifier.
 * createTime is stored as epoch milliseconds in an INTEGER column.
 */
package com.ats.app.entity;

import com.ats.app.db.Column;
import com.ats.app.db.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * MessageInfo
 * 消息信息，存放于本地数据库 messageInfo 表
 * 
 */
@Table(name="messageInfo")
public class MessageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 本地数据库主键，自增
	 */
	@Column(id=true,auto=true)
	private long _id;
	/**
	 * 消息ID
	 */
	private String id;
	/**
	 * 消息类型：1 公告，2 交易消息，3 统计数据，4 版本更新，99 重新加载
	 */
	private int msgType;
	/**
	 * 消息标题
	 */
	private String title;
	/**
	 * 消息内容
	 */
	private String content;
	/**
	 * 创建时间
	 */
	private Date createTime;

	/**
	 * _id stays 0 on objects built for insert, because the database assigns the key; only entities
	 * read back by a query have it filled in.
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

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
