/*
 * Shows a filter form for searching orders and hands the result to a SearchDialogCallback.
 * onCreate inflates the layout and routes every button and row click to onClick. On search,
 * onClick builds an OrderSearchVO from the tagged rows and the two range inputs, validates it, and
 * calls onSearch; the other buttons call onCancel or onViewAll. Picking a species opens an info
 * dialog on the species row, while picking a shipping place starts ATSAreaSel from the host
 * activity, which receives that result and passes it back through setMadeIndData. The view fields
 * exist only after onCreate, so setMadeIndData must not run before the dialog is created.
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
import com.ats.app.entity.OrderSearchVO;
import com.ats.app.utils.InfoDialogUtils;
import com.ats.app.utils.ToastUtils;

import java.util.List;

public class OrderSearchDialog extends Dialog implements View.OnClickListener{

    private Button viewAllBtn;
    private Button cancelBtn;
    //搜索
    private Button searchBtn;
    //发货地行
    private RelativeLayout madeInRow;
    //品种行
    private RelativeLayout speciesRow;
    private TextView madeInText;
    private TextView speciesText;
    private EditText standardBegin;
    private EditText standardEnd;

    private Intent intent;
    private Activity activity;
    private Context context;
    private SearchDialogCallback callback;

    /**
     * The context is cast to Activity so the dialog can start activities for a result; a context
     * that is not an Activity fails here with ClassCastException.
     */
    public OrderSearchDialog(Context context) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
    }

    public OrderSearchDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_order_search);

        speciesText=(TextView)findViewById(R.id.searchItemSpecies);
        madeInText=(TextView)findViewById(R.id.searchItemMadeIn);

        // These two inputs hold the lower and upper bound of the standard range and are read as
        // plain text on search.
        standardBegin=(EditText)findViewById(R.id.searchItemSpecies1);
        standardEnd =(EditText)findViewById(R.id.searchItemSpecies2);

        //搜索
        searchBtn=(Button)findViewById(R.id.searchBtn);
        //cancelBtn
        cancelBtn =(Button)findViewById(R.id.cancelBtn);
        //返回所有按钮
        viewAllBtn =(Button)findViewById(R.id.viewAllBtn);

        //品种
        speciesRow=(RelativeLayout)findViewById(R.id.searchItem1);
        //发货地
        madeInRow=(RelativeLayout)findViewById(R.id.searchItem2);

        cancelBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        viewAllBtn.setOnClickListener(this);
        speciesRow.setOnClickListener(this);
        madeInRow.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
                // With no callback set these buttons do nothing, and nothing in this class
                // dismisses the dialog.
                if(this.callback!=null){
                    this.callback.onCancel();
                }
                break;
            case R.id.searchBtn:
                OrderSearchVO searchVO=new OrderSearchVO();
                // The shipping place is read from the tag_name tag that setMadeIndData stores, so
                // the tag_id codes play no part in the search. The species value comes from the
                // row's R.id.tag tag, which this class never sets itself.
                Object madeInName=this.madeInRow.getTag(R.id.tag_name);
                Object speciesCode=this.speciesRow.getTag(R.id.tag);

                // getText().toString() gives an empty string, not null, for an empty field, which
                // is why the checks below use TextUtils.isEmpty.
                String standardBegionV=this.standardBegin.getText().toString();
                String standardEndV=this.standardEnd.getText().toString();
                if (madeInName!=null){
                    searchVO.setMadeIn(madeInName.toString());
                }
                if (speciesCode!=null){
                    searchVO.setSpeciesType(speciesCode.toString());
                }
                // The bounds are checked as read back from searchVO: exactly one filled, e.g.
                // begin "10" with end empty, shows the both-bounds toast, while both filled or
                // both empty pass that check.
                searchVO.setStandardBegion(standardBegionV);
                searchVO.setStandardEnd(standardEndV);

                /*规格上限与下限必须同时输入*/
                if ((!TextUtils.isEmpty(searchVO.getStandardBegion())  && TextUtils.isEmpty(searchVO.getStandardEnd())
                        || (TextUtils.isEmpty(searchVO.getStandardBegion())  && !TextUtils.isEmpty(searchVO.getStandardEnd())))){
                    ToastUtils.show(this.context, "规格上限与下限必须同时输入");
                }else if(TextUtils.isEmpty(searchVO.getMadeIn())
                        && TextUtils.isEmpty(searchVO.getSpeciesType())
                        && TextUtils.isEmpty(searchVO.getStandardBegion())
                        && TextUtils.isEmpty(searchVO.getStandardEnd())){
                    // Reached only when the range check passed and no filter at all was given, so
                    // at least one of place, species or range is required.
                    ToastUtils.show(this.context,"填写一项或者多项，即可查找正在报价的订单",Toast.LENGTH_LONG);
                }else if(this.callback!=null){
                    // Only a form that passed both checks reaches the callback; the bounds go out
                    // as text, with no numeric parse or order check.
                    this.callback.onSearch(searchVO);
                }

                break;
            case R.id.viewAllBtn:
                if(this.callback!=null){
                    this.callback.onViewAll();
                }
                break;
            case R.id.searchItem1:
                // The clicked row and speciesText are passed to InfoDialogUtils under the key
                // "speciesType", and the search later reads that row's R.id.tag.
                InfoDialogUtils.openInfoDialog(this.context, "品种", "speciesType", v, this.speciesText);
                break;
            case R.id.searchItem2:
                this.intent=new Intent();
                this.intent.setClass(this.context, ATSAreaSel.class);
                this.intent.putExtra("selType", "2");
                // The result for request code 2 is delivered to the host activity's
                // onActivityResult, not to this dialog.
                this.activity.startActivityForResult(this.intent, 2);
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
     * "A1|B2" and tag_name to "X|Y", and the search sends "X|Y". Empty name lists give an empty
     * tag_name, which the search then treats as no place.
     */
    public void setMadeIndData(List<String> code,List<String> name){
        this.madeInText.setText(TextUtils.join(" ", name));
        this.madeInRow.setTag(R.id.tag_id, TextUtils.join("|",code));
        this.madeInRow.setTag(R.id.tag_name, TextUtils.join("|",name));
    }
}
