package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogListenerAlt
implements DialogInterface.OnClickListener {
    public NoOpDialogListenerAlt() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
