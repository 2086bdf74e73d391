/*
 * Shows a form to add or edit one of the user's vehicles and sends save or delete requests to the
 * server. A UserCarInfo extra puts the screen in EDIT mode, which prefills the form, shows the
 * delete button and adds the car id to the save request. Otherwise ADD mode starts empty and hides
 * the delete button. The home address is picked in ATSAreaSel and kept as a "|"-joined tag on its
 * layout, which save checks only for presence. Save and delete both go through sendRequest and
 * share one CarRequestCallBack.
 */
package com.ats.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.entity.CheckResult;
import com.ats.app.entity.UserCarInfo;
import com.ats.app.utils.VerifyUtils;

import java.util.List;

import org.json.JSONObject;

import unnamed.DeleteCarConfirmListener;
import unnamed.DeleteCarCancelListener;
import unnamed.CarRequestCallBack;

public class ATSCarInfo extends Activity implements View.OnClickListener{

	private ViewHolderBar titleBar;
	private EditText carNoEdit;
	private EditText loadTonsEdit;
	private EditText carNameEdit;
	private EditText carPhoneEdit;
	private EditText remarkEdit;
	private TextView addressText;
	private Button saveButton;
	private Button deleteButton;
	private LinearLayout carNoLayout;
	private LinearLayout addressLayout;
	
	private JSONObject requestJson;
	private Intent intent;
	private SysApplication app;
	private AsyncRequestService requestService;
	
	private UserCarInfo carInfo;
	private String mode;
	
	private ProgressDialog progressDialog = null;
	
	/**
	 * Static accessors for this activity's progressDialog, for code that holds only the activity
	 * reference.
	 */
	public static void setProgressDialog(ATSCarInfo context,ProgressDialog progressDialog){
		context.progressDialog = progressDialog;
	}
	public static ProgressDialog getProgressDialog(ATSCarInfo context){
		return context.progressDialog;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_info);
		
		intent = getIntent();
		carInfo = (UserCarInfo)intent.getSerializableExtra("userCarInfo");
		
		// mode is fixed here for the life of the activity; EDIT relies on carInfo being non-null.
		if (carInfo != null) {
			mode = "EDIT";
		} else {
			mode = "ADD";
		}

		app = (SysApplication)getApplication();

		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView)findViewById(R.id.title_btn_left);
		titleBar.lblTitle = (TextView)findViewById(R.id.title_label);
		
		carNoLayout = (LinearLayout)findViewById(R.id.car_info_carno_layout);
		addressLayout = (LinearLayout)findViewById(R.id.car_info_address_layout);
		carNoEdit = (EditText)findViewById(R.id.car_info_carno_edit);
		loadTonsEdit = (EditText)findViewById(R.id.car_info_loadtons_edit);
		carNameEdit = (EditText)findViewById(R.id.car_info_carname_edit);
		carPhoneEdit = (EditText)findViewById(R.id.car_info_carphone_edit);
		remarkEdit = (EditText)findViewById(R.id.car_info_remark_edit);
		addressText = (TextView)findViewById(R.id.car_info_address_text);
		saveButton = (Button)findViewById(R.id.car_info_btn_save);
		deleteButton = (Button)findViewById(R.id.car_info_btn_delete);
		
		titleBar.lblTitle.setText("车辆信息详情");

		titleBar.btnLeft.setVisibility(View.VISIBLE);
		
		carNoLayout.setOnClickListener(this);
		titleBar.btnLeft.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		
		if (mode.equals("EDIT")) {
			carNoEdit.setText(carInfo.getCarNo());
			loadTonsEdit.setText(carInfo.getLoadTons() + "");
			carNameEdit.setText(carInfo.getCarName());
			carPhoneEdit.setText(carInfo.getCarPhone());
			remarkEdit.setText(carInfo.getRemark());
			addressText.setText(carInfo.getCarAddress());
			// A stored address is split on spaces and rejoined with "|" to match the tag shape set
			// in onActivityResult, so an unchanged address passes the save check. An empty address
			// leaves the tag null, so one must be picked before saving.
			if(!TextUtils.isEmpty(carInfo.getCarAddress())){
				addressLayout.setTag(R.id.buy_fish_layout_tag_for_data, 
						TextUtils.join("|", carInfo.getCarAddress().split(" ")));
			}
		} else {
			carNoEdit.setText("");
			loadTonsEdit.setText("");
			carNameEdit.setText("");
			carPhoneEdit.setText("");
			remarkEdit.setText("");
			addressText.setText("");
			deleteButton.setVisibility(View.GONE);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_info_carno_layout:
			carNoEdit.setFocusable(true);
			break;
		case R.id.car_info_btn_delete:
			// Deletion goes only through the confirm button's listener; the cancel button gets its
			// own listener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage("确认删除当前数据？"); 
	        builder.setTitle("提示");
	        builder.setPositiveButton("删除", new DeleteCarConfirmListener(this));
	        builder.setNegativeButton("取消", new DeleteCarCancelListener(this));
	      	builder.create().show();
			break;
		case R.id.car_info_btn_save:
			CheckResult result = new CheckResult();
			
			result.setIsbo(true);
			Object objAddress = addressLayout.getTag(R.id.buy_fish_layout_tag_for_data);
			String carNo = carNoEdit.getText().toString();
			String carName = carNameEdit.getText().toString();
			String carPhone = carPhoneEdit.getText().toString();
			String loadTons = loadTonsEdit.getText().toString();
			
			// Checks stop at the first failure. Tonnage must be non-empty and pass
			// VerifyUtils.isNumber before Float.valueOf is applied to it below.
			if (TextUtils.isEmpty(carNo)) {
				result.setIsbo(false);
				result.setResultMsg("请输入车牌信息");
			} else if (TextUtils.isEmpty(loadTons)) {
				result.setIsbo(false);
				result.setResultMsg("请输入核载吨位");
			} else if (!VerifyUtils.isNumber(loadTons)) {
				result.setIsbo(false);
				result.setResultMsg("请输入正确的核载吨位");
			} else if (TextUtils.isEmpty(carName)) {
				result.setIsbo(false);
				result.setResultMsg("请输入车主姓名");
			} else if (TextUtils.isEmpty(carPhone)) {
				result.setIsbo(false);
				result.setResultMsg("请输入车主联系方式");
			} else if (objAddress == null) {
				result.setIsbo(false);
				result.setResultMsg("请选择车辆常驻地");
			}
			
			if (result.getIsbo()) {
				// The address sent is the displayed, space-separated text, not the "|"-joined tag.
				String carAddress = addressText.getText().toString();
				UserCarInfo userCarInfo = new UserCarInfo();
				userCarInfo.setCarName(carName);
				userCarInfo.setCarNo(carNo);
				userCarInfo.setCarPhone(carPhone);
				userCarInfo.setLoadTons(Float.valueOf(loadTons));
				userCarInfo.setRemark(remarkEdit.getText().toString());
				userCarInfo.setCarAddress(carAddress);
				result.setResultObj(userCarInfo);
			}
			
			if (result.getIsbo()) {
				UserCarInfo saveCarInfo = (UserCarInfo)result.getResultObj();
				requestJson = new JSONObject();
				
				try {
					requestJson.put("appUserId", app.getUserInfo().getId());
					requestJson.put("carNo", saveCarInfo.getCarNo());
					requestJson.put("loadTons", saveCarInfo.getLoadTons());
					requestJson.put("carName", saveCarInfo.getCarName());
					requestJson.put("carPhone", saveCarInfo.getCarPhone());
					requestJson.put("carAddress", saveCarInfo.getCarAddress());
					requestJson.put("remark", saveCarInfo.getRemark());
					
					// Only EDIT adds the existing car's id; ADD sends the same fields without one.
					if ("EDIT".equals(mode)) {
						requestJson.put("id", carInfo.getId());
					}
				} catch (Exception ex) {
					
				}
				
				// If a put above threw, the catch ignores it and the JSON built so far is still
				// sent.
				sendRequest(requestJson.toString(), "saveorupdatecar");
				
			} else {
				Toast.makeText(this, result.getResultMsg(), Toast.LENGTH_LONG)
				.show();
			}
			break;
		case R.id.car_info_address_layout:
			intent = new Intent();
			intent.setClass(this, ATSAreaSel.class);
			// selType "2" makes ATSAreaSel hide its area level; request code 2 must match
			// onActivityResult.
			intent.putExtra("selType", "2");
			startActivityForResult(intent, 2);
			break;
		case R.id.title_btn_left:
			finish();
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 2. Names are shown space-separated, and ids and names are kept
		// "|"-joined under separate tags, of which save checks only the names tag.
		if (requestCode == 2 && resultCode == 2) {
			List<String> arrayId = (List<String>) data.getSerializableExtra("idArray");
			List<String> arrayName = (List<String>) data.getSerializableExtra("nameArray");
			addressText.setText(TextUtils.join(" ", arrayName));
			addressLayout.setTag(R.id.buy_fish_layout_tag_for_value, 
					TextUtils.join("|",  arrayId));
			addressLayout.setTag(R.id.buy_fish_layout_tag_for_data, 
					TextUtils.join("|",  arrayName));
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 删除操作
	 */
	public static void deleteCar(ATSCarInfo context) {
		// Needs carInfo, which exists only in EDIT mode, the only mode that shows the delete
		// button.
		context.requestJson = new JSONObject();
		
		try {
			context.requestJson.put("appUserId", context.app.getUserInfo().getId());
			context.requestJson.put("id", context.carInfo.getId());
		} catch (Exception ex) {
			
		}
		
		context.sendRequest(context.requestJson.toString(), "deletecar");
	}
	/**
	 * Turns the action name into a URL through Constants and runs an AsyncRequestService with the
	 * JSON. Save and delete share the same CarRequestCallBack, so that callback handles both
	 * outcomes.
	 */
	private void sendRequest(String strJson, String action) {
		String url = Constants.getHttpUrl(action);
		
		requestService = new AsyncRequestService(url);
		requestService.setAsyncRequestCallBack(new CarRequestCallBack(this));
		requestService.execute(strJson);
	}
}
