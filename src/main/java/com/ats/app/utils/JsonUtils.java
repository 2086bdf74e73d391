/*
 * Converts between JSON and objects using one shared Gson instance configured with a Date
 * deserializer and an exclusion strategy.
 */
package com.ats.app.utils;

import android.text.TextUtils;

import com.ats.app.common.DateDeserializer;
import com.ats.app.entity.ResponseContextVO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Date;

import unnamed.AnonymousLocalExclusionStrategy;

/**
 * JSON 转换工具（Gson），日期以毫秒数读取，跳过匿名类与局部类
 */
public class JsonUtils {
	private static final Gson gson = new GsonBuilder()
			.registerTypeAdapter(Date.class, new DateDeserializer())
			.setExclusionStrategies(new AnonymousLocalExclusionStrategy()).create();

	/**
	 * 解析服务器应答，无法解析或缺少结果码时返回 null
	 */
	public static ResponseContextVO jsonToObj(String json) {
		ResponseContextVO vo = jsonToObj(ResponseContextVO.class, json);
		// A parsed response without a result code is treated the same as unparseable text.
		return (vo == null || vo.getCode() == null) ? null : vo;
	}

	public static <T> T jsonToObj(Type type, String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		// Any runtime exception from Gson, such as one for malformed JSON, yields null instead of
		// propagating.
		try {
			return gson.fromJson(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static String objToJson(Object obj) {
		return gson.toJson(obj);
	}
}
