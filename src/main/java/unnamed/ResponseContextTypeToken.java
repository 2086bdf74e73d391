package unnamed;

import com.ats.app.entity.ResponseContextVO;
import com.google.gson.reflect.TypeToken;

public final class ResponseContextTypeToken
extends TypeToken<ResponseContextVO> {
}
