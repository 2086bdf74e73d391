/*
 * 渔讯后台的替代服务器（stubs/server）：App 的真正后台无法获得，这里是它的小替身。
 * Backend：内存中的数据与业务规则（账户、求购订单、运单、车辆、鱼塘、消息、字典），
 * 每个接口的应答都由已存的数据算出。
 */
package com.ats.server;

import com.ats.app.entity.DictConfigInfo;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.FishOrderOfferInfo;
import com.ats.app.entity.MessageInfo;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.UserCarInfo;
import com.ats.app.entity.UserInfo;
import com.ats.app.entity.UserPondInfo;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.entity.WaybillOfferInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

final class Backend {
	/** 日期以毫秒数发出（App 的 DateDeserializer 读毫秒） */
	static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) -> new JsonPrimitive(d.getTime()))
			.create();

	/** 业务失败：应答 999 与中文说明 */
	private static final class Fail extends RuntimeException {
		Fail(String msg) {
			super(msg);
		}
	}

	/** 一次报价（订单与运单共用），carId 只有运单报价才有 */
	private record Offer(String userId, float price, Date time, String carId) {
	}

	/** 一条消息及其接收人（公告为 null） */
	private record Msg(String userId, MessageInfo info) {
	}

	private final Map<String, List<DictConfigInfo>> dict = new HashMap<>();
	private final Map<String, UserInfo> users = new LinkedHashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, FishOrderInfo> orders = new LinkedHashMap<>();
	private final Map<String, WayBillInfo> waybills = new LinkedHashMap<>();
	/** 订单或运单 id → 报价（先后为序） */
	private final Map<String, List<Offer>> offers = new HashMap<>();
	/** 用户 id → 车辆 */
	private final Map<String, Map<String, UserCarInfo>> cars = new HashMap<>();
	private final Map<String, UserPondInfo> ponds = new LinkedHashMap<>();
	private final List<Msg> msgs = new ArrayList<>();
	private final SecureRandom random = new SecureRandom();
	private int seq;
	private int versionCode = 1;

	Backend() {
		Properties p = new Properties();
		try (Reader r = new InputStreamReader(Backend.class.getResourceAsStream("dict.properties"), StandardCharsets.UTF_8)) {
			p.load(r);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (String type : p.stringPropertyNames()) {
			List<DictConfigInfo> items = new ArrayList<>();
			for (String item : p.getProperty(type).split(",")) {
				String[] kv = item.split(":", 2);
				DictConfigInfo d = new DictConfigInfo();
				d.setType(Integer.valueOf(kv[0]));
				d.setTypeValue(kv[1]);
				items.add(d);
			}
			dict.put(type, items);
		}
	}

	/** 按接口名处理请求；接口不存在时返回 null */
	synchronized ResponseContextVO call(String name, JsonObject q) {
		try {
			return switch (name) {
			case "login" -> login(q);
			case "sendsmscode" -> sendSmsCode(q);
			case "checksmscode" -> checkSmsCode(q);
			case "registeruser" -> registerUser(q);
			case "queryuser" -> ok("查询成功", view(user(str(q, "userId"))));
			case "updateuser" -> updateUser(q);
			case "updatepwd" -> updatePwd(q);
			case "submitrealuserinfo" -> submitRealName(q);
			case "queryappversion" -> ok("查询成功", String.valueOf(versionCode));
			case "getdictinfo" -> getDict(q);
			case "submitorder" -> submitOrder(q);
			case "queryorder" -> queryOrder(q);
			case "offerorderinfo" -> offerOrder(q);
			case "queryorderoffers" -> queryOrderOffers(q);
			case "revokeorder" -> revokeOrder(q);
			case "successorder" -> successOrder(q);
			case "submitwaybill" -> submitWaybill(q);
			case "querywaybill" -> queryWaybill(q);
			case "offerwaybill" -> offerWaybill(q);
			case "querywaybilloffers" -> queryWaybillOffers(q);
			case "revokewaybill" -> revokeWaybill(q);
			case "successwaybill" -> successWaybill(q);
			case "querycar" -> ok("查询成功", new ArrayList<>(cars(user(str(q, "appUserId")).getId()).values()));
			case "saveorupdatecar" -> saveCar(q);
			case "deletecar" -> deleteCar(q);
			case "querypond" -> queryPond(q);
			case "saveorupdatepond" -> savePond(q);
			case "deletepond" -> deletePond(q);
			case "querymsg" -> queryMsg(q);
			default -> null;
			};
		} catch (Fail f) {
			return reply("999", f.getMessage(), "");
		} catch (RuntimeException e) {
			System.err.println("[AtsServer] " + name + ": " + e);
			return reply("999", "请求参数错误", "");
		}
	}

	// ---------- 运营方调用 ----------

	synchronized String addUser(String phone, String pwd, String fullName) {
		if (byPhone(phone) != null) {
			throw new Fail("该手机号已注册");
		}
		UserInfo u = new UserInfo();
		u.setId(nextId());
		u.setPhone(phone);
		u.setPwd(pwd);
		u.setFullName(fullName);
		u.setRealNameStatus(1);
		users.put(u.getId(), u);
		return u.getId();
	}

	synchronized String getSmsCode(String phone) {
		return smsCodes.get(phone);
	}

	synchronized void publishNotice(String title, String content) {
		addMsg(null, 1, title, content);
	}

	synchronized void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	synchronized int getVersionCode() {
		return versionCode;
	}

	// ---------- 账户 ----------

	private ResponseContextVO login(JsonObject q) {
		UserInfo u = byPhone(str(q, "phone"));
		if (u == null || !u.getPwd().equals(str(q, "pwd"))) {
			throw new Fail("手机号或密码错误");
		}
		return ok("登录成功", view(u));
	}

	private ResponseContextVO sendSmsCode(JsonObject q) {
		String phone = str(q, "phone");
		if (phone == null || !phone.matches("1\\d{10}")) {
			throw new Fail("请输入正确的手机号");
		}
		if (byPhone(phone) != null) {
			throw new Fail("该手机号已注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		// 没有短信网关：验证码写入日志
		System.out.println("[AtsServer] 短信验证码 " + phone + ": " + code);
		return ok("验证码已发送", null);
	}

	private ResponseContextVO checkSmsCode(JsonObject q) {
		checkCode(q);
		return ok("验证成功", null);
	}

	private ResponseContextVO registerUser(JsonObject q) {
		checkCode(q);
		String phone = str(q, "phone"), pwd = str(q, "pwd");
		if (!has(pwd)) {
			throw new Fail("请输入密码");
		}
		addUser(phone, pwd, str(q, "fullName"));
		smsCodes.remove(phone);
		return ok("注册成功", null);
	}

	private void checkCode(JsonObject q) {
		String code = smsCodes.get(str(q, "phone"));
		if (code == null || !code.equals(str(q, "code"))) {
			throw new Fail("验证码错误");
		}
	}

	private ResponseContextVO updateUser(JsonObject q) {
		UserInfo in = GSON.fromJson(q, UserInfo.class), u = user(in.getId());
		u.setNickName(in.getNickName());
		u.setAddress(in.getAddress());
		u.setBrithday(in.getBrithday());
		u.setSex(in.getSex());
		u.setJobType(in.getJobType());
		u.setProvince(in.getProvince());
		u.setCity(in.getCity());
		u.setArea(in.getArea());
		return ok("保存成功", null);
	}

	private ResponseContextVO updatePwd(JsonObject q) {
		UserInfo u = user(str(q, "userId"));
		if (!u.getPwd().equals(str(q, "olderPwd"))) {
			throw new Fail("原密码错误");
		}
		if (!has(str(q, "newPwd"))) {
			throw new Fail("请输入新密码");
		}
		u.setPwd(str(q, "newPwd"));
		return ok("密码修改成功", null);
	}

	/** 实名认证：1 未认证 → 2 审核中 */
	private ResponseContextVO submitRealName(JsonObject q) {
		UserInfo u = user(str(q, "userId"));
		if (u.getRealNameStatus() != 1) {
			throw new Fail("实名认证已提交，请勿重复提交");
		}
		if (!has(str(q, "cardNo")) || !has(str(q, "cardImageUrl"))) {
			throw new Fail("请填写身份证号码并上传身份证照片");
		}
		u.setRealNameStatus(2);
		return ok("提交成功，请等待审核", null);
	}

	private ResponseContextVO getDict(JsonObject q) {
		List<DictConfigInfo> items = dict.get(str(q, "typeCode"));
		if (items == null) {
			throw new Fail("字典类型不存在");
		}
		return ok("查询成功", items);
	}

	// ---------- 求购订单 ----------

	private ResponseContextVO submitOrder(JsonObject q) {
		FishOrderInfo o = GSON.fromJson(q, FishOrderInfo.class);
		user(o.getOwnerUserId());
		int status = draftOrPublish(o.getStatus());
		if (o.getSpeciesType() == null || o.getTradeRule() == null || o.getTenderPrice() <= 0 || o.getPurQuantity() <= 0) {
			throw new Fail("订单信息不完整");
		}
		if (has(o.getId())) {
			FishOrderInfo old = orders.get(o.getId());
			if (old == null || !old.getOwnerUserId().equals(o.getOwnerUserId()) || old.getStatus() != 1) {
				throw new Fail("只能编辑自己保存的订单");
			}
			o.setOrderNo(old.getOrderNo());
		} else {
			o.setId(nextId());
			o.setOrderNo(number("QG", o.getId()));
		}
		o.setStatus(status);
		o.setRealPrice(0);
		o.setCreateTime(new Date());
		orders.put(o.getId(), o);
		return ok(status == 2 ? "订单已提交" : "订单已保存", null);
	}

	/** queryType 1 我的订单，2 市场（status），3 我报过价的订单；市场筛选条件对各类都适用 */
	private ResponseContextVO queryOrder(JsonObject q) {
		String type = String.valueOf(str(q, "queryType")), userId = str(q, "userId");
		String status = Objects.requireNonNullElse(str(q, "status"), "2");
		String species = str(q, "speciesType"), province = str(q, "province"), city = str(q, "city");
		String lo = str(q, "startStandard"), hi = str(q, "endStandard");
		List<FishOrderInfo> rows = new ArrayList<>();
		for (FishOrderInfo o : newestFirst(orders.values())) {
			boolean in = switch (type) {
			case "1" -> o.getOwnerUserId().equals(userId);
			case "3" -> myOffer(o.getId(), userId) != null;
			default -> status.equals(String.valueOf(o.getStatus()));
			};
			if (in && has(species)) {
				in = species.equals(String.valueOf(o.getSpeciesType()));
			}
			if (in && has(province)) {
				in = province.equals(o.getProvince()) && (!has(city) || city.equals(o.getCity()));
			}
			if (in && has(lo) && has(hi)) {
				// 规格区间有交集即匹配
				float a = Float.parseFloat(lo), b = Float.parseFloat(hi);
				int s = Objects.requireNonNullElse(o.getStartWeight(), 0), e = Objects.requireNonNullElse(o.getEndWeight(), 0);
				in = Math.max(Math.min(s, e), Math.min(a, b)) <= Math.min(Math.max(s, e), Math.max(a, b));
			}
			if (in) {
				o.setSpeciesTypeValue(label("speciesType", o.getSpeciesType()));
				o.setTradeRuleValue(label("tradeRuleType", o.getTradeRule()));
				o.setStatusValue(label("orderStatus", o.getStatus()));
				rows.add(o);
			}
		}
		return ok("查询成功", page(rows, q));
	}

	private ResponseContextVO offerOrder(JsonObject q) {
		FishOrderInfo o = order(str(q, "fishOrderId"));
		String me = str(q, "offerUserId");
		float price = quote(o.getOwnerUserId(), o.getStatus(), o.getRealPrice(), o.getTenderPrice(), me, q);
		offers(o.getId()).add(new Offer(me, price, new Date(), null));
		o.setRealPrice(price);
		addMsg(o.getOwnerUserId(), 2, "收到新报价", String.format("您的求购订单%s收到%s元的报价", o.getOrderNo(), price));
		return ok("报价成功", null);
	}

	private ResponseContextVO queryOrderOffers(JsonObject q) {
		List<FishOrderOfferInfo> rows = new ArrayList<>();
		for (Offer f : newestFirst(offers(order(str(q, "orderId")).getId()))) {
			FishOrderOfferInfo v = new FishOrderOfferInfo();
			v.setUserId(f.userId());
			v.setUserName(name(users.get(f.userId())));
			v.setPrice(f.price());
			v.setOrderTime(f.time());
			rows.add(v);
		}
		return ok("查询成功", page(rows, q));
	}

	private ResponseContextVO revokeOrder(JsonObject q) {
		FishOrderInfo o = order(str(q, "orderId"));
		revocable(o.getStatus(), o.getId());
		o.setStatus(4);
		return ok("撤销成功", null);
	}

	private ResponseContextVO successOrder(JsonObject q) {
		FishOrderInfo o = order(str(q, "orderId"));
		Offer win = winner(o.getId(), o.getStatus(), o.getTradeRule(), str(q, "appuserId"));
		o.setStatus(3);
		o.setRealPrice(win.price());
		addMsg(win.userId(), 2, "报价成交", String.format("您对求购订单%s的%s元报价已成交", o.getOrderNo(), win.price()));
		return ok("成交成功", null);
	}

	// ---------- 运单 ----------

	private ResponseContextVO submitWaybill(JsonObject q) {
		WayBillInfo w = GSON.fromJson(q, WayBillInfo.class);
		user(w.getOwnerUserId());
		int status = draftOrPublish(w.getStatus());
		if (w.getSpeciesType() == null || w.getTradeRule() == null || w.getGoodsWeight() == null || w.getTenderPrice() <= 0) {
			throw new Fail("运单信息不完整");
		}
		if (has(w.getId())) {
			WayBillInfo old = waybills.get(w.getId());
			if (old == null || !old.getOwnerUserId().equals(w.getOwnerUserId()) || old.getStatus() != 1) {
				throw new Fail("只能编辑自己保存的运单");
			}
			w.setWaybillNo(old.getWaybillNo());
		} else {
			w.setId(nextId());
			w.setWaybillNo(number("YD", w.getId()));
		}
		w.setStatus(status);
		w.setRealPrice(0f);
		w.setTraderUserId(null);
		w.setSubmitTime(new Date());
		waybills.put(w.getId(), w);
		return ok(status == 2 ? "运单已发布" : "运单已保存", null);
	}

	/** queryType 1 我的运单，2 市场（status），3 我报过价的运单；带上调用人的报价、车辆 */
	private ResponseContextVO queryWaybill(JsonObject q) {
		String type = String.valueOf(str(q, "queryType")), userId = str(q, "userId");
		String status = Objects.requireNonNullElse(str(q, "status"), "2");
		String province = str(q, "fromProvince"), city = str(q, "fromCity"), weight = str(q, "maxGoodsWeight");
		String start = str(q, "startTime"), no = str(q, "wayBillNo");
		List<WayBillInfo> rows = new ArrayList<>();
		for (WayBillInfo w : newestFirst(waybills.values())) {
			boolean in = switch (type) {
			case "1" -> w.getOwnerUserId().equals(userId);
			case "3" -> myOffer(w.getId(), userId) != null;
			default -> status.equals(String.valueOf(w.getStatus()));
			};
			in = in && (!has(province) || province.equals(w.getFromProvince()))
					&& (!has(city) || city.equals(w.getFromCity()))
					&& (!has(weight) || w.getGoodsWeight() <= Float.parseFloat(weight))
					&& (!has(start) || String.valueOf(w.getStartTime()).startsWith(start))
					&& (!has(no) || w.getWaybillNo().contains(no));
			if (in) {
				rows.add(view(w, userId));
			}
		}
		return ok("查询成功", page(rows, q));
	}

	private WayBillInfo view(WayBillInfo w, String userId) {
		UserInfo owner = users.get(w.getOwnerUserId());
		w.setOwnerUserName(name(owner));
		w.setOwnerRealNameStatus(owner.getRealNameStatus());
		w.setSpeciesTypeValue(label("speciesType", w.getSpeciesType()));
		w.setTradeRuleValue(label("tradeRuleType", w.getTradeRule()));
		w.setStatusValue(label("orderStatus", w.getStatus()));
		int count = 0;
		for (WayBillInfo o : waybills.values()) {
			if (o.getOwnerUserId().equals(owner.getId()) && o.getStatus() == 3) {
				count++;
			}
		}
		w.setSuccessCount(count);
		Offer mine = myOffer(w.getId(), userId);
		UserCarInfo car = mine == null ? null : cars(mine.userId()).get(mine.carId());
		w.setMyPrice(mine == null ? null : mine.price());
		w.setAppUserCarId(mine == null ? null : mine.carId());
		w.setCarNo(car == null ? null : car.getCarNo());
		return w;
	}

	/** 运单报价须用报价人自己的车辆 */
	private ResponseContextVO offerWaybill(JsonObject q) {
		WayBillInfo w = waybill(str(q, "wayBillId"));
		String me = str(q, "offerUserId"), carId = str(q, "appUserCarId");
		float price = quote(w.getOwnerUserId(), w.getStatus(), w.getRealPrice(), w.getTenderPrice(), me, q);
		if (carId == null || !cars(me).containsKey(carId)) {
			throw new Fail("请选择您的车辆");
		}
		offers(w.getId()).add(new Offer(me, price, new Date(), carId));
		w.setRealPrice(price);
		addMsg(w.getOwnerUserId(), 2, "收到新报价", String.format("您的运单%s收到%s元的报价", w.getWaybillNo(), price));
		return ok("报价成功", null);
	}

	private ResponseContextVO queryWaybillOffers(JsonObject q) {
		List<WaybillOfferInfo> rows = new ArrayList<>();
		for (Offer f : newestFirst(offers(waybill(str(q, "wayBillId")).getId()))) {
			UserInfo u = users.get(f.userId());
			UserCarInfo car = cars(f.userId()).get(f.carId());
			int count = 0;
			for (WayBillInfo o : waybills.values()) {
				if (f.userId().equals(o.getTraderUserId())) {
					count++;
				}
			}
			WaybillOfferInfo v = new WaybillOfferInfo();
			v.setUserId(f.userId());
			v.setUserName(name(u));
			v.setRealNameStatus(u.getRealNameStatus());
			v.setTradeCount(count);
			v.setCarNo(car == null ? null : car.getCarNo());
			v.setLoadTons(car == null ? null : car.getLoadTons());
			v.setPrice(f.price());
			v.setOrderTime(f.time());
			rows.add(v);
		}
		return ok("查询成功", page(rows, q));
	}

	private ResponseContextVO revokeWaybill(JsonObject q) {
		WayBillInfo w = waybill(str(q, "waybillId"));
		revocable(w.getStatus(), w.getId());
		w.setStatus(4);
		return ok("撤销成功", null);
	}

	private ResponseContextVO successWaybill(JsonObject q) {
		WayBillInfo w = waybill(str(q, "waybillId"));
		Offer win = winner(w.getId(), w.getStatus(), w.getTradeRule(), str(q, "appuserId"));
		w.setStatus(3);
		w.setRealPrice(win.price());
		w.setTraderUserId(win.userId());
		addMsg(win.userId(), 2, "报价成交", String.format("您对运单%s的%s元报价已成交", w.getWaybillNo(), win.price()));
		return ok("成交成功", null);
	}

	// ---------- 报价与成交规则 ----------

	/** 报价规则：不能给自己报价，只在招标中（2）报价，且须低于当前最低价（无报价时为招标价） */
	private float quote(String owner, int status, float realPrice, float tenderPrice, String me, JsonObject q) {
		user(me);
		if (owner.equals(me)) {
			throw new Fail("不能对自己发布的信息报价");
		}
		if (status != 2) {
			throw new Fail("当前状态不能报价");
		}
		float price;
		try {
			price = Float.parseFloat(str(q, "price"));
		} catch (RuntimeException e) {
			throw new Fail("请输入正确的报价");
		}
		float best = realPrice > 0 ? realPrice : tenderPrice;
		if (price <= 0 || price >= best) {
			throw new Fail(String.format("请低于%s元出价", best));
		}
		return price;
	}

	/** 只能撤销招标中且尚无报价的 */
	private void revocable(int status, String id) {
		if (status != 2) {
			throw new Fail("只能撤销招标中的信息");
		}
		if (!offers(id).isEmpty()) {
			throw new Fail("已有报价，不能撤销");
		}
	}

	/** 成交：成交规则 3 由发布人选定报价，其余取最低报价 */
	private Offer winner(String id, int status, int tradeRule, String chosen) {
		if (status != 2) {
			throw new Fail("当前状态不能成交");
		}
		List<Offer> list = offers(id);
		if (list.isEmpty()) {
			throw new Fail("暂无报价，不能成交");
		}
		if (tradeRule != 3) {
			return Collections.min(list, Comparator.comparingDouble(Offer::price));
		}
		for (Offer f : newestFirst(list)) {
			if (f.userId().equals(chosen)) {
				return f;
			}
		}
		throw new Fail("请选择要成交的报价");
	}

	// ---------- 车辆、鱼塘 ----------

	private ResponseContextVO saveCar(JsonObject q) {
		Map<String, UserCarInfo> mine = cars(user(str(q, "appUserId")).getId());
		UserCarInfo c = GSON.fromJson(q, UserCarInfo.class);
		if (!has(c.getCarNo()) || c.getLoadTons() == null) {
			throw new Fail("请输入车牌信息和核载吨位");
		}
		if (!has(c.getId())) {
			c.setId(nextId());
		} else if (!mine.containsKey(c.getId())) {
			throw new Fail("车辆不存在");
		}
		mine.put(c.getId(), c);
		return ok("保存成功", null);
	}

	private ResponseContextVO deleteCar(JsonObject q) {
		if (cars(str(q, "appUserId")).remove(str(q, "id")) == null) {
			throw new Fail("车辆不存在");
		}
		return ok("删除成功", null);
	}

	private ResponseContextVO queryPond(JsonObject q) {
		String userId = user(str(q, "appUserId")).getId();
		List<UserPondInfo> rows = new ArrayList<>();
		for (UserPondInfo p : ponds.values()) {
			if (p.getAppUserId().equals(userId)) {
				p.setAquacultureModelStr(label("aquacultureModel", p.getAquacultureModel()));
				p.setSpeciesTypeStr(label("speciesType", p.getSpeciesType()));
				rows.add(p);
			}
		}
		return ok("查询成功", rows);
	}

	private ResponseContextVO savePond(JsonObject q) {
		UserPondInfo p = GSON.fromJson(q, UserPondInfo.class);
		user(p.getAppUserId());
		if (!has(p.getPondName())) {
			throw new Fail("请输入鱼塘名称");
		}
		if (!has(p.getId())) {
			p.setId(nextId());
		} else if (!ownPond(p.getId(), p.getAppUserId())) {
			throw new Fail("鱼塘不存在");
		}
		ponds.put(p.getId(), p);
		return ok("保存成功", null);
	}

	private ResponseContextVO deletePond(JsonObject q) {
		if (!ownPond(str(q, "id"), str(q, "appUserId"))) {
			throw new Fail("鱼塘不存在");
		}
		ponds.remove(str(q, "id"));
		return ok("删除成功", null);
	}

	private boolean ownPond(String id, String userId) {
		UserPondInfo old = id == null ? null : ponds.get(id);
		return old != null && old.getAppUserId().equals(userId);
	}

	// ---------- 消息 ----------

	/** msgType 1 所有用户的公告，2 本人的交易消息 */
	private ResponseContextVO queryMsg(JsonObject q) {
		String type = String.valueOf(str(q, "msgType")), userId = str(q, "userId");
		List<MessageInfo> rows = new ArrayList<>();
		for (Msg m : newestFirst(msgs)) {
			if (type.equals(String.valueOf(m.info().getMsgType())) && (m.userId() == null || m.userId().equals(userId))) {
				rows.add(m.info());
			}
		}
		return ok("查询成功", page(rows, q));
	}

	private void addMsg(String userId, int msgType, String title, String content) {
		MessageInfo m = new MessageInfo();
		m.setId(nextId());
		m.setMsgType(msgType);
		m.setTitle(title);
		m.setContent(content);
		m.setCreateTime(new Date());
		msgs.add(new Msg(userId, m));
	}

	// ---------- 工具 ----------

	private UserInfo user(String id) {
		UserInfo u = id == null ? null : users.get(id);
		if (u == null) {
			throw new Fail("用户不存在，请重新登录");
		}
		return u;
	}

	private UserInfo byPhone(String phone) {
		for (UserInfo u : users.values()) {
			if (u.getPhone().equals(phone)) {
				return u;
			}
		}
		return null;
	}

	/** 发出的用户信息：填上显示名，去掉密码 */
	private JsonElement view(UserInfo u) {
		u.setSexValue(label("sexType", u.getSex()));
		u.setJobTypeValue(label("jobType", u.getJobType()));
		u.setRealNameStatusValue(label("realNameStatus", u.getRealNameStatus()));
		JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
		o.remove("pwd");
		return o;
	}

	private static String name(UserInfo u) {
		return has(u.getFullName()) ? u.getFullName() : u.getPhone();
	}

	private FishOrderInfo order(String id) {
		FishOrderInfo o = id == null ? null : orders.get(id);
		if (o == null) {
			throw new Fail("订单不存在");
		}
		return o;
	}

	private WayBillInfo waybill(String id) {
		WayBillInfo w = id == null ? null : waybills.get(id);
		if (w == null) {
			throw new Fail("运单不存在");
		}
		return w;
	}

	private List<Offer> offers(String id) {
		return offers.computeIfAbsent(id, k -> new ArrayList<>());
	}

	/** 某人对某订单/运单最近的一次报价 */
	private Offer myOffer(String id, String userId) {
		Offer mine = null;
		for (Offer f : offers(id)) {
			if (f.userId().equals(userId)) {
				mine = f;
			}
		}
		return mine;
	}

	private Map<String, UserCarInfo> cars(String userId) {
		return cars.computeIfAbsent(String.valueOf(userId), k -> new LinkedHashMap<>());
	}

	private static int draftOrPublish(Integer status) {
		if (status == null || (status != 1 && status != 2)) {
			throw new Fail("状态错误");
		}
		return status;
	}

	private String label(String type, Integer code) {
		for (DictConfigInfo d : dict.get(type)) {
			if (d.getType().equals(code)) {
				return d.getTypeValue();
			}
		}
		return null;
	}

	private String nextId() {
		return String.valueOf(++seq);
	}

	private static String number(String prefix, String id) {
		return String.format("%s%tY%<tm%<td%04d", prefix, new Date(), Integer.valueOf(id));
	}

	private static <T> List<T> newestFirst(Collection<T> rows) {
		List<T> list = new ArrayList<>(rows);
		Collections.reverse(list);
		return list;
	}

	/** currentPage 0 或 1 为第一页，pageNum 为每页条数；rowCount 为符合条件的总数 */
	private static <T> ResultPageVo<T> page(List<T> rows, JsonObject q) {
		String size = str(q, "pageNum"), current = str(q, "currentPage");
		int pageSize = has(size) && Integer.parseInt(size) > 0 ? Integer.parseInt(size) : 20;
		int from = Math.min((Math.max(has(current) ? Integer.parseInt(current) : 1, 1) - 1) * pageSize, rows.size());
		ResultPageVo<T> page = new ResultPageVo<T>();
		page.setRowCount(rows.size());
		page.setDatas(new ArrayList<T>(rows.subList(from, Math.min(from + pageSize, rows.size()))));
		return page;
	}

	private static String str(JsonObject q, String key) {
		JsonElement e = q.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static boolean has(String s) {
		return s != null && !s.isEmpty();
	}

	private static ResponseContextVO ok(String msg, Object data) {
		return reply("100", msg, data == null ? "" : data instanceof String ? (String) data : GSON.toJson(data));
	}

	private static ResponseContextVO reply(String code, String msg, String data) {
		ResponseContextVO vo = new ResponseContextVO();
		vo.setCode(code);
		vo.setCodeMsg(msg);
		vo.setData(data);
		return vo;
	}
}
