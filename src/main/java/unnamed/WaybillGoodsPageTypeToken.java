/*
 * Gson TypeToken subclass that captures the generic type ResultPageVo<WayBillInfo>, so the page
 * JSON is parsed with typed WayBillInfo items.
 */
package unnamed;

import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.WayBillInfo;
import com.google.gson.reflect.TypeToken;

final class WaybillGoodsPageTypeToken
extends TypeToken<ResultPageVo<WayBillInfo>> {
    final WaybillGoodsLoadCallback owner;

    WaybillGoodsPageTypeToken(WaybillGoodsLoadCallback owner) {
        this.owner = owner;
    }
}
