/*
 * Sends HTTP POST requests and wraps every outcome in a ResultMsg: msgType SUCCESS with the UTF-8
 * body for a 200 response, or ERROR with a message for any other status or for an IOException.
 * sendPost writes a plain-text body, while connRequest writes a multipart/form-data body of form
 * fields followed by file parts. Both open the connection through open, which sets the method and
 * timeouts, and finish through result, which reads or rejects the response.
 */
package com.ats.app.utils;

import com.ats.app.entity.ResultMsg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 网络请求工具：返回结果从不为 null，失败时 msgType 为 ERROR 并带出错信息
 */
public class HttpConnUtils {
	/**
	 * Milliseconds, used for both the connect and the read timeout, so a stalled call fails after
	 * 15 seconds at either stage.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * 以请求体发送（已加密的）报文
	 */
	public static ResultMsg sendPost(String url, String msg) {
		try {
			HttpURLConnection conn = open(url);
			conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(msg.getBytes("UTF-8"));
			out.close();
			return result(conn);
		} catch (IOException e) {
			return error("网络连接失败，请检查网络");
		}
	}

	/**
	 * 以 multipart/form-data 上传文件（元素可为 File 或 InputStream）及表单参数
	 */
	public static ResultMsg connRequest(String url, Map<String, String> urlParams, List<InputStream> files) {
		// A random UUID boundary is unlikely to appear inside any field value or file content.
		String boundary = UUID.randomUUID().toString();
		try {
			HttpURLConnection conn = open(url);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			if (urlParams != null) {
				for (Map.Entry<String, String> entry : urlParams.entrySet()) {
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
							+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			if (files != null) {
				int i = 0;
				for (Object file : files) {
					// A File keeps its own name, while a stream is named file plus its index, so a
					// stream in second place is sent as field file1 with filename file1.
					String name = file instanceof File ? ((File) file).getName() : "file" + i;
					InputStream in = file instanceof File ? new FileInputStream((File) file) : (InputStream) file;
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file" + i++
							+ "\"; filename=\"" + name + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
							.getBytes("UTF-8"));
					try {
						copy(in, out);
					} finally {
						// Every element is closed here, including streams passed in by the caller,
						// even if copying fails.
						in.close();
					}
					out.write("\r\n".getBytes("UTF-8"));
				}
			}
			// The closing boundary with its trailing -- ends the multipart body.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			return result(conn);
		} catch (IOException e) {
			return error("文件上传失败，请检查网络");
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		return conn;
	}

	private static ResultMsg result(HttpURLConnection conn) throws IOException {
		int status = conn.getResponseCode();
		// Any status other than 200, including other 2xx codes, becomes an ERROR result whose
		// message carries the status number.
		if (status != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			return error("服务器响应异常(" + status + ")");
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = conn.getInputStream();
		copy(in, body);
		in.close();
		conn.disconnect();
		ResultMsg result = new ResultMsg();
		result.setMsgType("SUCCESS");
		result.setMsgContent(body.toString("UTF-8"));
		return result;
	}

	private static ResultMsg error(String message) {
		ResultMsg result = new ResultMsg();
		result.setMsgType("ERROR");
		result.setMsgContent(message);
		return result;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
	}
}
