/*
 * Dialog button handler that starts the ATSLogin screen from the stored context, whichever button
 * was pressed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ats.app.ATSLogin;

/**
 * 类作用：转跳到登录页面ATSLogin
 */
public final class GoToLoginClickListener
implements DialogInterface.OnClickListener {
    private final Context context;

    public GoToLoginClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An explicit intent names ATSLogin as its target directly.
        Intent loginIntent = new Intent();
        loginIntent.setClass(this.context, ATSLogin.class);
        this.context.startActivity(loginIntent);
    }
}
