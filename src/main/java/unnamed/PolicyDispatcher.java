/*
 * Shows a toast from either a resource id or a string, using a duration chosen from the
 * ToastLength constant LONG.
 */
package unnamed;

import android.widget.Toast;

public final class PolicyDispatcher {
    public static void applyIntPolicy(PolicyDispatcher dispatcher, int messageResId) {
        ToastLength toastLength = ToastLength.LONG;
        int ordinal = toastLength.ordinal();
        int duration = Toast.LENGTH_LONG;
        // The ordinal picks the duration: 0 keeps LENGTH_LONG and 1 switches to LENGTH_SHORT. Any
        // other ordinal reports an unreachable case and returns without showing a toast.
        if (ordinal != 0) {
            if (ordinal != 1) {
                ErrorReporter.reportUnreachable();
                return;
            }
            duration = Toast.LENGTH_SHORT;
        }
        StaticToaster.showToastFromResource(messageResId, duration);
    }

    public static void applyStringPolicy(PolicyDispatcher dispatcher, String message) {
        ToastLength toastLength = ToastLength.LONG;
        // A null message throws here, before anything is shown.
        message.getClass();
        int ordinal = toastLength.ordinal();
        int duration = Toast.LENGTH_LONG;
        if (ordinal != 0) {
            if (ordinal != 1) {
                ErrorReporter.reportUnreachable();
                return;
            }
            duration = Toast.LENGTH_SHORT;
        }
        StaticToaster.showToast(duration, message);
    }
}
