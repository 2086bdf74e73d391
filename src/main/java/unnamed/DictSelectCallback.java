/*
 * Callback from DictionaryDialog that closes the dialog when an entry is chosen, stores the
 * entry's type and value as two tags on the given view, and copies the value into the TextView if
 * one was given. The dialog is shown only once its data has loaded.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.callback.DictDialogCallBack;
import com.ats.app.common.DictionaryDialog;
import com.ats.app.entity.DictConfigInfo;

/**
 * 响应DictionaryDialog选择项数据
 * 为View的Tag设置响应项的类型和值
 * 如果注册有TextView，则设置TextView的Text为响应项的值
 */
public final class DictSelectCallback
implements DictDialogCallBack {
    private final DictionaryDialog dialog;
    private final View view;
    private final TextView textView;

    public DictSelectCallback(DictionaryDialog dialog, View view, TextView textView) {
        this.dialog = dialog;
        this.view = view;
        this.textView = textView;
    }

    @Override
    public final void onOkSel(DictConfigInfo obj) {
        this.dialog.dismiss();
        // Separate tag keys keep the type and the display value apart on the same view.
        this.view.setTag(R.id.tag, obj.getType());
        this.view.setTag(R.id.tag_value, obj.getTypeValue());
        if (this.textView != null) {
            this.textView.setText(obj.getTypeValue());
        }
    }

    @Override
    public final void onInitData(boolean state) {
        if (state) {
            this.dialog.show();
        }
    }

}
