/*
 * Gson TypeToken subclass that captures List<DictConfigInfo>, so the dictionary response can be
 * decoded with its element type.
 */
package unnamed;

import com.ats.app.entity.DictConfigInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class DictionaryTypeToken extends TypeToken<List<DictConfigInfo>> {
    final DictionaryRequestCallback callback;
    
    
    DictionaryTypeToken(DictionaryRequestCallback callback) {
        this.callback = callback;
    }
}
