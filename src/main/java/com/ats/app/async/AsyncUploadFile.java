/*
 * Runs one upload request off the UI thread through HttpConnUtils.connRequest. It tells an
 * AsyncUploadFileCallBack when the request starts and hands it the ResultMsg when it ends. The
 * callback must be set before execute, since onPreExecute calls it at once.
 */
package com.ats.app.async;

import android.os.AsyncTask;

import com.ats.app.entity.ResultMsg;
import com.ats.app.utils.HttpConnUtils;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class AsyncUploadFile extends  AsyncTask<Object,Object, ResultMsg>
{
    private AsyncUploadFileCallBack callBack;

    private String url;


    public AsyncUploadFile(String url)
    {
        this.url = url;

    }

    @Override
    protected void onPreExecute()
    {
        this.callBack.AsyncRequestStart();

    }

    @Override
    protected ResultMsg doInBackground(Object... params)
    {
        // execute must be given the URL parameter map first and the list of input streams second;
        // arguments of other types fail these casts.
        Map<String, String> urlParams = (Map<String, String>)params[0];
        List<InputStream> inputStreams = (List<InputStream>)params[1];

        return HttpConnUtils.connRequest(url,urlParams,inputStreams);
    }
    @Override
    protected void onPostExecute(ResultMsg result)
    {

        this.callBack.AsyncRequestEnd(result);
    }

    public AsyncUploadFileCallBack getAsyncUploadFileCallBack() {
        return callBack;
    }

    public void setAsyncUploadFileCallBack(AsyncUploadFileCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Both methods run on the UI thread, the start one before the request and the end one with its
     * result.
     */
    public interface AsyncUploadFileCallBack
    {
        public void AsyncRequestStart();
        public void AsyncRequestEnd(ResultMsg result);
    }
}
