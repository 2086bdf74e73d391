/*
 * Collects a fish purchase order, either blank or prefilled from a FishOrderInfo passed in the
 * intent, and sends it to the server as JSON. Species, trade rule and region are not typed in;
 * they are kept as view tags on their row layouts. validateOrder reads those tags together with
 * the edit fields to build a FishOrderInfo. The save and submit buttons share that path and differ
 * only in the status that submitOrder sends. The region comes back from ATSRegionSel through
 * onActivityResult, and the quantity changes only through the minus and plus buttons, in half-ton
 * steps.
 */
package com.ats.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.entity.CheckResult;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.utils.InfoDialogUtils;
import com.ats.app.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;

import unnamed.BuyFishPriceWatcher;
import unnamed.SubmitOrderCallBack;

public class ATSBuyFish extends Activity implements View.OnClickListener{
	
	private ViewHolderBar titleBar;
	private RelativeLayout speciesLayout;
	private RelativeLayout regionLayout;
	private RelativeLayout quantityLayout;
	private RelativeLayout tenderPriceLayout;
	private RelativeLayout tradeRuleLayout;
	private EditText quantityEdit;
	private EditText tenderPriceEdit;
	private EditText startWeightEdit;
	private EditText endWeightEdit;
	private TextView speciesText;
	private TextView standardText;
	private TextView regionText;
	private TextView tradeRuleText;
	private TextView minusView;
	private TextView plusView;
	private Button saveButton;
	private Button submitButton;
	
	private String fishOrderId;
	private Intent intent;
	private JSONObject orderJson;
	
	private SysApplication app;

	private String quantityText, priceText;
	private String startWeightText, endWeightText;
	private String speciesTypeId;
	private String provinceName, cityName, tradeRuleId;
	private FishOrderInfo fishOrderInfo;
	private AsyncRequestService requestService;
	private Double purchaseQuantity;
	
	private ProgressDialog progressDialog = null;
	
	/**
	 * Static accessors for this activity's progressDialog, so code holding only the activity
	 * reference can read or replace it.
	 */
	public static ProgressDialog getProgressDialog(ATSBuyFish context){
		return context.progressDialog;
	}
	public static void setProgressDialog(ATSBuyFish context,ProgressDialog progressDialog){
		context.progressDialog = progressDialog;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_fish);
		
		app = (SysApplication)getApplication();
		
		// A non-empty fishOrderId makes submitOrder also send the id and read orderNo from
		// fishOrderInfo, so both extras are expected together.
		fishOrderId = getIntent().getStringExtra("fishOrderId");
		fishOrderInfo = (FishOrderInfo)getIntent().getSerializableExtra("fishOrderInfo");
		
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView)findViewById(R.id.title_btn_left);
		titleBar.lblTitle = (TextView)findViewById(R.id.title_label);
		
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("一键买鱼");
		
		speciesLayout = (RelativeLayout) findViewById(R.id.buy_fish_species_type_layout);
		regionLayout = (RelativeLayout) findViewById(R.id.buy_fish_region_layout);
		quantityLayout = (RelativeLayout) findViewById(R.id.buy_fish_quantity_layout);
		tenderPriceLayout = (RelativeLayout) findViewById(R.id.buy_fish_tender_price_layout);
		tradeRuleLayout = (RelativeLayout) findViewById(R.id.buy_fish_trade_rule_layout);
		quantityEdit = (EditText) findViewById(R.id.buy_fish_purquantity_edit);
		tenderPriceEdit = (EditText) findViewById(R.id.buy_fish_tender_price_edit);
		speciesText = (TextView) findViewById(R.id.buy_fish_species_type_text);
		standardText = (TextView) findViewById(R.id.buy_fish_standard_text);
		regionText = (TextView) findViewById(R.id.buy_fish_region_text);
		tradeRuleText = (TextView) findViewById(R.id.buy_fish_trade_rule_text);
		minusView = (TextView)findViewById(R.id.buy_fish_quantity_minus);
		plusView = (TextView)findViewById(R.id.buy_fish_quantity_plus);
		startWeightEdit = (EditText)findViewById(R.id.buy_fish_start_weight_edit);
		endWeightEdit = (EditText)findViewById(R.id.buy_fish_end_weight_edit);
		
		saveButton = (Button) findViewById(R.id.buy_fish_btn_save);
		submitButton = (Button) findViewById(R.id.buy_fish_btn_submit);
		
		speciesLayout.setOnClickListener(this);
		regionLayout.setOnClickListener(this);
		tradeRuleLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		minusView.setOnClickListener(this);
		plusView.setOnClickListener(this);
		titleBar.btnLeft.setOnClickListener(this);
		
		// The quantity field can't take focus or show a cursor, so the minus and plus buttons are
		// the only way to change it. Those buttons parse its current text, so it needs a numeric
		// value.
		quantityEdit.setCursorVisible(false);
		quantityEdit.setFocusable(false);
		quantityEdit.setFocusableInTouchMode(false); 
		
		// Prefills fields and tags from the passed order. The region tag is written as
		// "province|city", the same shape onActivityResult produces, so validateOrder can split
		// either one.
		if (fishOrderInfo != null) {
			quantityText = quantityEdit.getText().toString();
			priceText = tenderPriceEdit.getText().toString();
			
			quantityEdit.setText(fishOrderInfo.getPurQuantity() + "");
			tenderPriceEdit.setText(fishOrderInfo.getTenderPrice() + "");
			speciesText.setText(fishOrderInfo.getSpeciesTypeValue());
			regionText.setText(String.format("%s %s", fishOrderInfo.getProvince(), fishOrderInfo.getCity()));
			tradeRuleText.setText(fishOrderInfo.getTradeRuleValue());
			speciesLayout.setTag(R.id.tag, 
					fishOrderInfo.getSpeciesType());
			tradeRuleLayout.setTag(R.id.tag, 
					fishOrderInfo.getTradeRule());
			regionLayout.setTag(R.id.buy_fish_layout_tag_for_data, 
					String.format("%s|%s", fishOrderInfo.getProvince(), fishOrderInfo.getCity()));
			startWeightEdit.setText(fishOrderInfo.getStartWeight()+"");
			endWeightEdit.setText(fishOrderInfo.getEndWeight()+"");
		}
		
		// The watcher is attached after prefilling, so the setText calls above run before it is
		// listening.
		tenderPriceEdit.addTextChangedListener(new BuyFishPriceWatcher(this));
	}

	@Override
	public void onClick(View v) {
		CheckResult validateResult;
		
		switch (v.getId()) {
		case R.id.buy_fish_species_type_layout:
			// The clicked layout is passed along with the text view; validateOrder later reads the
			// chosen id from that layout's R.id.tag.
			InfoDialogUtils.openInfoDialog(this, "品种", "speciesType", v, speciesText);
			break;
		case R.id.buy_fish_region_layout:
			intent = new Intent();
			intent.setClass(this, ATSRegionSel.class);
			// Request code 2 must match the check in onActivityResult.
			startActivityForResult(intent, 2);
			break;
		case R.id.buy_fish_standard_layout:
			InfoDialogUtils.openInfoDialog(this, "规格", "standardType", v, standardText);
			break;
		case R.id.buy_fish_trade_rule_layout:
			InfoDialogUtils.openInfoDialog(this, "成交规则", "tradeRuleType", v, tradeRuleText);
			break;
		case R.id.buy_fish_btn_save:
			validateResult = validateOrder();
			
			// Only a passing result carries a FishOrderInfo, which is then sent with the SAVE
			// status; otherwise the first failing message is toasted.
			if (validateResult.getIsbo()) {
				submitOrder((FishOrderInfo)validateResult.getResultObj(), "SAVE");
			} else {
				Toast.makeText(this, validateResult.getResultMsg(), 
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.buy_fish_btn_submit:
			validateResult = validateOrder();
			
			if (validateResult.getIsbo()) {
				submitOrder((FishOrderInfo)validateResult.getResultObj(), "SUBMIT");
			} else {
				Toast.makeText(this, validateResult.getResultMsg(), 
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.buy_fish_quantity_minus:
			// Steps down by 0.5 only if the result stays at least 0.5. For example, 1.0 becomes
			// 0.5, but from 0.5 the result 0.0 is refused and a toast is shown.
			purchaseQuantity = Double.valueOf(quantityEdit.getText().toString());

			if(purchaseQuantity -0.5>=0.5){
				purchaseQuantity = purchaseQuantity -0.5;
				quantityEdit.setText(purchaseQuantity + "");
			}else{
				ToastUtils.show(ATSBuyFish.this, "最小不能小于0.5吨");
			}

			break;
		case R.id.buy_fish_quantity_plus:
			purchaseQuantity = Double.valueOf(quantityEdit.getText().toString());
			// Steps up by 0.5 only if the result stays at most 50. For example, 49.5 becomes 50.0,
			// while 50.0 would give 50.5 and is refused.
			if(purchaseQuantity + 0.5 <=50){
				purchaseQuantity = purchaseQuantity +0.5;
				quantityEdit.setText(purchaseQuantity+ "");
			}else{
				ToastUtils.show(ATSBuyFish.this, "最大不能大于50吨");
			}
			break;
		case R.id.title_btn_left:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request and result code must be 2. Names are shown space-separated, while ids and
		// names are stored "|"-joined under separate tags; validateOrder reads only the names tag.
		if (requestCode == 2 && resultCode == 2) {
			List<String> arrayId = (List<String>) data.getSerializableExtra("idArray");
			List<String> arrayName = (List<String>) data.getSerializableExtra("nameArray");
			regionText.setText(TextUtils.join(" ", arrayName));
			regionLayout.setTag(R.id.buy_fish_layout_tag_for_value, 
					TextUtils.join("|",  arrayId));
			regionLayout.setTag(R.id.buy_fish_layout_tag_for_data, 
					TextUtils.join("|",  arrayName));
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Checks run in a fixed order. The first failure sets isbo to false with its message, and the
	 * later checks are skipped. Text is converted to numbers only after every check has passed.
	 */
	private CheckResult validateOrder() {
		CheckResult result = new CheckResult();
		
		result.setIsbo(true);
		quantityText = quantityEdit.getText().toString();
		priceText = tenderPriceEdit.getText().toString();
		startWeightText = startWeightEdit.getText().toString();
		endWeightText = endWeightEdit.getText().toString();
		
		Object objSpeciesType = speciesLayout.getTag(R.id.tag);
		Object objTradeRule = tradeRuleLayout.getTag(R.id.tag);
		Object objRegion = regionLayout.getTag(R.id.buy_fish_layout_tag_for_data);
		
		if (objSpeciesType == null) {
			result.setIsbo(false);
			result.setResultMsg("请选择品种");
		} else if (TextUtils.isEmpty(startWeightText)) {
			result.setIsbo(false);
			result.setResultMsg("请选择规格上限");
		} else if (TextUtils.isEmpty(endWeightText)) {
			result.setIsbo(false);
			result.setResultMsg("请选择规格下限");
		} else if ((Integer.valueOf(endWeightText)).compareTo(Integer.valueOf(startWeightText))>0){
			result.setIsbo(false);
			result.setResultMsg("下限不能大于上限");
		} else if (objRegion == null) {
			result.setIsbo(false);
			result.setResultMsg("请选择产地");
		} else if (TextUtils.isEmpty(quantityText)) {
			result.setIsbo(false);
			result.setResultMsg("请输入采购量");
		} else if (TextUtils.isEmpty(priceText)) {
			result.setIsbo(false);
			result.setResultMsg("请输入招标价");
		} else if (objTradeRule == null) {
			result.setIsbo(false);
			result.setResultMsg("请选择成交规则");
		}
		
		if (result.getIsbo()) {
			FishOrderInfo orderInfo = new FishOrderInfo();
			// TextUtils.split takes a regex, hence the escaped bar. The region needs at least two
			// parts: the first is taken as province and the second as city.
			String[] arrRegion = TextUtils.split(objRegion.toString(), "\\|");
			
			provinceName = arrRegion[0];
			cityName = arrRegion[1];
			speciesTypeId = objSpeciesType.toString();
			tradeRuleId = objTradeRule.toString();
			orderInfo.setCity(cityName);
			orderInfo.setProvince(provinceName);
			orderInfo.setPurQuantity(Float.valueOf(quantityText));
			orderInfo.setSpeciesType(Integer.valueOf(speciesTypeId));
			orderInfo.setTenderPrice(Float.valueOf(priceText));
			orderInfo.setTradeRule(Integer.valueOf(tradeRuleId));
			orderInfo.setStartWeight(Integer.valueOf(startWeightText));
			orderInfo.setEndWeight(Integer.valueOf(endWeightText));
			result.setResultObj(orderInfo);
		}
		
		return result;
	}
	
	private void submitOrder(FishOrderInfo orderInfo, String submitType) {
		orderJson = new JSONObject();
		
		try {
			orderJson.put("speciesType", orderInfo.getSpeciesType());
			orderJson.put("standardType", orderInfo.getStandardType());
			orderJson.put("province", orderInfo.getProvince());
			orderJson.put("city", orderInfo.getCity());
			orderJson.put("purQuantity", orderInfo.getPurQuantity());
			orderJson.put("tenderPrice", orderInfo.getTenderPrice());
			orderJson.put("tradeRule", orderInfo.getTradeRule());
			orderJson.put("startWeight", orderInfo.getStartWeight());
			orderJson.put("endWeight", orderInfo.getEndWeight());
			
			// Status is "2" for SUBMIT, and "1" for SAVE or any other type.
			if ("SAVE".equals(submitType)) {
				//保存
				orderJson.put("status", "1");
			} else if ("SUBMIT".equals(submitType)) {
				//提交
				orderJson.put("status", "2");
			} else {
				orderJson.put("status", "1");
			}
			
			if (!TextUtils.isEmpty(fishOrderId)) {
				orderJson.put("id", fishOrderId);
				orderJson.put("orderNo", fishOrderInfo.getOrderNo());
			}
			
			orderJson.put("ownerUserId", app.getUserInfo().getId());
			
		} catch (Exception ex) {
			
		}
		
		// If a put above threw, the catch ignores it and the JSON built so far is still sent.
		String requestStr = orderJson.toString();
		
		// The request goes to the "submitorder" URL, and its result is handled by a
		// SubmitOrderCallBack that is given this activity.
		requestService = new AsyncRequestService(Constants.getHttpUrl("submitorder"));
		requestService.setAsyncRequestCallBack(new SubmitOrderCallBack(this));
		requestService.execute(requestStr);
		
	}
}
