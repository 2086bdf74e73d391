/*
 * Collects a freight quote for a waybill, made of a chosen vehicle, a price and a typed
 * verification code, and hands a WaybillQPriceVO to a WaybillQPDialogCallback. onCreate inflates
 * the layout, draws a code image from the shared VerCode instance and routes every click to
 * onClick. Choosing a vehicle starts ATSCarSel from the host activity, which receives that result
 * and passes the vehicle back through setCarInfo; the id tag it sets is what the send check looks
 * for. Send runs an ordered chain of checks and either calls onSendQuoted or shows the first
 * failure as a toast. setCarInfo and setPriceHint touch views assigned in onCreate, so they must
 * run after the dialog is created.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ats.app.ATSCarSel;
import com.ats.app.R;
import com.ats.app.callback.WaybillQPDialogCallback;
import com.ats.app.entity.CheckResult;
import com.ats.app.entity.UserCarInfo;
import com.ats.app.entity.WaybillQPriceVO;
import com.ats.app.utils.ToastUtils;
import com.ats.app.utils.VerifyUtils;

public class WaybillQuotedPriceDialog extends Dialog implements View.OnClickListener {

    /*上下文*/
    private Context context;
    /*活动界面*/
    private Activity activity;
    /*意图*/
    private Intent intent;
    /*验证码*/
    private ImageView verCodeImage;

    /*验证码输入框*/
    private EditText verCodeInput;
    /*报价输入框*/
    private EditText priceInput;
    /*车牌号*/
    private TextView carNoText;

    /*取消按钮*/
    private Button cancelBtn;
    /*请求报价按钮*/
    private Button sendBtn;
    /*验证码刷新*/
    private TextView refreshText;
    // 运单车辆选择
    private RelativeLayout carRow;
    /*回调*/
    private WaybillQPDialogCallback callback;

    /**
     * The context is cast to Activity so the vehicle picker can be started for a result; a context
     * that is not an Activity fails here with ClassCastException.
     */
    public WaybillQuotedPriceDialog(Context context) {
        super(context);
        this.context=context;
        this.activity=(Activity)context;
    }

    public WaybillQuotedPriceDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
        this.activity=(Activity)context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_waybill_quoted_price);
        this.verCodeInput =(EditText)findViewById(R.id.verCode);
        this.priceInput =(EditText)findViewById(R.id.price);
        this.carRow = (RelativeLayout) findViewById(R.id.carRow);
        this.carNoText=(TextView)findViewById(R.id.carNo);
        this.cancelBtn =(Button)findViewById(R.id.cancelBtn);
        this.sendBtn =(Button)findViewById(R.id.sendBtn);
        this.verCodeImage =(ImageView)findViewById(R.id.verCodeImage);
        this.refreshText =(TextView)findViewById(R.id.refreshText);
        /*生成验证码*/
        this.verCodeImage.setImageBitmap(VerCode.getInstance().createBitmap());

        // Both the refresh text and the code image itself redraw the image on tap.
        this.refreshText.setOnClickListener(this);
        this.verCodeImage.setOnClickListener(this);
        this.cancelBtn.setOnClickListener(this);
        this.sendBtn.setOnClickListener(this);
        this.carRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.carRow:
                intent=new Intent();
                intent.setClass(context, ATSCarSel.class);
                // The picked vehicle comes back to the host activity's onActivityResult under
                // Constants.RESULT_CAR_SEL, not to this dialog.
                this.activity.startActivityForResult(intent,Constants.RESULT_CAR_SEL);
                break;
            case R.id.cancelBtn:
                if(this.callback!=null){
                    this.callback.onCancel();
                }
                break;
            case R.id.sendBtn:
                // checkResult starts valid, and each failing branch clears it with a message, so
                // only the first broken rule reports, in this order: vehicle chosen, price
                // present, code present, price numeric, price above zero, code matching.
                CheckResult checkResult=new CheckResult();
                checkResult.setIsbo(true);
                String verCode =this.verCodeInput.getText().toString();
                String price=this.priceInput.getText().toString();
                Object carIdObj =this.carRow.getTag(R.id.tag_id);
                /*效验车辆信息*/
                if(carIdObj ==null ){
                    checkResult.setIsbo(false);
                    checkResult.setResultMsg("请选择车辆信息");
                }else if(TextUtils.isEmpty(price)){
                    checkResult.setIsbo(false);
                    checkResult.setResultMsg("请输入报价");
                }else if(TextUtils.isEmpty(verCode)){
                    checkResult.setIsbo(false);
                    checkResult.setResultMsg("请输入验证码");
                }else if(!VerifyUtils.isNumber(price)){
                    checkResult.setIsbo(false);
                    checkResult.setResultMsg("请输入正确的报价");
                }else if( Double.valueOf(price)<=0){
                    checkResult.setIsbo(false);
                    checkResult.setResultMsg("报价信息不能为0");
                }else if(!verCode.equals(VerCode.getInstance().getCode())){
                    checkResult.setIsbo(false);
                    checkResult.setResultMsg("输入验证码错误");
                }else{
                    // Reached only when every check passed; the price is sent as the entered text,
                    // not as the parsed double.
                    WaybillQPriceVO waybillQPriceVO=new WaybillQPriceVO();
                    waybillQPriceVO.setCarId(carIdObj.toString());
                    waybillQPriceVO.setPrice(price);
                    checkResult.setResultObj(waybillQPriceVO);
                }
                // The cast is sound because resultObj is set only in the branch that leaves the
                // result valid. A valid quote with no callback set is dropped without any message.
                if(checkResult.getIsbo()){
                    if(this.callback!=null){
                        WaybillQPriceVO resultObj = (WaybillQPriceVO) checkResult.getResultObj();
                        this.callback.onSendQuoted(resultObj);
                    }
                }else{
                    ToastUtils.show(this.context,checkResult.getResultMsg());
                }
                break;
            case R.id.refreshText:
                this.verCodeImage.setImageBitmap(VerCode.getInstance().createBitmap());
                break;
            case R.id.verCodeImage:
                this.verCodeImage.setImageBitmap(VerCode.getInstance().createBitmap());
                break;
        }
    }


    /**
     * A null vehicle is ignored and keeps any earlier choice. The id goes into tag_id for the send
     * check, the plate number into the visible text, and the name into tag_name, which this class
     * never reads.
     */
    public void setCarInfo(UserCarInfo userCarInfo){
        if(userCarInfo!=null){
            this.carRow.setTag(R.id.tag_id,userCarInfo.getId());
            this.carRow.setTag(R.id.tag_name,userCarInfo.getCarName());
            this.carNoText.setText(userCarInfo.getCarNo());
        }
    }

    /**
     * Reaches priceInput, which is assigned in onCreate, so it must be called after the dialog is
     * created.
     */
    public void setPriceHint(String hintTxt){
        this.priceInput.setHint(hintTxt);
    }


    public WaybillQPDialogCallback getWaybillQPDialogCallback() {
        return callback;
    }

    public void setWaybillQPDialogCallback(WaybillQPDialogCallback callback) {
        this.callback = callback;
    }
}
