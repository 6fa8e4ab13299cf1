/*
 * Value object holding a notification id, a Notification and a foreground service type, with
 * equality and hashing over all three.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundInfo {
    public final int mForegroundServiceType;
    public final int mNotificationId;
    public final Notification mNotification;

    /**
     * The arguments come as id, notification, service type, an order that differs from the field
     * declarations.
     */
    public ForegroundInfo(int foo, Notification bar, int xyz) {
        mNotificationId = foo;
        mNotification = bar;
        mForegroundServiceType = xyz;
    }

    public boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return true;
        } else {
            if (other != null) {
                // An exact class match rather than instanceof, so only ForegroundInfo instances
                // can compare equal.
                if (ForegroundInfo.class == other.getClass()) {
                    ForegroundInfo info = (ForegroundInfo)other;
                    if (mNotificationId != info.mNotificationId) {
                        return false;
                    }

                    if (mForegroundServiceType != info.mForegroundServiceType) {
                        return false;
                    }

                    // The int fields are compared first; this comparison requires mNotification to
                    // be non-null.
                    return mNotification.equals(info.mNotification);
                }

                result = false;
            }

            return result;
        }
    }

    public int hashCode() {
        // For id 1, type 2 and a notification hash of 5, this gives (1*31+2)*31+5 = 1028.
        return (((mNotificationId * 31 + mForegroundServiceType) * 31) + mNotification.hashCode());
    }

    public String toString() {
        return ("ForegroundInfo{mNotificationId=" + mNotificationId + ", mForegroundServiceType=" + mForegroundServiceType + ", mNotification=" + mNotification + "}");
    }
}
