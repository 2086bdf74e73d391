/*
 * Handles a tap in one level of the area picker. The listener's level string ("province", "city"
 * or "area") decides how the tapped item is cast. The item's code and name are appended to the
 * picker's shared id and name lists. Then the listener either loads the next level or returns both
 * lists and closes the picker. A city leads on to districts only when the picker's selection type
 * is "3".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ats.app.ATSAreaSel;
import com.ats.app.entity.AreaInfo;
import com.ats.app.entity.CityInfo;
import com.ats.app.entity.ProvinceInfo;

import java.io.Serializable;

public final class AreaSelItemClickListener implements OnItemClickListener {

	final ATSAreaSel sel;
	private String areaType;

	public AreaSelItemClickListener(ATSAreaSel sel, String areaType) {
		this.sel = sel;
		this.areaType = areaType;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (areaType.equals("province")) {
			// 获取当前省份编码，查询所有城市
			ProvinceInfo province = (ProvinceInfo) item;
			// The lists only grow. A province tap followed by a city tap leaves two entries in
			// each list, province first, so the result lists the path from the top level down.
			sel.areaIds.add(province.getCode());
			sel.areaNames.add(province.getName());
			ATSAreaSel.showCities(sel, province.getCode());
		} else if (areaType.equals("city")) {
			CityInfo city = (CityInfo) item;
			sel.areaIds.add(city.getCode());
			sel.areaNames.add(city.getName());
			if ("3".equals(ATSAreaSel.getSelType(sel))) {
				// 选择到区县，查询所有区县
				ATSAreaSel.showAreas(sel, city.getCode());
			} else {
				finishWithResult();
			}
		} else if (areaType.equals("area")) {
			AreaInfo area = (AreaInfo) item;
			sel.areaIds.add(area.getCode());
			sel.areaNames.add(area.getName());
			finishWithResult();
		}
	}

	// 返回所选编码与名称，关闭
	private void finishWithResult() {
		sel.intent = new Intent();
		sel.intent.putExtra("idArray", (Serializable) sel.areaIds);
		sel.intent.putExtra("nameArray", (Serializable) sel.areaNames);
		// Result code 2 is the value the callers compare against, for example the car and profile
		// screens that open this picker.
		sel.setResult(2, sel.intent);
		sel.finish();
	}
}
