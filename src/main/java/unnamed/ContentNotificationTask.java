package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import com.solvirel.api.models.Document;
import com.solvirel.app.notifications.SolvirelFcmListenerService;

/**
 * The database step of a single-document content push (SolvirelFcmListenerService
 * processContentNotification): loads the pushed document from the local database, then, on the
 * main thread, shows the notification whose tap hands the document to MainMenuActivity
 * ("notification_document", read by its content and book page branches). A document the
 * database does not hold is tracked as a failed notification, as an invalid push is.
 */
public final class ContentNotificationTask implements DatabaseTask {
    public final SolvirelFcmListenerService service;
    public final int docId;
    public final NotificationKind type;
    public final PushPayload pushPayload;
    public final String messageId;

    public ContentNotificationTask(SolvirelFcmListenerService service, int docId, NotificationKind type, PushPayload pushPayload, String messageId) {
        this.service = service;
        this.docId = docId;
        this.type = type;
        this.pushPayload = pushPayload;
        this.messageId = messageId;
    }

    @Override
    public Object doInBackground() {
        return DocumentUtils.toDocument(DocumentsDbAdapter.getDefaultInstance().getDocument(docId));
    }

    @Override
    public void onPostExecute(Object result) {
        if (result == null) {
            AnalyticsTracker3.trackNotificationFailure(2, messageId, type.channel.getId(), 1, pushPayload.getType());
            return;
        }
        Intent intent = ArrayUtils2.createMainIntent(service, true);
        intent.putExtra("notification_document", (Document) result);
        PendingIntent pendingIntent = service.createContentIntent(intent, pushPayload);
        service.showPendingNotification(type, pushPayload, pendingIntent, messageId);
    }
}
