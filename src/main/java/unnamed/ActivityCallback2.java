/*
 * Hands an activity-ready event to one of two static helpers, chosen by the kind fixed at
 * construction, and passes both the stored activity and the one received.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

public final class ActivityCallback2 implements ActivityCallback
{
    public final ComponentActivity activity;
    public final int kind;
    
    public ActivityCallback2(final ComponentActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final void onActivityReady(final ComponentActivity componentActivity) {
        final int kind = this.kind;
        final ComponentActivity activity = this.activity;
        // Kind 0 calls ComponentActivity.e. Any other value casts the stored activity to
        // FragmentActivity, which throws ClassCastException if it is not one.
        switch (kind) {
            case 0: {
                ComponentActivity.e(activity, componentActivity);
                break;
            }
            default: {
                FragmentActivity.f((FragmentActivity)activity, componentActivity);
                break;
            }
        }
    }
}
