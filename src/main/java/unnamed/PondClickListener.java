/*
 * Opens the pond edit screen from the modify button of one pond row. It stores a fresh intent on
 * the adapter and targets the pond operate screen using the adapter's context. It attaches the
 * pond's id and the whole UserPondInfo, then starts that screen for a result through the adapter's
 * activity with the add result code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ats.app.ATSPondOperate;
import com.ats.app.adapter.PondListAdapter;
import com.ats.app.common.Constants;
import com.ats.app.entity.UserPondInfo;

// 鱼塘列表：修改按钮，打开鱼塘信息编辑
public final class PondClickListener implements View.OnClickListener {
	final PondListAdapter adapter;
	final UserPondInfo pond;

	public PondClickListener(PondListAdapter adapter, UserPondInfo pond) {
		this.adapter = adapter;
		this.pond = pond;
	}

	@Override
	public void onClick(View v) {
		PondListAdapter.storeIntent(adapter, new Intent());
		PondListAdapter.intentOf(adapter).setClass(PondListAdapter.contextOf(adapter), ATSPondOperate.class);
		PondListAdapter.intentOf(adapter).putExtra("id", pond.getId());
		PondListAdapter.intentOf(adapter).putExtra("userPondInfo", pond);
		PondListAdapter.activityOf(adapter).startActivityForResult(PondListAdapter.intentOf(adapter), Constants.RESULT_OP_ADD);
	}
}
