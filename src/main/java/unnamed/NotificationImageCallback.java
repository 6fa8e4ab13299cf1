/*
 * Receives a loaded bitmap for a push message. If the message's doc id is still pending in the
 * listener service, it posts the document notification with the captured title, payload, tag and
 * body.
 */
package unnamed;

import android.graphics.Bitmap;

import com.solvirel.app.notifications.SolvirelFcmListenerService;

import java.util.HashSet;

public final class NotificationImageCallback implements Callback4 {
   public final SolvirelFcmListenerService listenerService;
   public final PushMessage document;
   public final String title;
   public final PushPayload builder;
   public final String tag;
   public final String body;

   public NotificationImageCallback(SolvirelFcmListenerService listenerService, PushMessage document, String title, PushPayload builder, String tag, String body) {
      this.listenerService = listenerService;
      this.document = document;
      this.title = title;
      this.builder = builder;
      this.tag = tag;
      this.body = body;
   }

   @Override
   public final void onResult(Object result) {
      // The result is cast to Bitmap, and a null result passes through the cast unchanged.
      Bitmap bitmap = (Bitmap) result;
      SolvirelFcmListenerService service = this.listenerService;
      HashSet pendingDocIds = service.pendingDocIds;
      PushMessage document = this.document;
      // Posts only while the id is pending, so a result that arrives after the id was removed
      // shows nothing. Removing the id after posting makes a second result for the same id a
      // no-op.
      if (pendingDocIds.contains(document.getDocId())) {
         service.notifyDocument(this.title, this.builder, document, bitmap, this.tag, this.body);
         pendingDocIds.remove(document.getDocId());
      }

   }
}
