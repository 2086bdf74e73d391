/*
 * Exercises the account calls against the test server from ServerTest: password login,
 * registration with an SMS code, and real-name submission with a photo uploaded through
 * AsyncUploadFile. Each call returns a ResponseContextVO; the tests expect code "100" on accepted
 * calls and "999" on rejected ones, and data pulls the typed payload out of a reply.
 */
package com.ats.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ats.app.ServerTest;
import com.ats.app.async.AsyncUploadFile;
import com.ats.app.async.AsyncUploadFile.AsyncUploadFileCallBack;
import com.ats.app.common.Constants;
import com.ats.app.entity.ResultMsg;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.UserInfo;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * 账户：登录、注册、实名认证
 */
public class AccountTest extends ServerTest {

	@Test
	public void loginWithRightAndWrongPassword() throws Exception {
		String id = server.addUser("13800000001", "secret", "张三");
		ResponseContextVO ok = call("login", "phone", "13800000001", "pwd", "secret");
		assertEquals("100", ok.getCode());
		// The returned user carries no password, a realNameStatus of 1 and the matching
		// not-verified text.
		UserInfo user = data(ok, new TypeToken<UserInfo>() {});
		assertEquals(id, user.getId());
		assertEquals(1, user.getRealNameStatus().intValue());
		assertEquals("未认证", user.getRealNameStatusValue());
		assertNull(user.getPwd());

		ResponseContextVO wrong = call("login", "phone", "13800000001", "pwd", "guess");
		assertEquals("999", wrong.getCode());
		assertEquals("手机号或密码错误", wrong.getCodeMsg());
	}

	@Test
	public void registerWithTheSmsCodeThenLogin() throws Exception {
		assertEquals("100", call("sendsmscode", "phone", "13900000009").getCode());
		String code = server.getSmsCode("13900000009");
		// Prefixing "x" guarantees a wrong code, which must fail before the right code passes.
		assertEquals("999", call("checksmscode", "phone", "13900000009", "code", "x" + code).getCode());
		assertEquals("100", call("checksmscode", "phone", "13900000009", "code", code).getCode());
		assertEquals("100", call("registeruser", "phone", "13900000009", "code", code, "pwd", "p1").getCode());
		assertEquals("100", call("login", "phone", "13900000009", "pwd", "p1").getCode());
		// Once the number is registered, a request for another SMS code must fail.
		assertEquals("999", call("sendsmscode", "phone", "13900000009").getCode());
	}

	@Test
	public void realNameGoesUnderReviewWithTheUploadedPhoto() throws Exception {
		String id = server.addUser("13800000001", "secret", "张三");
		// A three-byte temp file is enough, because only the upload path is checked and not the
		// image.
		File photo = File.createTempFile("idcard", ".jpg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		final ResultMsg[] uploaded = new ResultMsg[1];
		AsyncUploadFile upload = new AsyncUploadFile(Constants.getHttpUploadUrl("uploadFile.action"));
		upload.setAsyncUploadFileCallBack(new AsyncUploadFileCallBack() {
			public void AsyncRequestStart() {
			}

			public void AsyncRequestEnd(ResultMsg result) {
				uploaded[0] = result;
			}
		});
		// execute takes null followed by the file list, and get waits up to ten seconds for the
		// background work to finish.
		upload.execute(null, Collections.singletonList(photo));
		upload.get(10, TimeUnit.SECONDS);
		// Running the main looper lets the end callback store the result before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SUCCESS", uploaded[0].getMsgType());

		// The upload's message content serves as the card image URL, and the same arguments are
		// reused so that the second submit is a repeat.
		Object[] realName = { "cardNo", "420102199001011234", "cardImageUrl", uploaded[0].getMsgContent(), "userId", id };
		assertEquals("100", call("submitrealuserinfo", realName).getCode());
		// After submission, the user's real-name status reads as under review.
		assertEquals("审核中", data(call("queryuser", "userId", id), new TypeToken<UserInfo>() {}).getRealNameStatusValue());
		assertEquals("实名认证已提交，请勿重复提交", call("submitrealuserinfo", realName).getCodeMsg());
	}
}
