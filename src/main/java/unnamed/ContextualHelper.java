/*
 * Final ContextualHelperBase that passes context and token straight through.
 */
package unnamed;

import android.content.Context;

public final class ContextualHelper extends ContextualHelperBase {
    public ContextualHelper(Context context, HelperToken token) {
        super(context, token);
    }
}
