/*
 * Carries ResultPageVo<WayBillInfo> as a full generic type, so Gson can parse a page of waybills.
 */
package unnamed;

import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.WayBillInfo;
import com.google.gson.reflect.TypeToken;

final class WaybillCarPageTypeToken extends TypeToken<ResultPageVo<WayBillInfo>> {
    final WaybillCarListCallback owner;

    WaybillCarPageTypeToken(WaybillCarListCallback owner) {
        this.owner = owner;
    }
}
