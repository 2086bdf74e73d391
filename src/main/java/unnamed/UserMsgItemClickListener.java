/*
 * Opens ATSUserMsgInfo for a message tapped in ATSUserMsg's list. It reads the MessageInfo at that
 * position, stores a fresh Intent on the activity, adds the "messageInfo" extra and starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ats.app.ATSUserMsg;
import com.ats.app.ATSUserMsgInfo;
import com.ats.app.entity.MessageInfo;

public final class UserMsgItemClickListener implements OnItemClickListener {
	final ATSUserMsg userMsg;

	public UserMsgItemClickListener(ATSUserMsg userMsg) {
		this.userMsg = userMsg;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the adapter to hold MessageInfo items; any other type throws
		// ClassCastException.
		MessageInfo messageInfo = (MessageInfo) parent.getItemAtPosition(position);
		ATSUserMsg.setCachedIntent(userMsg, new Intent());
		ATSUserMsg.getCachedIntent(userMsg).setClass(userMsg, ATSUserMsgInfo.class);
		ATSUserMsg.getCachedIntent(userMsg).putExtra("messageInfo", messageInfo);
		userMsg.startActivity(ATSUserMsg.getCachedIntent(userMsg));
	}
}
