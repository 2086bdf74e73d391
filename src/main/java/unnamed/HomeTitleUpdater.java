/*
 * Each run sets ATSHome's message-count text view to ATSHome's current message title, reading both
 * through static accessors.
 */
package unnamed;

import com.ats.app.ATSHome;

public final class HomeTitleUpdater implements Runnable
{
	//主界面引用
	final ATSHome home;

	//构造方法
	public HomeTitleUpdater(ATSHome atsHome)
	{
		//调用超类构造方法
		super();

		//赋值
		this.home = atsHome;
	}

	//刷新文本
	public final void run()
	{
		ATSHome.getTvMsgCount(this.home).setText(ATSHome.getMessageTitle(this.home));
	}
}
