/*
 * Shows a dialog that asks for a price and for a verification code drawn as an image, and passes
 * cancel and send clicks to a registered QPDialogCallBack. onCreate loads the layout, finds the
 * views, draws the first code image from the shared VerCode instance and sends all four clicks to
 * onClick. The callback receives the dialog itself.
 */
package com.ats.app.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.callback.QPDialogCallBack;

public class QuotedPriceDialog extends Dialog implements View.OnClickListener {

    Context context;

    private ImageView verCodeImage;
    private EditText verCodeInput;
    private EditText priceInput;
    private Button cancelBtn;
    private Button sendBtn;
    private TextView refreshText;

    /**
     * Null until setQpDialogCallBack is called; while it is null, the cancel and send clicks do
     * nothing.
     */
    private QPDialogCallBack callback;
    public QuotedPriceDialog(Context context) {
        super(context);
        this.context=context;

    }

    public QuotedPriceDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_quoted_price);

        this.verCodeImage =(ImageView)findViewById(R.id.verCodeImage);
        this.cancelBtn =(Button)findViewById(R.id.cancelBtn);
        this.sendBtn =(Button)findViewById(R.id.sendBtn);
        this.refreshText =(TextView)findViewById(R.id.refreshText);
        this.verCodeInput =(EditText)findViewById(R.id.verCode);
        this.priceInput =(EditText)findViewById(R.id.price);

        /*生成验证码*/
        this.verCodeImage.setImageBitmap(VerCode.getInstance().createBitmap());

        this.refreshText.setOnClickListener(this);
        this.verCodeImage.setOnClickListener(this);
        this.cancelBtn.setOnClickListener(this);
        this.sendBtn.setOnClickListener(this);

    }

    /**
     * Reads the code from the shared VerCode instance; the dialog keeps no copy of its own.
     */
    public String getVerCode(){
        return VerCode.getInstance().getCode();
    }


    /**
     * Call this only after onCreate has run, because priceInput is assigned there and is null
     * before then.
     */
    public void setPriceHint(String hintTxt){
        this.priceInput.setHint(hintTxt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Cancel and send only notify the callback and never dismiss the dialog, so closing it
            // is left to the callback.
            case R.id.cancelBtn:
                if(this.callback!=null){
                    this.callback.onCancel(this);
                }
                break;
            case R.id.sendBtn:
                if(this.callback!=null){
                    callback.onSendQuoted(this);
                }
                break;
            // Tapping the refresh label or the image itself redraws the code image in the same
            // way.
            case R.id.refreshText:
                this.verCodeImage.setImageBitmap(VerCode.getInstance().createBitmap());
                break;
            case R.id.verCodeImage:
                this.verCodeImage.setImageBitmap(VerCode.getInstance().createBitmap());
                break;
        }
    }

    public QPDialogCallBack getQpDialogCallBack() {
        return callback;
    }

    public void setQpDialogCallBack(QPDialogCallBack callback) {
        this.callback = callback;
    }
}
