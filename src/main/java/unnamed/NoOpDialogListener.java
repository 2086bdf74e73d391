/*
 * Dialog button listener whose onClick ignores both the dialog and the button index.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 不做任何处理的对话框按钮监听
 */
public final class NoOpDialogListener
implements DialogInterface.OnClickListener {
    public NoOpDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
