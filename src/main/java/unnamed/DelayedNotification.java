package unnamed;

import com.solvirel.app.notifications.SolvirelFcmListenerService;

/**
 * The fallback of a document push notification (SolvirelFcmListenerService.showDocumentNotification):
 * run after the image timeout, it shows the notification without an image if the document is still
 * pending, that is if its image has not arrived and shown it first (NotificationImageCallback).
 */
public final class DelayedNotification implements Runnable {
    public final SolvirelFcmListenerService listenerService;
    public final PushMessage pushMessage;
    public final String channelId;
    public final PushPayload push;
    public final String groupId;
    public final String messageId;

    public DelayedNotification(SolvirelFcmListenerService listenerService, PushMessage pushMessage, String channelId,
                               PushPayload push, String groupId, String messageId) {
        this.listenerService = listenerService;
        this.pushMessage = pushMessage;
        this.channelId = channelId;
        this.push = push;
        this.groupId = groupId;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        int docId = pushMessage.getDocId();
        if (listenerService.pendingDocIds.contains(docId)) {
            listenerService.notifyDocument(channelId, push, pushMessage, null, groupId, messageId);
            listenerService.pendingDocIds.remove(docId);
        }
    }
}
