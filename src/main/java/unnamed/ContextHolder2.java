/*
 * Holds an Android Context; both switch branches store the same context, so the integer argument
 * does not change the result.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder2 {
    public final Context context;

    public ContextHolder2(Context context, int i) {
        switch (i) {
            case 1:
                this.context = context;
                return;
            default:
                this.context = context;
                return;
        }
    }
}
