/*
 * Checks the client's wire format. A JSON request must survive DES3 encode and decode, and a reply
 * wrapped in ResponseContextVO, whose data field is itself JSON text, must parse back into typed
 * entities, with times read from milliseconds. It also checks that unreadable input yields null
 * and that posting to a closed port returns an ERROR result instead of throwing.
 */
package com.ats.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ats.app.common.DES3;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultMsg;
import com.ats.app.entity.ResultPageVo;
import com.google.gson.reflect.TypeToken;

@RunWith(RobolectricTestRunner.class)
public class WireFormatTest {

	@Test
	public void requestAndReplyCrossTheWireIntact() throws Exception {
		JSONObject request = new JSONObject();
		request.put("phone", "13800000000");
		request.put("pwd", "密码123");
		String wire = DES3.encode(request.toString());
		// The encoded text must differ from the plain JSON.
		assertNotEquals(request.toString(), wire);
		// 服务器端读到的请求
		assertEquals("密码123", new JSONObject(DES3.decode(wire)).getString("pwd"));

		// 服务器的应答：data 本身是 JSON 文本，时间为毫秒数
		FishOrderInfo order = new FishOrderInfo();
		order.setId("o1");
		order.setTenderPrice(12.5f);
		ResultPageVo<FishOrderInfo> page = new ResultPageVo<FishOrderInfo>();
		page.setRowCount(1);
		page.setDatas(java.util.Collections.singletonList(order));
		// createTime is spliced in as 86400000 ms, one day after the epoch, to check that dates
		// are read from millisecond numbers.
		String data = JsonUtils.objToJson(page).replace("\"id\":\"o1\"", "\"id\":\"o1\",\"createTime\":86400000");
		ResponseContextVO reply = new ResponseContextVO();
		reply.setCode("100");
		reply.setData(data);

		// The whole reply is serialized, encrypted and decrypted before parsing, as it would be on
		// a real round trip.
		ResponseContextVO read = JsonUtils.jsonToObj(DES3.decode(DES3.encode(JsonUtils.objToJson(reply))));
		assertEquals("100", read.getCode());
		// The TypeToken keeps the generic element type, so the list holds FishOrderInfo objects.
		ResultPageVo<FishOrderInfo> readPage = JsonUtils.jsonToObj(
				new TypeToken<ResultPageVo<FishOrderInfo>>() {}.getType(), read.getData());
		List<FishOrderInfo> datas = readPage.getDatas();
		assertEquals("o1", datas.get(0).getId());
		assertEquals(12.5f, datas.get(0).getTenderPrice(), 0f);
		assertEquals(new Date(86400000L), datas.get(0).getCreateTime());
	}

	@Test
	public void unreadableRepliesGiveNull() {
		// Empty text, HTML, JSON carrying only codeMsg, and the decode of non-ciphertext all parse
		// to null.
		assertNull(JsonUtils.jsonToObj(""));
		assertNull(JsonUtils.jsonToObj("<html>"));
		assertNull(JsonUtils.jsonToObj("{\"codeMsg\":\"x\"}"));
		assertNull(JsonUtils.jsonToObj(DES3.decode("不是密文")));
		// Decoding input that encode did not produce returns null rather than throwing.
		assertNull(DES3.decode("YWJj"));
	}

	@Test
	public void noServerGivesAnErrorResultNotAThrow() throws Exception {
		int port;
		// Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
		// so the post below is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		ResultMsg result = HttpConnUtils.sendPost("http://127.0.0.1:" + port + "/ws/rest/otaProxy/login", "x");
		assertEquals("ERROR", result.getMsgType());
		// The error result must carry a non-empty message.
		assertNotEquals("", result.getMsgContent());
	}
}
