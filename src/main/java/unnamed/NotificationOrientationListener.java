/*
 * Watches device orientation for an in-app notification. When the rounded rotation changes, it
 * posts a DispatchRunnable6 to the main thread after 1.5 seconds; the first reading only records
 * the baseline.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.OrientationEventListener;

import com.iterable.iterableapi.IterableInAppFragmentHTMLNotification;

public final class NotificationOrientationListener extends OrientationEventListener {
    /**
     * -1 means no reading has been recorded yet.
     */
    public int lastRotation;
    public final IterableInAppFragmentHTMLNotification notification;

    public NotificationOrientationListener(IterableInAppFragmentHTMLNotification iterableInAppFragmentHTMLNotification, Context context) {
        super(context, 3);
        this.notification = iterableInAppFragmentHTMLNotification;
        this.lastRotation = -1;
    }

    @Override // android.view.OrientationEventListener
    public final void onOrientationChanged(int i) {
        int floor;
        if (this.notification.e && this.notification.d != null) {
            // Round the angle to the nearest multiple of 90 degrees.
            if (i >= 0) {
                // Example: 130 gives 175 / 90 = 1, so 90; 136 gives 2, so 180; 350 gives 360,
                // which counts as different from 0.
                floor = ((i + 45) / 90) * 90;
            } else {
                floor = (int) (Math.floor((i + 45.0d) / 90.0d) * 90.0d);
            }
            int i2 = this.lastRotation;
            // Repeated readings of the same rotation post nothing.
            if (floor != i2 && i2 != -1) {
                this.lastRotation = floor;
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable6(25, this), 1500L);
            } else if (i2 == -1) {
                this.lastRotation = floor;
            }
        }
    }
}
