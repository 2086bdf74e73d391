package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogListenerExtra
implements DialogInterface.OnClickListener {
    public NoOpDialogListenerExtra() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
