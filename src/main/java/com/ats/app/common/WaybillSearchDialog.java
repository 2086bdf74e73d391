/*
 * Shows a filter form for searching waybills under bidding and hands a WaybillSearchVO to a
 * SearchDialogCallback. onCreate inflates the layout and routes every button and row click to
 * onClick. Search reads the address and date from tags on their rows and the waybill number and
 * weight from text inputs, refuses an all-empty form with a toast, and otherwise calls onSearch.
 * The address row starts ATSAreaSel from the host activity, which gets that result and passes it
 * back through setFromAddressData; the date row opens a DialogCommon date picker. The view fields
 * exist only after onCreate, so setFromAddressData must not run before the dialog is created.
 */
package com.ats.app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ats.app.ATSAreaSel;
import com.ats.app.R;
import com.ats.app.callback.SearchDialogCallback;
import com.ats.app.entity.CheckResult;
import com.ats.app.entity.WaybillSearchVO;
import com.ats.app.utils.ToastUtils;

import java.util.List;

public class WaybillSearchDialog extends Dialog implements View.OnClickListener{

    private Button viewAllBtn;
    private Button cancelBtn;
    //搜索
    private Button searchBtn;
    //发货地行
    private RelativeLayout fromAddressRow;
    //日期
    private RelativeLayout dateRow;
    private TextView fromAddressText;
    private TextView dateText;

    private EditText waybillNoInput;
    private EditText goodsWeightInput;
    private Intent intent;
    private Activity activity;
    private Context context;
    private SearchDialogCallback callback;
    /**
     * Replaced by a new DialogCommon on every tap of the date row.
     */
    private DialogCommon dateDialog;

    /**
     * The context is cast to Activity so the address picker can be started for a result; a context
     * that is not an Activity fails here with ClassCastException.
     */
    public WaybillSearchDialog(Context context) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
    }

    public WaybillSearchDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_waybill_search);


        this.fromAddressRow =(RelativeLayout)findViewById(R.id.fromAddressRow);
        this.dateRow=(RelativeLayout)findViewById(R.id.dateRow);

        this.fromAddressText=(TextView)findViewById(R.id.fromAddressText);
        this.dateText=(TextView)findViewById(R.id.dateText);
        this.waybillNoInput=(EditText)findViewById(R.id.waybillNo);
        this.goodsWeightInput =(EditText)findViewById(R.id.goodsWeight);

        //搜索
        this.searchBtn=(Button)findViewById(R.id.searchBtn);
        //cancelBtn
        this.cancelBtn =(Button)findViewById(R.id.cancelBtn);
        //返回所有按钮
        this.viewAllBtn =(Button)findViewById(R.id.viewAllBtn);


        cancelBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        viewAllBtn.setOnClickListener(this);
        this.fromAddressRow.setOnClickListener(this);
        this.dateRow.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        CheckResult checkResult=null;
        switch (v.getId()){
            case R.id.cancelBtn:
                if(this.callback!=null){
                    this.callback.onCancel();
                }
                break;
            case R.id.searchBtn:
                checkResult=new CheckResult();
                checkResult.setIsbo(true);
                // The start time is read from the date row's viewholder_listitem_linktid tag,
                // which this class never sets; the date row is the view handed to DialogCommon as
                // its item layout.
                Object startTime=this.dateRow.getTag(R.id.viewholder_listitem_linktid);
                String waybillNo=this.waybillNoInput.getText().toString();
                String goodsWeightVal= this.goodsWeightInput.getText().toString();
                Object fromAddressName=this.fromAddressRow.getTag(R.id.tag_name);
                // Address and date count as missing only when their tag is null, weight and
                // waybill number only when their text is empty. All four missing gives the toast,
                // while, for example, a picked date with everything else blank passes.
                if(fromAddressName==null && startTime==null && TextUtils.isEmpty(goodsWeightVal) && TextUtils.isEmpty(waybillNo)){
                    checkResult.setIsbo(false);
                    checkResult.setResultMsg("填写一项或者多项，即可查找对应的招标中的运单");
                }else {
                    checkResult.setIsbo(true);
                    WaybillSearchVO waybillSearchVO=new WaybillSearchVO();
                    if (fromAddressName!=null){
                        waybillSearchVO.setFromAddress(fromAddressName.toString());
                    }
                    if (startTime!=null){
                        waybillSearchVO.setStartTime(startTime.toString());
                    }
                    // Empty text fields are left off the VO rather than stored as empty strings,
                    // so unset filters keep the VO's own defaults.
                    if(!TextUtils.isEmpty(goodsWeightVal)){
                        waybillSearchVO.setGoodsWeight(goodsWeightVal);
                    }
                    if(!TextUtils.isEmpty(waybillNo)){
                        waybillSearchVO.setWaybillNo(waybillNo);
                    }
                    checkResult.setResultObj(waybillSearchVO);
                }
                /*如果通过验证则进行回调效验*/
                if(checkResult.getIsbo()){
                    // This is the same SearchDialogCallback type that OrderSearchDialog uses, so
                    // onSearch gets a WaybillSearchVO here and an OrderSearchVO there.
                    if(this.callback!=null){
                        this.callback.onSearch(checkResult.getResultObj());
                    }
                }else{
                    ToastUtils.show(this.context,checkResult.getResultMsg(),Toast.LENGTH_LONG);
                }
                break;
            case R.id.viewAllBtn:
                if(this.callback!=null){
                    this.callback.onViewAll();
                }
                break;
            case R.id.fromAddressRow:
                intent=new Intent();
                intent.setClass(this.context, ATSAreaSel.class);
                intent.putExtra("selType", "3");
                // selType "3" is passed to ATSAreaSel, and the chosen address returns to the host
                // activity under Constants.RESULT_ADDRESS_FROM rather than to this dialog.
                activity.startActivityForResult(intent, Constants.RESULT_ADDRESS_FROM);
                break;
            case R.id.dateRow:
                /* 设置选择日期 */
                dateDialog=new DialogCommon(activity);
                // The row and dateText are handed over before showDateDialog, so the picker has
                // both views set when it opens.
                dateDialog.setItemLayout(v);
                dateDialog.setValueView(this.dateText);
                dateDialog.setTitle("选择发货时间");
                dateDialog.showDateDialog();
                break;
        }
    }

    public SearchDialogCallback getSearchDialogCallback() {
        return callback;
    }

    public void setSearchDialogCallback(SearchDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Joins the parallel lists: codes ["A1","B2"] and names ["X","Y"] show "X Y", set tag_id to
     * "A1|B2" and tag_name to "X|Y", and the search sends "X|Y" as the from address. Any non-null
     * tag_name, even an empty one, counts as a filled address in the empty-form check.
     */
    public void setFromAddressData(List<String> code, List<String> name){
        this.fromAddressText.setText(TextUtils.join(" ", name));
        this.fromAddressRow.setTag(R.id.tag_id, TextUtils.join("|", code));
        this.fromAddressRow.setTag(R.id.tag_name, TextUtils.join("|",name));
    }
}
