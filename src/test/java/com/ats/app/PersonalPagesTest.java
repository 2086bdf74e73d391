/*
 * Checks the personal tab's web pages and its update check. The about and contact rows must open
 * the browser screen on the server's page; the test then fetches that page and hands its title to
 * the WebView's chrome client, since Robolectric's WebView loads nothing. For updates, a server
 * version newer than the app leads through a confirm dialog to a download and an install intent,
 * and an equal version only shows a toast.
 */
package com.ats.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 个人页的“关于我们”“联系我们”与检查更新
 */
public class PersonalPagesTest extends ServerTest {

	/**
	 * Reads the whole response body; try-with-resources closes the stream even when reading fails.
	 */
	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void aboutAndContactPagesShowTheirTitle() throws Exception {
		ATSPersonal personal = personalTab();
		int[] rows = { R.id.about_layout, R.id.contact_layout };
		String[] pages = { "/about.html", "/contact.html" };
		for (int i = 0; i < rows.length; i++) {
			personal.findViewById(rows[i]).performClick();
			ATSWebBrowse browse = startNext(ATSWebBrowse.class);
			WebView web = (WebView) browse.findViewById(R.id.webview);
			String url = shadowOf(web).getLastLoadedUrl();
			assertEquals(server.getUrl() + pages[i], url);
			// Robolectric 的 WebView 不取网页：取来页面，把其 <title> 像 WebView 那样交给它的 ChromeClient
			Matcher title = Pattern.compile("<title>(.+)</title>").matcher(new String(fetch(url), StandardCharsets.UTF_8));
			// If the page had no title, group(1) below would throw IllegalStateException, failing
			// the test.
			title.find();
			// This mimics what a real WebView reports once the page has loaded, which is where the
			// screen takes its bar title from.
			shadowOf(web).getWebChromeClient().onReceivedTitle(web, title.group(1));
			assertEquals(i == 0 ? "关于我们" : "联系我们", text(browse, R.id.bar_lbl_title));
		}
	}

	@Test
	public void newerVersionIsDownloaded() throws Exception {
		// Marking external storage as mounted lets the download be written there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A server version code of 2 is taken as newer than the installed app, so the update
		// dialog appears.
		server.setVersionCode(2);
		ATSPersonal personal = personalTab();
		personal.findViewById(R.id.version_layout).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "软件更新".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到新版本，立即更新吗？", shadowOf(offer).getMessage().toString());
		// Accepting starts the download in the background, and the install intent is awaited
		// below.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// 下载完成后打开安装
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// getNextStartedActivity also removes the intent from the queue that the wait above peeked
		// at.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The data URI points at the downloaded file, so its path is used as a local file.
		File apk = new File(install.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "download"), apk.getParentFile());
		// The saved file must match, byte for byte, what the server serves for the same download.
		assertArrayEquals(fetch(server.getUrl() + "/downloadFile.action?platType=1"), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void sameVersionIsTheLatest() throws Exception {
		// With the server's default version nothing newer exists, so only a toast is expected.
		personalTab().findViewById(R.id.version_layout).performClick();
		until(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}
}
