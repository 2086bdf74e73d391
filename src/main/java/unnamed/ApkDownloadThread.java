/*
 * Background thread that downloads the update APK into a download folder on external storage,
 * under the file name held by the UpdateManager. It stores the save path into the manager first
 * and then reads it back for the directory and the file. For each chunk it reports percent
 * progress to the manager's handler as message 1, and it sends message 2 at end of stream. Between
 * chunks it checks the manager's cancel flag. Nothing is fetched when storage is not mounted, and
 * the progress dialog is dismissed after the copy ends or after a caught I/O error.
 */
package unnamed;

import android.os.Environment;

import com.ats.app.common.Constants;
import com.ats.app.utils.UpdateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载新版APK
 */
public final class ApkDownloadThread
extends Thread {
    final UpdateManager manager;

    public ApkDownloadThread(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            /**
             * 判断SD卡是否已挂载
             */
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                /**
                 * 获得SD卡存储位置
                 */
                String sdpath = Environment.getExternalStorageDirectory() + "/";
                /**
                 * 文件路径
                 */
                UpdateManager.setSavePath(this.manager, sdpath + "download");
                /**
                 * 取得APK下载地址
                 */
                String apkUrl = Constants.getHtmlUrl("downloadFile.action?platType=1");
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                // A content length of zero or less (unknown size) is replaced by a fixed fallback,
                // so the percentage below always has a positive divisor.
                length = length > 0 ? length : 1216348;
                InputStream ins = conn.getInputStream();
                File file = new File(UpdateManager.getSavePath(this.manager));
                /**
                 * 创建文件目录
                 */
                if (!file.exists()) {
                    // mkdir creates only the last directory level, so the external storage root
                    // must already exist.
                    file.mkdir();
                }
                File apkFile = new File(UpdateManager.getSavePath(this.manager), UpdateManager.getFileName(this.manager));
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                byte[] buffer = new byte[1024];
                do {
                    int numread = ins.read(buffer);
                    count += numread;
                    // The percentage is bytes so far over the total, e.g. 512 bytes read of 2048
                    // gives 25.
                    UpdateManager.setProgress(this.manager, (int)((float)count / (float)length * 100.0f));
                    System.out.println(UpdateManager.getProgress(this.manager));
                    UpdateManager.getHandler(this.manager).sendEmptyMessage(1);
                    // A read that returns 0 or -1 ends the copy; the progress message for this
                    // pass has already been sent before message 2.
                    if (numread <= 0) {
                        UpdateManager.getHandler(this.manager).sendEmptyMessage(2);
                        break;
                    }
                    fos.write(buffer, 0, numread);
                } while (!UpdateManager.isUpdateCancelled(this.manager));
                fos.close();
                ins.close();
            }
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        /**
         * 取消下载对话框显示
         */
        UpdateManager.getProgressDialog(this.manager).dismiss();
    }

}
