/*
 * Deferred action that, on the host activity, starts the stored intent for a result with request
 * code 2. A null intent makes run do nothing.
 */
package unnamed;

import android.content.Intent;

public final class StartActivityAction extends PendingAction
{
    public final HostActivity activity;
    public final Intent intent;
    
    public StartActivityAction(final Intent intent, final HostActivity activity) {
        this.intent = intent;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final Intent intent = this.intent;
        if (intent != null) {
            this.activity.startActivityForResult(intent, 2);
        }
    }
}
