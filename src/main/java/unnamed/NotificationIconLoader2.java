/*
 * Completes a notification once a large-icon load finishes. onSuccess uses the loaded bitmap,
 * while onFailure tries the launcher icon at the platform's large-icon size. Both paths set the
 * icon on the shared builder, build the notification and post it through the manager under id 103.
 * Because the id is the same, posting replaces any notification already shown under it instead of
 * adding a second one.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import com.solvirel.app.reader0.R;

public final class NotificationIconLoader2 implements Listener3 {
   public final NotificationCompat.Builder builder;
   public final NotificationManager manager;
   public final Context context;

   public NotificationIconLoader2(NotificationCompat.Builder builder, NotificationManager manager, Context context) {
      this.builder = builder;
      this.manager = manager;
      this.context = context;
   }

   @Override
   public final void onFailure(Throwable error) {
      Context context = this.context;
      Object fallback = null;
      Object result;
      // fall back to the launcher icon, scaled to the large-icon size
      try {
         o3e companion = q3e.d;
         // The icon is square: the platform's large-icon height is used for both width and height.
         int size = context.getResources()
               .getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
         Drawable drawable = kp4.getDrawable(context, R.mipmap.ic_launcher);
         // If the launcher drawable cannot be found, the large icon is null.
         if (drawable != null) {
            result = fbd.Q(drawable, size, size);
         } else {
            result = null;
         }
      } catch (Throwable failure) {
         // Any exception from the resource lookup or scaling is wrapped in p3e rather than
         // escaping the callback.
         o3e companion = q3e.d;
         result = new p3e(failure);
      }

      // A wrapped failure falls back to null, so the notification is still posted, just without a
      // large icon.
      Bitmap bitmap = (Bitmap)(!(result instanceof p3e) ? result : fallback);
      NotificationCompat.Builder builder = this.builder;
      builder.setLargeIcon(bitmap);
      Notification notification = builder.build();
      this.manager.notify(103, notification);
   }

   @Override
   public final void onSuccess(Object value) {
      Bitmap bitmap = (Bitmap)value;
      NotificationCompat.Builder builder = this.builder;
      builder.setLargeIcon(bitmap);
      Notification notification = builder.build();
      this.manager.notify(103, notification);
   }
}
