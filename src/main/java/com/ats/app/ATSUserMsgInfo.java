/*
 * Shows one message's title, content and creation time, read from a serialized MessageInfo passed
 * in the launching intent under "messageInfo". onCreate reads that extra before initView binds the
 * title bar and text views and fills them; the left title-bar item closes the screen.
 */
package com.ats.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ats.app.common.ViewHolderBar;
import com.ats.app.entity.MessageInfo;
import com.ats.app.utils.DateUtils;

import java.io.Serializable;

public class ATSUserMsgInfo extends Activity implements View.OnClickListener {
	private ViewHolderBar titleBar;

	private TextView titleView;
	private TextView contentView;
	private TextView timeView;
	private TextView extraView;
	private MessageInfo messageInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.msg_info);
		// 消息信息
		Serializable msgObj = this.getIntent().getSerializableExtra("messageInfo");
		if (msgObj != null) {
			messageInfo = (MessageInfo) msgObj;
		}
		// Must come after setContentView, since the lookups in initView need the inflated layout,
		// and after the extra is read so the fields can be filled.
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lbl_leftitem:
			this.finish();
			break;
		default:
			break;
		}
	}

	private void initView() {
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) findViewById(R.id.lbl_leftitem);
		titleBar.lblTitle = (TextView) findViewById(R.id.lbl_title);
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("消息详细");
		titleView = (TextView) findViewById(R.id.lbl_msgtitle);
		contentView = (TextView) findViewById(R.id.lbl_msgconent);
		timeView = (TextView) findViewById(R.id.lbl_msgtime);
		extraView = (TextView) findViewById(R.id.btn_gotoobj);
		// This view is hidden here and nothing in this class shows it again.
		extraView.setVisibility(View.GONE);
		titleBar.btnLeft.setOnClickListener(this);

		// Without the extra, the views keep whatever text the layout gives them.
		if (messageInfo != null) {
			titleView.setText(messageInfo.getTitle());
			contentView.setText(messageInfo.getContent());
			timeView.setText(DateUtils.getDateFromate(
					messageInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
		}
	}
}
