/*
 * Offers two ways to get a photo from a choice dialog: option 0 opens the camera with a
 * timestamp-named output file under external storage's UploadFile directory, and option 1 opens
 * the external image gallery picker. Each branch first stores its intent on the ATSUserReg
 * activity through its static setter, then launches that stored intent for a result, with its own
 * request code.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ats.app.ATSUserReg;
import com.ats.app.common.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照上传控件选择对话框点击事件
 */
public final class PhotoPickClickListener implements DialogInterface.OnClickListener
{
	final ATSUserReg userReg;
	
	public PhotoPickClickListener(ATSUserReg userReg)
	{
		this.userReg=userReg;
	}
	// 点击事件
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
			case 0:
				// 拍照
				ATSUserReg.setPendingIntent(userReg, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
				// The pattern gives a 14-digit name at second resolution, so the file name becomes
				// those digits followed by ".jpeg".
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				String filename = sdf.format(new Date()) + ".jpeg";
				Uri captureuri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/UploadFile",
						filename));
				// 相机不建目录：先建好保存照片的目录
				new File(captureuri.getPath()).getParentFile().mkdirs();
				// With EXTRA_OUTPUT set, the camera writes the full image to this file rather than
				// returning a small bitmap in the result.
				ATSUserReg.getPendingIntent(userReg).putExtra(MediaStore.EXTRA_OUTPUT, captureuri);
				// 采用ForResult打开
				userReg.startActivityForResult(ATSUserReg.getPendingIntent(userReg), Constants.RESULT_LOAD_CAMERA);
				break;
			case 1:
				// 本地相册
				ATSUserReg.setPendingIntent(userReg, new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
				// 采用ForResult打开
				userReg.startActivityForResult(ATSUserReg.getPendingIntent(userReg), Constants.RESULT_LOAD_IMAGE);
				break;
			// Any other dialog index starts nothing.
			default:
				break;
		}
	}
}
