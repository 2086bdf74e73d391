/*
 * 渔讯后台的替代服务器（stubs/server）：App 的真正后台无法获得，这里用 JDK 的
 * com.sun.net.httpserver 在本机起一个小服务器，以内存数据应答 App 的请求：
 *   <url>/ws/rest/otaProxy/<接口名>  请求体 DES3(JSON)，应答 DES3({code, codeMsg, data})
 *   <url>/uploadFile.action           multipart 上传，应答文件地址（纯文本，不加密）
 *   <url>/about.html、/contact.html、/downloadFile.action?platType=1
 * 用法：AtsServer server = AtsServer.start(0); System.setProperty("ats.server", server.getUrl()); … server.stop();
 */
package com.ats.server;

import com.ats.app.common.DES3;
import com.ats.app.entity.ResponseContextVO;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtsServer {
	private static final String API = "/ws/rest/otaProxy/";
	private static final Pattern FILENAME = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"");

	private final HttpServer http;
	private final Backend backend = new Backend();
	/** 上传的文件：路径 → 内容 */
	private final Map<String, byte[]> files = new HashMap<>();

	private AtsServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** 在本机端口上启动（0 = 任一空闲端口） */
	public static AtsServer start(int port) throws IOException {
		return new AtsServer(port);
	}

	/** 服务器地址，即系统属性 ats.server 的值 */
	public String getUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** 添加一个用户（未实名认证），返回其 id */
	public String addUser(String phone, String pwd, String fullName) {
		return backend.addUser(phone, pwd, fullName);
	}

	/** 最近发给该手机号的短信验证码（没有短信网关，验证码同时写入日志） */
	public String getSmsCode(String phone) {
		return backend.getSmsCode(phone);
	}

	/** 运营方发布公告（msgType 1，所有用户可见） */
	public void publishNotice(String title, String content) {
		backend.publishNotice(title, content);
	}

	/** queryappversion 应答的版本号，默认 1 */
	public void setVersionCode(int versionCode) {
		backend.setVersionCode(versionCode);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.startsWith(API)) {
				String text = new String(body, StandardCharsets.UTF_8);
				String json = text.isEmpty() ? "{}" : DES3.decode(text);
				ResponseContextVO vo;
				if (json == null) {
					vo = new ResponseContextVO();
					vo.setCode("999");
					vo.setCodeMsg("报文解密失败");
					vo.setData("");
				} else {
					vo = backend.call(path.substring(API.length()), JsonParser.parseString(json).getAsJsonObject());
				}
				send(ex, vo == null ? null : DES3.encode(Backend.GSON.toJson(vo)).getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
			} else if (path.equals("/uploadFile.action")) {
				String urls = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
				send(ex, urls == null ? null : urls.getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
			} else if (path.equals("/about.html")) {
				send(ex, page("关于我们", "渔讯淡水鱼交易平台：淡水鱼求购、报价成交与运输找车。"), "text/html; charset=UTF-8");
			} else if (path.equals("/contact.html")) {
				send(ex, page("联系我们", "客服电话：400-000-0000"), "text/html; charset=UTF-8");
			} else if (path.equals("/downloadFile.action")) {
				send(ex, ("渔讯 APK versionCode=" + backend.getVersionCode()).getBytes(StandardCharsets.UTF_8),
						"application/vnd.android.package-archive");
			} else {
				send(ex, getFile(path), "application/octet-stream");
			}
		} catch (RuntimeException e) {
			System.err.println("[AtsServer] " + e);
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** 保存 multipart 中的每个文件，应答其地址（多个以逗号分隔）；没有文件时为 null */
	private synchronized String upload(String contentType, byte[] body) {
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
		// ISO-8859-1 逐字节对应，切分后可原样还原文件内容
		String text = new String(body, StandardCharsets.ISO_8859_1);
		List<String> urls = new ArrayList<>();
		for (String part : text.split(Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher m = FILENAME.matcher(head < 0 ? "" : part.substring(0, head));
			if (m.find()) {
				String path = "/upload/" + (files.size() + 1) + (m.group(1) == null ? "" : m.group(1));
				files.put(path, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
				urls.add(getUrl() + path);
			}
		}
		return urls.isEmpty() ? null : String.join(",", urls);
	}

	private synchronized byte[] getFile(String path) {
		return files.get(path);
	}

	private static byte[] page(String title, String text) {
		return String.format("<html><head><meta charset=\"UTF-8\"><title>%s</title></head><body><h3>%s</h3><p>%s</p></body></html>",
				title, title, text).getBytes(StandardCharsets.UTF_8);
	}

	/** 200 与内容（带 Content-Length）；内容为 null 时 404 */
	private static void send(HttpExchange ex, byte[] content, String type) throws IOException {
		if (content == null) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, content.length);
		ex.getResponseBody().write(content);
	}
}
