/*
 * Handles the result of a notification bitmap load. On success it sets the bitmap as the large
 * icon, rebuilds the notification and queues a NotificationUpdateTask on the controller's
 * executor. On failure it logs a warning. Once cancelled is set to true, both callbacks do
 * nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

public final class NotificationIconLoader implements Listener3 {
    public boolean cancelled;
    public final NotificationCompat.Builder builder;
    public final MediaSessionTask provider;

    public NotificationIconLoader(NotificationCompat.Builder builder, MediaSessionTask provider) {
        this.builder = builder;
        this.provider = provider;
    }

    @Override
    public final void onBitmapLoaded(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (!this.cancelled) {
            this.builder.setLargeIcon(bitmap);
            GenericRoleHandler handler = new GenericRoleHandler(this.builder.build());
            MediaSessionTask provider = this.provider;
            NotificationController controller = (NotificationController) provider.target;
            int requestId = provider.requestId;
            SessionInfo session = (SessionInfo) provider.session;
            // The task carries the request id, the fixed kind 2, the controller, the session and
            // the wrapped notification, and it runs on the controller's executor instead of inside
            // this callback.
            controller.executor.execute(new NotificationUpdateTask(requestId, 2, controller, session, handler));
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        if (!this.cancelled) {
            Logger.warn("NotificationProvider", "Failed to load bitmap: " + error.getMessage());
        }
    }
}
