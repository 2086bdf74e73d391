/*
 * Shows a web page in a WebView, taking the address from the launching intent's "url" extra. A
 * title bar's left button steps back through the page history and closes the screen once no
 * history remains. JavaScript is enabled before loading, and a plain WebViewClient keeps link
 * navigation inside this view.
 */
package com.ats.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ats.app.common.ViewHolderBar;

import unnamed.BrowseChromeClient;

/**
 * 网页浏览（关于我们、联系我们），标题取网页标题
 */
public class ATSWebBrowse extends Activity implements View.OnClickListener {
	private ViewHolderBar titleBar;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ats_web_browse);

		// 顶部
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) findViewById(R.id.bar_btn_left);
		titleBar.lblTitle = (TextView) findViewById(R.id.bar_lbl_title);
		titleBar.btnRight = (TextView) findViewById(R.id.bar_btn_right);
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		// The right button is hidden at start, but its listener is still set, so the reload branch
		// in onClick works if the button is shown later.
		titleBar.btnRight.setVisibility(View.GONE);
		titleBar.btnLeft.setOnClickListener(this);
		titleBar.btnRight.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new BrowseChromeClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_btn_left:
			// Back pops one history entry per press; finish runs only when canGoBack is false.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		case R.id.bar_btn_right:
			// 刷新
			webView.reload();
			break;
		}
	}

	/**
	 * Static accessor for the given activity's private title bar; it is null before that
	 * activity's onCreate has run.
	 */
	public static ViewHolderBar getTitleBar(ATSWebBrowse context) {
		return context.titleBar;
	}
}
