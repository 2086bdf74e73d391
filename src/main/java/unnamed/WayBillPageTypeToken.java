package unnamed;

import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.WayBillInfo;
import com.google.gson.reflect.TypeToken;

final class WayBillPageTypeToken
extends TypeToken<ResultPageVo<WayBillInfo>> {
    final WaybillGoodsLoadCallback owner;

    WayBillPageTypeToken(WaybillGoodsLoadCallback owner) {
        this.owner = owner;
    }
}
