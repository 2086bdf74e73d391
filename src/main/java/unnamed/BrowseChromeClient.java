/*
 * Mirrors page-load events onto the browser screen's title bar: the right button shows only at 100
 * percent progress, and each received title replaces the title label.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ats.app.ATSWebBrowse;

/**
 * 网页浏览的Chrome客户端
 */
public final class BrowseChromeClient extends WebChromeClient
{
	
	final ATSWebBrowse webBrowse;
	public BrowseChromeClient(ATSWebBrowse webBrowse)
	{
		this.webBrowse=webBrowse;
	}
	@Override
	public void onProgressChanged(WebView view,int newProgress)
	{
		super.onProgressChanged(view, newProgress);
		// A progress value such as 40 takes the else branch and hides the button again.
		if(newProgress==100)
		{
			ATSWebBrowse.getTitleBar(webBrowse).btnRight.setVisibility(View.VISIBLE);
		}
		else
		{
			
			ATSWebBrowse.getTitleBar(webBrowse).btnRight.setVisibility(View.GONE);
		}
	}
	@Override
	public void onReceivedTitle(WebView view,String title)
	{
		super.onReceivedTitle(view, title);
		ATSWebBrowse.getTitleBar(webBrowse).lblTitle.setText(title);
	}
}
