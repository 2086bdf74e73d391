/*
 * Turns a tap in a photo-source dialog into an activity launch from the ATSRealName screen. Item 0
 * starts the camera and has it write to a timestamped JPEG in an UploadFile folder on external
 * storage. Item 1 opens the media image picker. In both cases the intent is stored on the screen
 * through setPendingIntent and read back with getPendingIntent, and each branch launches with its
 * own request code.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ats.app.ATSRealName;
import com.ats.app.common.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class PhotoSourceClickListener implements OnClickListener {
	final ATSRealName realName;

	public PhotoSourceClickListener(ATSRealName realName) {
		this.realName = realName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any index other than 0 or 1 does nothing.
		switch (which) {
		case 0:
			ATSRealName.setPendingIntent(realName, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
			// The name has second resolution, fourteen digits, so two shots taken in the same
			// second get the same file name.
			String newFileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			String path = newFileName + ".jpeg";
			File sdCardFile = new File(Environment.getExternalStorageDirectory() + "/UploadFile", path);
			// 相机不建目录：先建好保存照片的目录
			sdCardFile.getParentFile().mkdirs();
			Uri uri = Uri.fromFile(sdCardFile);
			// The extras go onto the stored intent, so setPendingIntent must run before these
			// calls.
			ATSRealName.getPendingIntent(realName).putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// 新系统会把output换成媒体库的content Uri，照片路径另记一份
			ATSRealName.getPendingIntent(realName).putExtra("path", sdCardFile.getPath());
			realName.startActivityForResult(ATSRealName
					.getPendingIntent(realName), Constants.RESULT_LOAD_CAMERA);
			break;
		case 1:
			// The picker needs no output file; the chosen image comes back in the activity result
			// for RESULT_LOAD_IMAGE.
			ATSRealName.setPendingIntent(
					realName,
					new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
			realName.startActivityForResult(ATSRealName
					.getPendingIntent(realName), Constants.RESULT_LOAD_IMAGE);
			break;
		}
	}
}
