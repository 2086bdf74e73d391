/*
 * Opens ATSUserMsgInfo for a message tapped in ATSSysMsg's list. It reads the MessageInfo at the
 * clicked position, stores a fresh Intent on the activity, adds the "messageInfo" extra and starts
 * it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ats.app.ATSSysMsg;
import com.ats.app.ATSUserMsgInfo;
import com.ats.app.entity.MessageInfo;

public final class SysMsgItemClickListener implements OnItemClickListener {
	final ATSSysMsg sysMsg;

	public SysMsgItemClickListener(ATSSysMsg sysMsg) {
		this.sysMsg = sysMsg;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the adapter to hold MessageInfo items; any other type throws
		// ClassCastException.
		MessageInfo messageInfo = (MessageInfo) parent.getItemAtPosition(position);
		ATSSysMsg.setCachedIntent(sysMsg, new Intent());
		ATSSysMsg.getCachedIntent(sysMsg).setClass(sysMsg, ATSUserMsgInfo.class);
		ATSSysMsg.getCachedIntent(sysMsg).putExtra("messageInfo", messageInfo);
		sysMsg.startActivity(ATSSysMsg.getCachedIntent(sysMsg));
	}

}
