/*
 * Handles taps in a two-step region picker. A province tap records the province and asks the same
 * screen to show its cities. A city tap records the city, then returns both lists to the caller
 * with result code 2 and finishes. After a full pick, regionIds and regionNames each hold the
 * province entry followed by the city entry.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ats.app.ATSRegionSel;
import com.ats.app.entity.RegionInfo;

import java.io.Serializable;

public final class RegionSelectItemClickListener implements OnItemClickListener {

	final ATSRegionSel sel;
	/**
	 * This selects the step. A value other than "province" or "city" makes a tap do nothing.
	 */
	private String regionType;

	public RegionSelectItemClickListener(ATSRegionSel sel, String regionType) {
		this.sel = sel;
		this.regionType = regionType;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Adapter items must be RegionInfo, or this cast throws.
		RegionInfo region = (RegionInfo) parent.getItemAtPosition(position);
		if (regionType.equals("province")) {
			// 获取当前省份id，查询所有城市
			sel.regionIds.add(region.getId().toString());
			sel.regionNames.add(region.getName());
			ATSRegionSel.showCities(sel, region.getId().toString());
		}else if (regionType.equals("city")) {
			// 获取当前城市id，关闭
			sel.regionIds.add(region.getId().toString());
			sel.regionNames.add(region.getName());
			sel.resultIntent = new Intent();
			// The lists are cast to Serializable to reach that putExtra overload, so the screen's
			// list objects must actually be serializable.
			sel.resultIntent.putExtra("idArray", (Serializable) sel.regionIds);
			sel.resultIntent.putExtra("nameArray", (Serializable) sel.regionNames);
			sel.setResult(2, sel.resultIntent);
			sel.finish();
		}
	}
}
