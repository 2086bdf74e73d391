/*
 * Shared constant values: operation, result and message codes, integer result codes, the local
 * database file name, and builders that form server URLs from a base address.
 */
package com.ats.app.common;

public class Constants {
	public static final String[] CHOICES_PHOTO = {"相机", "相册"};
	public static final String DATABASE_NAME = "greenplat.db";

	public static final String OP_TYPE_ADD = "ADD";
	public static final String OP_TYPE_EDIT = "EDIT";
	public static final String OP_TYPE_SAVE = "SAVE";
	public static final String OP_TYPE_SUBMIT = "SUBMIT";

	public static final String RESULT_CODE_999 = "999";
	public static final String RESULT_CODE_000 = "000";
	public static final String RESULT_CODE_100 = "100";

	public static final String LIST_DATA_INIT = "INIT";
	public static final String LIST_DATA_REFRESH = "REFRESH";
	public static final String LIST_DATA_MORE = "MORE";
	public static final String MSG_TYPE_ERROR = "ERROR";
	public static final String MSG_TYPE_SUCCESS = "SUCCESS";
	public static final String MSG_TYPE_NODATA = "NODATA";

	// 用户结果
	public static final int RESULT_CAR = 1;
	public static final int RESULT_CATEGORY = 2;
	public static final int RESULT_LOAD_IMAGE = 3;
	public static final int RESULT_LOAD_CAMERA = 4;
	public static final int RESULT_ADDRESS_FROM = 5;
	public static final int RESULT_ADDRESS_TO = 6;
	public static final int RESULT_DEAL_BUY = 7;
	public static final int RESULT_WAYBILL_GOODS = 8;
	public static final int RESULT_CAR_SEL = 9;
	public static final int RESULT_OP_ADD = 20;
	public static final int RESULT_OP_OK = 21;
	
	/**
	 * Table searched by Common.isArrayExites; it is not final, so its contents can be changed at
	 * run time.
	 */
	public static int[] resultState = {62,63,162,163,164,165,166,167};

	// 服务器地址，取系统属性 ats.server
	private static String server() {
		// The base address is read on each call from the ats.server system property, falling back
		// to a built-in default when unset, so changing the property affects later URLs.
		return System.getProperty("ats.server", "http://203.0.113.10");
	}

	public static String getHttpUrl(String name) {
		// Builds base + "/ws/rest/otaProxy/" + name; for name "login" this is
		// <base>/ws/rest/otaProxy/login.
		return String.format("%s/%s", server() + "/ws/rest/otaProxy", name);
	}

	// 服务器地址后只加一个 "/"：以 "//" 开头的请求路径会被拒绝
	public static String getHttpUploadUrl(String name) {
		return String.format("%s/%s", server(), name);
	}

	public static String getHtmlUrl(String name) {
		// Yields the same string as getHttpUploadUrl: base + "/" + name.
		return String.format("%s%s", server() + "/", name);
	}
	
	
}
