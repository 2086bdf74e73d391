/*
 * Turns a tap on a dictionary list row into a selection. It reads the row's DictConfigInfo from
 * the adapter and passes it to onOkSel on the DictionaryDialog's select listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ats.app.common.DictionaryDialog;
import com.ats.app.entity.DictConfigInfo;

/*********************************
 * Dialog response for item select
 *********************************/
public final class DictionaryItemClickListener implements AdapterView.OnItemClickListener {
    final DictionaryDialog dictionaryDialog;
    
    
    public DictionaryItemClickListener(DictionaryDialog dictionaryDialog) {
        this.dictionaryDialog = dictionaryDialog;
    }
    
    
    @Override
    public final void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold DictConfigInfo items, or this cast throws ClassCastException.
        DictConfigInfo info = (DictConfigInfo) parent.getItemAtPosition(position);
        
        /*********************************
         * call back by ok
         *********************************/
        DictionaryDialog.getSelectListener(dictionaryDialog).onOkSel(info);
    }
}
