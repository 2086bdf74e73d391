/*
 * Drives the real-name verification screen end to end: log in, open it from the personal tab, type
 * an ID number, take a photo from the camera or the album, and submit to the test server. A fake
 * media-store provider registered under the MediaStore authority stands in for the phone. Its
 * static path field is the file the camera writes to and the answer to every image query, so each
 * test sets or reads that field between launching a photo source and delivering the result.
 * Uploads are checked by fetching the stored bytes back from the server and comparing them with
 * the same small JPEG.
 */
package com.ats.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import com.ats.app.common.SysApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 实名认证：身份证号加一张照片（相机或相册），上传后提交，认证状态随之改变
 */
public class RealNameTest extends ServerTest {
	/**
	 * Bytes of an 8×8 JPEG. They are written as the camera or album file and compared with what
	 * the server stored.
	 */
	private static final byte[] PHOTO = jpeg();

	private static byte[] jpeg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// The checked IOException is rethrown unchecked because this runs from a static field
			// initializer.
			ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpeg", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/** 手机的媒体库：按图片 Uri 答出其文件路径；把相机的输出文件登记为 content Uri（targetSdk<30 的应用在新系统上如此） */
	public static class FakeMediaStore extends ContentProvider {
		/**
		 * Shared by the provider instance and the tests. call() sets it when the app asks for a
		 * camera target, or a test sets it directly before an album pick. realNameScreen resets it
		 * to null.
		 */
		static String path;

		public Bundle call(String method, String arg, Bundle extras) {
			// Whatever method name is passed, arg is recorded as the photo path and the answer is
			// a fixed images content Uri under EXTRA_STREAM.
			path = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "8"));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Answers one row holding path for any Uri. The requested projection must therefore
			// have exactly one column, because MatrixCursor rejects a row whose length differs
			// from its column count.
			MatrixCursor c = new MatrixCursor(columns);
			c.addRow(new Object[] { path });
			return c;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** 相册里的一张身份证照 */
	private static File albumPhoto() throws IOException {
		File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/id.jpeg");
		photo.getParentFile().mkdirs();
		Files.write(photo.toPath(), PHOTO);
		return photo;
	}

	private ATSRealName realNameScreen() throws Exception {
		// Clears the path left by an earlier test. Callers that need an album path must set it
		// after this call.
		FakeMediaStore.path = null;
		Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
		server.addUser("13800000001", "123456", "张三");
		login("13800000001", "123456");
		personalTab().findViewById(R.id.real_name_layout).performClick();
		// Consumes the intent the click started and asserts that it targets ATSRealName.
		ATSRealName screen = startNext(ATSRealName.class);
		type(screen, R.id.et_realname_sfzh, "11010519491231002X");
		return screen;
	}

	/** 点“选择文件”，选相机(0)或相册(1)，返回照片来源收到的请求 */
	private static IntentForResult choosePhoto(ATSRealName screen, int source) {
		screen.findViewById(R.id.tv_realname_zpsc).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(source);
		// Runs the work the item click posted, so the chooser's startActivityForResult has
		// happened before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(screen).getNextStartedActivityForResult();
	}

	private byte[] uploaded(int n) throws Exception {
		// The n-th upload is served back as /upload/n.jpeg, so the first accepted upload is 1.
		try (InputStream in = new URL(server.getUrl() + "/upload/" + n + ".jpeg").openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void verifyWithACameraPhoto() throws Exception {
		ATSRealName screen = realNameScreen();
		// Differs from the accepted number only in its last character and must be refused on
		// submit.
		type(screen, R.id.et_realname_sfzh, "110105194912310021");
		screen.findViewById(R.id.btn_realname_submit).performClick();
		assertEquals("身份证号码格式错误", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_realname_sfzh, "11010519491231002X");

		IntentForResult camera = choosePhoto(screen, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// 相机经媒体库把照片写进应用指定的文件，返回时不带数据
		Files.write(new File(FakeMediaStore.path).toPath(), PHOTO);
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

		screen.findViewById(R.id.btn_realname_submit).performClick();
		until(() -> screen.isFinishing());
		// Compared byte for byte, so the upload must carry the file unchanged.
		assertArrayEquals(PHOTO, uploaded(1));
		backToMain();
		// Returning to the main screen reloads the personal page, which must now show the pending
		// status.
		assertEquals("审核中", text(mainScreen.get().getCurrentActivity(), R.id.real_name_status_text));
	}

	@Test
	public void cameraPhotoArrivesAfterTheScreenWasRecreated() throws Exception {
		ATSRealName screen = realNameScreen();
		IntentForResult camera = choosePhoto(screen, 0);
		// 相机在前台时系统回收了本界面，回来时重建
		Bundle saved = new Bundle();
		// Saves state the way the system does before reclaiming the activity. The rebuilt instance
		// gets only this Bundle and the original intent.
		new Instrumentation().callActivityOnSaveInstanceState(screen, saved);
		ATSRealName again = Robolectric.buildActivity(ATSRealName.class, screen.getIntent()).setup(saved).get();
		Files.write(new File(FakeMediaStore.path).toPath(), PHOTO);
		shadowOf(again).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// One child in the photo strip means the new instance still found the photo that was
		// written after the recreation.
		assertEquals(1, ((LinearLayout) again.findViewById(R.id.lsc_realname_zpsc)).getChildCount());
	}

	@Test
	public void refusedSubmissionClosesTheProgressDialog() throws Exception {
		File photo = albumPhoto();
		ATSRealName screen = realNameScreen();
		// Submits the same ID through the API first, so the server already holds a submission and
		// refuses the one made from the screen.
		call("submitrealuserinfo", "userId", ((SysApplication) screen.getApplication()).getUserInfo().getId(),
				"cardNo", "11010519491231002X", "cardImageUrl", "1.jpeg");
		// Set after realNameScreen, which clears it.
		FakeMediaStore.path = photo.getPath();
		IntentForResult album = choosePhoto(screen, 1);
		shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
		screen.findViewById(R.id.btn_realname_submit).performClick();
		until(() -> "实名认证已提交，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()));
		// The progress dialog opened by submit must be dismissed on refusal, and the screen stays
		// open.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void verifyWithAnAlbumPhoto() throws Exception {
		File photo = albumPhoto();
		ATSRealName screen = realNameScreen();
		// Must come after realNameScreen, which resets path to null.
		FakeMediaStore.path = photo.getPath();

		IntentForResult album = choosePhoto(screen, 1);
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		// The query ignores the Uri and answers with path, so the trailing segment only has to
		// form an images Uri.
		shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.lsc_realname_zpsc)).getChildCount());

		screen.findViewById(R.id.btn_realname_submit).performClick();
		until(() -> screen.isFinishing());
		assertArrayEquals(PHOTO, uploaded(1));
	}
}
