/*
 * A single-condition filter that holds one column, one operator and one value. It renders as
 * column op ? and binds the value as its string form.
 */
package com.ats.app.db;

/**
 * 查询条件：column op ?，值以参数绑定
 */
public class WhereBuilder {
	private final String column;
	private final String op;
	private final Object value;

	private WhereBuilder(String column, String op, Object value) {
		this.column = column;
		this.op = op;
		this.value = value;
	}

	public static WhereBuilder b(String column, String op, Object value) {
		return new WhereBuilder(column, op, value);
	}

	String getSelection() {
		return column + " " + op + " ?";
	}

	String[] getArgs() {
		// For example, b("pcode", "=", 110) gives the selection pcode = ? with args {"110"}, and a
		// null value binds as the text null.
		return new String[] { String.valueOf(value) };
	}
}
