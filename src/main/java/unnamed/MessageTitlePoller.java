/*
 * Loops, cycling the home screen's message title. Each pass adds the delta from updateIndex, sets
 * the title at titleIndex, or the first title when the index is past the end, and posts
 * refreshTask through home.handler. A delta of -1 ends the loop after that pass's title is posted.
 */
package unnamed;

import com.ats.app.ATSHome;

// 标题状态切换线程(轮询方式切换)
public final class MessageTitlePoller implements Runnable {
	final ATSHome home;
	long totalUpdate;
	int titleIndex;
	
	public MessageTitlePoller(ATSHome h){
		home = h;
		totalUpdate = 1000;
		titleIndex = 0;
	}

	@Override
	public final void run() {
		for(;;){
			// 获取需要更新的信息
			long delt = home.updateIndex(titleIndex);
			
			totalUpdate += delt;
			
			if(ATSHome.getMessageInfos(home) != null && ATSHome.getMessageInfos(home).size() > 0){
				// 设置当前需要显示的message
				if(titleIndex < ATSHome.getMessageInfos(home).size()){
					ATSHome.setMessageTitle(home, ATSHome.getMessageInfos(home).get(titleIndex).getTitle());
				}else{
					ATSHome.setMessageTitle(home, ATSHome.getMessageInfos(home).get(0).getTitle());
				}
				
				home.handler.post(home.refreshTask);
			}
			
			if(delt == -1) {
				break;
			}
			
			try {
				Thread.sleep(2000);
				
				// 设置下一次切换消息索引
				titleIndex++;
				
				if(ATSHome.getMessageInfos(home) != null){
					if(titleIndex == ATSHome.getMessageInfos(home).size()){
						titleIndex = 0;
					}
				}else{
					titleIndex = 0; // 重置
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
