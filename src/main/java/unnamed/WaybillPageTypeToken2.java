package unnamed;

import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.WayBillInfo;
import com.google.gson.reflect.TypeToken;

final class WaybillPageTypeToken2 extends TypeToken<ResultPageVo<WayBillInfo>> {
    final WaybillCarListCallback owner;

    WaybillPageTypeToken2(WaybillCarListCallback owner) {
        this.owner = owner;
    }
}
