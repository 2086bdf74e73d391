/*
 * Collects an ID-card number and one or more ID photos for real-name verification. Photos arrive
 * from the gallery or camera in onActivityResult, and each becomes a thumbnail ImageView whose tag
 * holds the file path. Submit checks the number, gathers those paths and uploads the files through
 * RealNameUploadCallback, which is given the card number. submitRealName posts the card number,
 * image reference and user id, while queryRealNameInfo posts the user id to fetch the user record;
 * both overwrite requestJson and requestService. pendingIntent survives instance-state saves so a
 * camera result can still find its file path after recreation.
 */
package com.ats.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.async.AsyncUploadFile;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.db.DbUtils;
import com.ats.app.utils.RegexUtils;
import com.ats.app.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.NoOpDialogListener;
import unnamed.PhotoSourceClickListener;
import unnamed.RealNameUploadCallback;
import unnamed.RealNameSubmitCallback;
import unnamed.RealNameUserInfoCallback;

public class ATSRealName extends Activity implements View.OnClickListener {
	private ViewHolderBar titleBar;

	private DbUtils dbUtils;

	// 提交按钮
	private Button submitButton;

	private TextView chooseFileText;
	private LinearLayout photoContainer;
	private EditText idCardEdit;

	private AsyncRequestService requestService;
	private AsyncUploadFile uploadService;
	/**
	 * Holds the camera request; its "path" extra names the file read when the camera result comes
	 * back.
	 */
	private Intent pendingIntent;
	private JSONObject requestJson;

	private SysApplication app;

	private ProgressDialog progressDialog = null;

	public static void setProgressDialog(ATSRealName activity, ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}

	public static ProgressDialog getProgressDialog(ATSRealName activity) {
		return activity.progressDialog;
	}

	/**
	 * Static accessors give code outside this class access to the private state of a given
	 * instance.
	 */
	public static Intent getPendingIntent(ATSRealName activity) {
		return activity.pendingIntent;
	}

	public static void setPendingIntent(ATSRealName activity, Intent pendingIntent) {
		activity.pendingIntent = pendingIntent;
	}

	public static SysApplication getApp(ATSRealName activity) {
		return activity.app;
	}

	public static DbUtils getDbUtils(ATSRealName activity) {
		return activity.dbUtils;
	}

	/**
	 * 实名认证界面创建和初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 拍照期间界面被系统回收重建时，取回保存的拍照请求
		if (savedInstanceState != null) {
			pendingIntent = savedInstanceState.getParcelable("pendingIntent");
		}
		// 创建视图
		setContentView(R.layout.ats_realname);

		dbUtils = DbUtils.create(this);

		app = (SysApplication) getApplication();

		titleBar = new ViewHolderBar();
		// 获取标题栏按钮(返回)，显示并设置文字
		titleBar.btnLeft = (TextView) findViewById(R.id.btn_top_left);
		titleBar.lblTitle = (TextView) findViewById(R.id.lbl_top_title);
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("实名认证");

		// 获取提交按钮
		submitButton = (Button) findViewById(R.id.btn_realname_submit);

		// 获取身份证号码
		idCardEdit = (EditText) findViewById(R.id.et_realname_sfzh);

		// 获取点击选择身份证照要素
		chooseFileText = (TextView) findViewById(R.id.tv_realname_zpsc);

		// 获取照片要素列表
		photoContainer = (LinearLayout) findViewById(R.id.lsc_realname_zpsc);

		// 获取身份证照片要素
		photoImage = (ImageView) findViewById(R.id.img_realname_zp);

		// 为返回，选择身份证照、提交按钮设置监听
		titleBar.btnLeft.setOnClickListener(this);
		chooseFileText.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// 清空照片列表
		photoContainer.removeAllViews();
	}

	private ImageView photoImage;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			/**
			 * 点击返回按钮,关闭当前页面
			 */
			this.finish();
			break;
		// Every added thumbnail carries this id and this listener, so tapping one removes it. That
		// also drops it from the next upload, since files are read from the container.
		case R.id.img_realname_zp:
			photoContainer.removeView(v);
			break;
		case R.id.tv_realname_zpsc:
			// 创建弹出窗口对象
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// 设置标题
			builder.setTitle("选择文件");
			// 设置选择列表布局，并设置点击事件
			builder.setItems(Constants.CHOICES_PHOTO, new PhotoSourceClickListener(this))
					.setNegativeButton("取消", new NoOpDialogListener()).create();
			// 显示对话框
			builder.show();
			break;
		case R.id.btn_realname_submit:
			// 获取身份证号码
			String cardNo = idCardEdit.getText().toString();
			// 判断身份证号码是否为空
			if (TextUtils.isEmpty(cardNo)) {
				ToastUtils.show(this, "请输入身份证号码");
			} else {
				if (!RegexUtils.checkIdCard(cardNo)) {
					ToastUtils.show(this, "身份证号码格式错误");
					// break leaves the switch, so an invalid number stops before any file is
					// gathered.
					break;
				}
				List<File> uploadFileArray = new ArrayList<File>();
				// 获取身份证照片内容
				for (int i = 0; i < photoContainer.getChildCount(); i++) {
					View container = photoContainer.getChildAt(i);
					if (container instanceof ImageView) {
						Object obj = container.getTag(R.id.img_realname_zp);
						if (obj != null) {
							uploadFileArray.add(new File(obj.toString()));
						}
					}
				}
				// 如果已选择身份证照
				if (uploadFileArray.size() > 0) {
					uploadService = new AsyncUploadFile(Constants.getHttpUploadUrl("uploadFile.action"));
					uploadService.setAsyncUploadFileCallBack(new RealNameUploadCallback(this, cardNo));
					// The first argument is null and the file list is the second.
					uploadService.execute(null, uploadFileArray);
				} else {
					ToastUtils.show(this, "请选择身份证照");
				}
			}
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The saved request is what onCreate restores when the activity is recreated during
		// capture.
		outState.putParcelable("pendingIntent", pendingIntent);
	}

	/**
	 * 选择身份证照界面处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ImageView img = null;
		// For a gallery pick, the returned Uri is resolved to a file path through the MediaStore
		// DATA column of the first cursor row.
		if (requestCode == Constants.RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
			Uri uri = data.getData();// 得到返回的Uri对象
			// 从数据库中获取选择图片
			String[] filePathColumns = { MediaStore.Images.Media.DATA };
			Cursor c = this.getContentResolver().query(uri, filePathColumns, null, null, null);
			c.moveToFirst();
			int columnIndex = c.getColumnIndex(filePathColumns[0]);
			// 获取图片路径
			String picturePath = c.getString(columnIndex);
			c.close();
			img = new ImageView(this);
			img.setId(R.id.img_realname_zp);
			img.setTag(R.id.img_realname_zp, picturePath);
			img.setImageBitmap(BitmapFactory.decodeFile(picturePath));
			// Thumbnails are 60 pixels wide and full height, with a 5-pixel left gap between them.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(60, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(5, 0, 0, 0);
			img.setOnClickListener(this);
			photoContainer.addView(img, param);
		} else if (requestCode == Constants.RESULT_LOAD_CAMERA && resultCode == RESULT_OK) {
			// 相机把照片存入拍照时指定的文件，返回的data不带Uri（常为null）
			String picturePath = pendingIntent.getStringExtra("path");
			img = new ImageView(this);
			img.setId(R.id.img_realname_zp);
			img.setTag(R.id.img_realname_zp, picturePath);
			img.setImageBitmap(BitmapFactory.decodeFile(picturePath));
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(60, LinearLayout.LayoutParams.MATCH_PARENT);
			param.setMargins(5, 0, 0, 0);
			img.setOnClickListener(this);
			photoContainer.addView(img, param);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * cardImage goes into cardImageUrl. Each call replaces requestJson and requestService, so only
	 * the latest request is held.
	 */
	public static void submitRealName(ATSRealName activity, String cardImage, String cardNo) {
		activity.requestJson = new JSONObject();
		try {
			activity.requestJson.put("cardNo", cardNo);
			activity.requestJson.put("cardImageUrl", cardImage);
			activity.requestJson.put("userId", activity.app.getUserInfo().getId());
		} catch (Exception e) {
		}
		String _object = activity.requestJson.toString();
		activity.requestService = new AsyncRequestService(Constants.getHttpUrl("submitrealuserinfo"));
		activity.requestService.setAsyncRequestCallBack(new RealNameSubmitCallback(activity));
		activity.requestService.execute(_object);
	}

	/**
	 * The given progressDialog goes to the callback and is not stored in the activity's field.
	 */
	public static void queryRealNameInfo(ATSRealName activity, ProgressDialog progressDialog) {
		activity.requestJson = new JSONObject();
		try {
			activity.requestJson.put("userId", activity.app.getUserInfo().getId());
		} catch (Exception e) {
		}
		String _object = activity.requestJson.toString();
		activity.requestService = new AsyncRequestService(Constants.getHttpUrl("queryuser"));
		activity.requestService.setAsyncRequestCallBack(new RealNameUserInfoCallback(activity, progressDialog));
		activity.requestService.execute(_object);
	}
}
