/*
 * Factory for a new Android Notification.ProgressStyle instance.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationStyles {

    public static Notification.ProgressStyle createProgressStyle() {
        return new Notification.ProgressStyle();
    }

}
