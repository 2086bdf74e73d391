package unnamed;

import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.ResultPageVo;
import com.google.gson.reflect.TypeToken;

final class FishOrderPageTypeToken2 extends TypeToken<ResultPageVo<FishOrderInfo>> {
    final FishOrderSaleListCallback owner;

    FishOrderPageTypeToken2(FishOrderSaleListCallback owner) {
        this.owner = owner;
    }
}
