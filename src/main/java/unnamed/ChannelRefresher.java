package unnamed;

import com.solvirel.app.notifications.FcmTokenUpdateService;

/**
 * Sends the user's notification choices to the server again. ActivityLifecycleListener calls
 * refresh when NotificationChannelType.ensureChannel found that a channel's system setting no
 * longer matched the stored preference: the push token is registered anew with the active
 * preferences (FcmTokenUpdateService).
 */
public final class ChannelRefresher {

    public final void refresh() {
        FcmTokenUpdateService.enqueue();
    }
}
