/*
 * Runs DbUtils against the database of the Robolectric application. It stores and deletes a user,
 * inserts messages and queries them by type with a limit and by server id, and walks the region
 * tables that the app's area and region selectors read. Each test opens its own DbUtils through
 * db().
 */
package com.ats.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ats.app.entity.AreaInfo;
import com.ats.app.entity.CityInfo;
import com.ats.app.entity.MessageInfo;
import com.ats.app.entity.ProvinceInfo;
import com.ats.app.entity.RegionInfo;
import com.ats.app.entity.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

	private DbUtils db() {
		return DbUtils.create(RuntimeEnvironment.getApplication());
	}

	@Test
	public void storesQueriesAndDeletesTheUser() {
		DbUtils db = db();
		// The user table is empty before the insert, because Robolectric gives each test a fresh
		// application.
		assertTrue(db.queryAll(UserInfo.class).isEmpty());

		UserInfo user = new UserInfo();
		user.setId("u1");
		user.setFullName("张三");
		user.setSex(1);
		user.setRealNameStatus(1);
		db.insert(user);

		// Limited to one row; fields that were never set, such as nickName, come back null.
		List<UserInfo> users = db.queryFrist(UserInfo.class, 1);
		assertEquals(1, users.size());
		assertEquals("u1", users.get(0).getId());
		assertEquals("张三", users.get(0).getFullName());
		assertEquals(Integer.valueOf(1), users.get(0).getSex());
		assertNull(users.get(0).getNickName());

		db.delete(UserInfo.class);
		assertTrue(db.queryAll(UserInfo.class).isEmpty());
	}

	@Test
	public void messagesGetTheirOwnKeysAndAreFoundByServerId() {
		DbUtils db = db();
		for (int i = 1; i <= 3; i++) {
			MessageInfo info = new MessageInfo();
			info.setId("m" + i);
			// The second message gets type 2 so that the type filter has a row to exclude.
			info.setMsgType(i == 2 ? 2 : 1);
			info.setTitle("公告" + i);
			info.setCreateTime(new Date(1000L * i));
			db.insert(info);
		}
		// Only messages 1 and 3 match, and the latest one, message 3 at 3000 ms, comes first.
		List<MessageInfo> notices = db.queryFrist(MessageInfo.class, "msgType = 1 ", 5);
		assertEquals(2, notices.size());
		assertEquals("公告3", notices.get(0).getTitle());
		assertEquals(3000L, notices.get(0).getCreateTime().getTime());

		MessageInfo found = db.queryFrist(MessageInfo.class, WhereBuilder.b("id", "=", "m2"));
		assertEquals("公告2", found.getTitle());
		// An id with no row gives null rather than throwing.
		assertNull(db.queryFrist(MessageInfo.class, WhereBuilder.b("id", "=", "m9")));
	}

	@Test
	public void regionTablesComeFromTheRawScripts() {
		DbUtils db = db();
		// ATSAreaSel: 省 → 市 → 区，按 pcode 逐级查询
		List<ProvinceInfo> provinces = db.queryAll(ProvinceInfo.class);
		// Keeps the last province with that name; if the tables lack it, hubei stays null and the
		// next query fails.
		ProvinceInfo hubei = null;
		for (ProvinceInfo p : provinces) {
			if ("湖北省".equals(p.getName())) {
				hubei = p;
			}
		}
		// Cities link to their province through pcode, which holds the province code, and areas
		// link to their city the same way.
		List<CityInfo> cities = db.queryList(CityInfo.class, WhereBuilder.b("pcode", "=", hubei.getCode()));
		assertEquals("武汉市", cities.get(0).getName());
		List<AreaInfo> areas = db.queryList(AreaInfo.class, WhereBuilder.b("pcode", "=", cities.get(0).getCode()));
		assertTrue(areas.size() > 0);

		// ATSRegionSel: 省 → 市，按 parent_id 查询
		List<RegionInfo> top = db.queryList(RegionInfo.class, WhereBuilder.b("parent_id", "=", "0"));
		// Top-level regions have parent_id "0", and there is one for each province row.
		assertEquals(provinces.size(), top.size());
		// The child query passes the first top region's id as a string, and each child's parent_id
		// must equal that id.
		List<RegionInfo> sub = db.queryList(RegionInfo.class,
				WhereBuilder.b("parent_id", "=", top.get(0).getId().toString()));
		assertTrue(sub.size() > 0);
		assertEquals(top.get(0).getId(), sub.get(0).getParent_id());
	}
}
