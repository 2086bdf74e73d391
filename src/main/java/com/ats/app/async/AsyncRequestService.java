/*
 * Runs one HTTP POST off the UI thread: the callback's start hook fires first, the optional string
 * body is encoded with DES3 and posted to the fixed URL, and on a SUCCESS result the reply is
 * DES3-decoded and parsed into a response object, which is handed to the end hook on the UI
 * thread. The callback must be set before execute, since both hooks dereference it.
 */
package com.ats.app.async;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ats.app.common.DES3;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultMsg;
import com.ats.app.utils.HttpConnUtils;
import com.ats.app.utils.JsonUtils;

public class AsyncRequestService extends AsyncTask<Object, Object, ResponseContextVO> {

    private AsyncRequestCallBack callBack;

    private String url;

    public AsyncRequestService(String url) {
        this.url = url;

    }

    @Override
    protected void onPreExecute() {
        this.callBack.AsyncRequestStart();

    }

    @Override
    protected ResponseContextVO doInBackground(Object... params) {
        ResponseContextVO responsecontext = new ResponseContextVO();

        String msg = "";

        // Only the first parameter is used, and it must be a String; with none, the request body
        // stays empty and is sent unencoded.
        if ((params != null) && (params.length > 0)) {

            msg = (String) params[0];
        }

        if (!TextUtils.isEmpty(msg)) {
            // 如果有BizContent,则用DES加密整个BizContent;
            msg = DES3.encode(msg);
        }

        ResultMsg resultMsg = HttpConnUtils.sendPost(this.url, msg);

        if (resultMsg.getMsgType().equals("SUCCESS")) {
            if (!TextUtils.isEmpty(resultMsg.getMsgContent())) {
                // 如果有BizContent,则用DES解密整个BizContent;
                msg = DES3.decode(resultMsg.getMsgContent());
            } else {
                msg = resultMsg.getMsgContent();
            }

            responsecontext = JsonUtils.jsonToObj(msg);

        } else {
            // On a non-success result, the caller gets code 000 with the failure text as its
            // message.
            responsecontext.setCode("000");
            responsecontext.setCodeMsg(resultMsg.getMsgContent());
        }

        return responsecontext;
    }

    @Override
    protected void onPostExecute(ResponseContextVO result) {

        this.callBack.AsyncRequestEnd(result);
    }

    public AsyncRequestCallBack getAsyncRequestCallBack() {
        return callBack;
    }

    public void setAsyncRequestCallBack(AsyncRequestCallBack callBack) {
        this.callBack = callBack;
    }

    public interface AsyncRequestCallBack
    {
        public void AsyncRequestStart();
        public void AsyncRequestEnd(ResponseContextVO result);
    }

}
