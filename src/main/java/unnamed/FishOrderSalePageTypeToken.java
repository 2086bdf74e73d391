/*
 * Carries the full generic type ResultPageVo<FishOrderInfo>, so Gson can parse a page of orders
 * despite erasure.
 */
package unnamed;

import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.ResultPageVo;
import com.google.gson.reflect.TypeToken;

final class FishOrderSalePageTypeToken extends TypeToken<ResultPageVo<FishOrderInfo>> {
    final FishOrderSaleListCallback owner;

    FishOrderSalePageTypeToken(FishOrderSaleListCallback owner) {
        this.owner = owner;
    }
}
