/*
 * Bundles an Android Context with a key and a value string, with no behavior of its own.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public Context context;
    public String key;
    public String value;
}
