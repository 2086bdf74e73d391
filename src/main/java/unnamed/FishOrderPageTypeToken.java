/*
 * Gson TypeToken subclass, built with a FishOrderListRequestCallback, that captures
 * ResultPageVo<FishOrderInfo> so a paged order response keeps its generic type.
 */
package unnamed;

import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.ResultPageVo;
import com.google.gson.reflect.TypeToken;

final class FishOrderPageTypeToken extends TypeToken<ResultPageVo<FishOrderInfo>> {
    final FishOrderListRequestCallback callback;
    
    
    FishOrderPageTypeToken(FishOrderListRequestCallback callback) {
        this.callback = callback;
    }
}
