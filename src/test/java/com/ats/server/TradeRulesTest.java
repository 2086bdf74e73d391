/*
 * Runs the bidding rules of the order and waybill endpoints through call(...) and checks each
 * reply's code and Chinese message. Each test adds three users, publishes a listing with a tender
 * price of 100 (500 for the waybill), then quotes, revokes or closes it. A reply code of "100"
 * means success. Failures are told apart only by their message text, so changing a server message
 * breaks these assertions. The helpers read a new listing back with get(0), which relies on query
 * results coming newest first.
 */
package com.ats.server;

import static org.junit.Assert.assertEquals;

import com.ats.app.ServerTest;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.UserCarInfo;
import com.ats.app.entity.WayBillInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * 交易规则：报价（反向竞价）、撤销、成交、运单报价须用自己的车辆
 */
public class TradeRulesTest extends ServerTest {
	/**
	 * User ids set again before each test: owner publishes, while a and b quote.
	 */
	private String owner, a, b;

	@Before
	public void users() {
		owner = server.addUser("13800000001", "p", "张三");
		a = server.addUser("13800000002", "p", "李四");
		b = server.addUser("13800000003", "p", "王五");
	}

	/** 发布人发一张招标价 100 元的求购订单，返回其 id */
	private String order(int tradeRule, String status) throws Exception {
		// Every order gets a tender price of 100, which the first quote must stay below. Status
		// "1" saves a draft and "2" publishes it for bidding.
		assertEquals("100", call("submitorder", "speciesType", 1, "province", "湖北省", "city", "武汉市",
				"purQuantity", 2.5, "tenderPrice", 100, "tradeRule", tradeRule, "startWeight", 1500,
				"endWeight", 1000, "status", status, "ownerUserId", owner).getCode());
		// queryType "1" returns this owner's orders, including drafts, since the first test gets a
		// draft's id this way.
		return orders("1", owner).get(0).getId();
	}

	/**
	 * queryType "1" gives the owner's orders, "2" the market of published orders and "3" the
	 * orders the user has quoted on. Only the first page of 20 is read.
	 */
	private List<FishOrderInfo> orders(String queryType, String userId) throws Exception {
		return data(call("queryorder", "currentPage", 1, "pageNum", 20, "status", "2", "queryType", queryType,
				"userId", userId), new TypeToken<ResultPageVo<FishOrderInfo>>() {}).getDatas();
	}

	/**
	 * Returns the message rather than the code, because the tests tell the rules apart by their
	 * text.
	 */
	private String quote(String orderId, String userId, String price) throws Exception {
		return call("offerorderinfo", "fishOrderId", orderId, "offerUserId", userId, "price", price).getCodeMsg();
	}

	@Test
	public void quotesUndercutTheBestPriceOnOthersPublishedOrders() throws Exception {
		// Each quote must be strictly below the best so far. 100 fails against the tender price,
		// and then 90 becomes the best. After that 95 fails and 80 succeeds.
		String draft = order(1, "1"), id = order(1, "2");
		assertEquals("当前状态不能报价", quote(draft, a, "90"));
		assertEquals("不能对自己发布的信息报价", quote(id, owner, "90"));
		assertEquals("请低于100.0元出价", quote(id, a, "100"));
		assertEquals("报价成功", quote(id, a, "90"));
		assertEquals("请低于90.0元出价", quote(id, b, "95"));
		assertEquals("报价成功", quote(id, b, "80"));

		// The draft is not on the market, so the size is 1, and realPrice follows the lowest quote
		// of 80.
		List<FishOrderInfo> market = orders("2", null);
		assertEquals(1, market.size());
		assertEquals(80f, market.get(0).getRealPrice(), 0f);
		assertEquals("招标中", market.get(0).getStatusValue());
		assertEquals(id, orders("3", a).get(0).getId());
	}

	@Test
	public void revokeOnlyWhileNoQuotes() throws Exception {
		String quoted = order(1, "2"), free = order(1, "2");
		quote(quoted, a, "90");
		assertEquals("已有报价，不能撤销", call("revokeorder", "orderId", quoted).getCodeMsg());
		// Revoking free sets it to status 4, so a second revoke fails on the status check and not
		// on offers.
		assertEquals("100", call("revokeorder", "orderId", free).getCode());
		assertEquals("只能撤销招标中的信息", call("revokeorder", "orderId", free).getCodeMsg());
		assertEquals(quoted, orders("2", null).get(0).getId());
		// get(0) is free, the newer of the two orders, which is now revoked.
		assertEquals(4, orders("1", owner).get(0).getStatus().intValue());
	}

	@Test
	public void closingTakesTheLowestOfferOrWithRule3TheChosenOne() throws Exception {
		// Both orders get 90 from a and then 80 from b. Rule 1 closes on the lowest, b's 80. Rule
		// 3 needs the owner to name the bidder, here a at 90.
		String lowest = order(1, "2"), chosen = order(3, "2");
		for (String id : new String[] { lowest, chosen }) {
			quote(id, a, "90");
			quote(id, b, "80");
		}
		assertEquals("请选择要成交的报价", call("successorder", "orderId", chosen).getCodeMsg());
		assertEquals("100", call("successorder", "orderId", chosen, "appuserId", a, "price", 90f).getCode());
		assertEquals("100", call("successorder", "orderId", lowest).getCode());

		// Newest first: get(0) is chosen, closed at 90, and get(1) is lowest, closed at 80.
		List<FishOrderInfo> mine = orders("1", owner);
		assertEquals(3, mine.get(0).getStatus().intValue());
		assertEquals(90f, mine.get(0).getRealPrice(), 0f);
		assertEquals(3, mine.get(1).getStatus().intValue());
		assertEquals(80f, mine.get(1).getRealPrice(), 0f);
		// A closed order (status 3) takes no more quotes. b won only lowest, so b has exactly one
		// trade message.
		assertEquals("当前状态不能报价", quote(lowest, a, "70"));
		// 中标人收到交易消息
		assertEquals(1, data(call("querymsg", "currentPage", 1, "pageNum", 20, "userId", b, "msgType", 2),
				new TypeToken<ResultPageVo<Object>>() {}).getRowCount());
	}

	@Test
	public void waybillQuoteNeedsTheQuotersOwnCar() throws Exception {
		// Tender price 500, so the 400 quotes sent by offer() stay under it.
		assertEquals("100", call("submitwaybill", "fromProvince", "湖北省", "fromCity", "武汉市", "toProvince", "湖南省",
				"toCity", "长沙市", "startTime", "2024-05-01 08:00", "speciesType", 1, "goodsWeight", 10,
				"tenderPrice", 500, "tradeRule", 1, "ownerUserId", owner, "status", 2).getCode());
		String id = waybills("2", null).get(0).getId();
		// A car that belongs to b cannot be used by a, and a null car id is also refused.
		String bCar = car(b, "鄂A00001");
		assertEquals("请选择您的车辆", offer(id, a, null));
		assertEquals("请选择您的车辆", offer(id, a, bCar));
		String aCar = car(a, "鄂A00002");
		assertEquals("报价成功", offer(id, a, aCar));

		// a's view of the waybill shows a's own price and the plate and id of the car a used.
		WayBillInfo mine = waybills("3", a).get(0);
		assertEquals(400f, mine.getMyPrice(), 0f);
		assertEquals(400f, mine.getRealPrice(), 0f);
		assertEquals("鄂A00002", mine.getCarNo());
		assertEquals(aCar, mine.getAppUserCarId());
	}

	private List<WayBillInfo> waybills(String queryType, String userId) throws Exception {
		return data(call("querywaybill", "currentPage", 1, "pageNum", 20, "status", "2", "queryType", queryType,
				"userId", userId), new TypeToken<ResultPageVo<WayBillInfo>>() {}).getDatas();
	}

	/** 为用户添加一辆车，返回其 id */
	private String car(String userId, String carNo) throws Exception {
		// The save reply carries no id, so it is read back from querycar. get(0) is correct
		// because each user here has a single car.
		call("saveorupdatecar", "appUserId", userId, "carNo", carNo, "loadTons", 10, "carName", "车主", "carPhone", "1");
		return data(call("querycar", "appUserId", userId), new TypeToken<List<UserCarInfo>>() {}).get(0).getId();
	}

	private String offer(String id, String userId, String carId) throws Exception {
		return call("offerwaybill", "wayBillId", id, "offerUserId", userId, "price", "400", "appUserCarId", carId).getCodeMsg();
	}
}
