/*
 * Gson TypeToken that captures a ResultPageVo of WayBillInfo and holds the
 * LogisticsListLoadCallback it was created for.
 */
package unnamed;

import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.WayBillInfo;
import com.google.gson.reflect.TypeToken;

final class WaybillPageTypeToken extends TypeToken<ResultPageVo<WayBillInfo>>{
	final LogisticsListLoadCallback owner;
	
	WaybillPageTypeToken(LogisticsListLoadCallback o){
		owner = o;
	}
}
