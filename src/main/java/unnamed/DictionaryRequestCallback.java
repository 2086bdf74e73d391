/*
 * Drives the async fetch of dictionary entries for a DictionaryDialog. AsyncRequestStart shows a
 * blocking progress dialog and stores it on the dialog; AsyncRequestEnd dismisses it and then
 * checks the response. Success needs code "100" and non-empty data, which is decoded from JSON
 * into a list of DictConfigInfo stored on the dialog. Every outcome ends in exactly one onInitData
 * call on the select listener: true only on that success path, and false after a toast otherwise.
 */
package unnamed;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.DictionaryDialog;
import com.ats.app.entity.DictConfigInfo;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

/*********************************
 * callback for dictionary request
 *********************************/
public final class DictionaryRequestCallback implements AsyncRequestService.AsyncRequestCallBack {
    final DictionaryDialog dictionaryDialog;
    
    
    public DictionaryRequestCallback(DictionaryDialog dictionaryDialog) {
        this.dictionaryDialog = dictionaryDialog;
    }
    
    
    @Override
    public final void AsyncRequestStart() {
        // AsyncRequestEnd dismisses the dialog stored here, so Start must run before End for there
        // to be a dialog to close.
        DictionaryDialog.setProgressDialog(dictionaryDialog, ProgressDialog.show(dictionaryDialog.context, "", "正在读取信息……", true));
    }
    
    
    @Override
    public final void AsyncRequestEnd(ResponseContextVO responseContext) {
        /********************
         * close progress
         ********************/
        DictionaryDialog.getProgressDialog(dictionaryDialog).dismiss();
        
        if(responseContext != null) {
            // "100" is the only success code; any other code shows the server's codeMsg as a
            // toast.
            if(responseContext.getCode().equals("100")) {
                if(!TextUtils.isEmpty(responseContext.getData())) {
                    // A TypeToken subclass keeps the full generic type List<DictConfigInfo> at
                    // runtime, so the decoder receives the element type.
                    Type type = new DictionaryTypeToken(this).getType();
                    DictionaryDialog.setDataList(dictionaryDialog, (List<DictConfigInfo>)JsonUtils.jsonToObj(type, responseContext.getData()));
                    
                    /********************
                     * call back
                     ********************/
                    DictionaryDialog.getSelectListener(dictionaryDialog).onInitData(true);
                } else {
                    Toast.makeText(dictionaryDialog.context, "暂无数据", Toast.LENGTH_SHORT).show();
                    /********************
                     * call back
                     ********************/
                    DictionaryDialog.getSelectListener(dictionaryDialog).onInitData(false);
                }
            } else {
                Toast.makeText(dictionaryDialog.context, responseContext.getCodeMsg(), Toast.LENGTH_SHORT).show();
                /********************
                 * call back
                 ********************/
                DictionaryDialog.getSelectListener(dictionaryDialog).onInitData(false);
            }
        } else {
            // A null response is treated as a server failure and shown with a generic message.
            Toast.makeText(dictionaryDialog.context, "服务器返回异常", Toast.LENGTH_SHORT).show();
            /********************
             * call back
             ********************/
            DictionaryDialog.getSelectListener(dictionaryDialog).onInitData(false);
        }
    }
}
