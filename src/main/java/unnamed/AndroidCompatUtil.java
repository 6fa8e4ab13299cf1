/*
 * Static helpers that each make one Android platform call. They look up or build a notification
 * channel under the fixed id "default_channel_id", turn off badges on a channel, register
 * broadcast receivers as not exported, set or clear font variation settings on a Paint or
 * TextPaint, and mark a TextInputLayout as important for autofill. The class holds no state, so
 * the helpers can be called in any order.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public abstract class AndroidCompatUtil {
    /**
     * Returns null when no channel with this id has been registered with the manager yet.
     */
    public static NotificationChannel getDefaultChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("default_channel_id");
    }

    /**
     * Only builds the channel object at low importance. It takes effect once it is passed to
     * NotificationManager.createNotificationChannel, and it must use the same id that
     * getDefaultChannel looks up.
     */
    public static NotificationChannel createDefaultChannel(String name) {
        return new NotificationChannel("default_channel_id", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver audioRouteCallback, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED stops broadcasts sent by other apps from reaching the receiver.
        // The returned Intent is the current matching sticky broadcast, or null.
        return context.registerReceiver(audioRouteCallback, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static Intent registerReceiverWithHandler(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, Handler handler) {
        // The null means no sender permission is required, and onReceive runs on the handler's
        // thread instead of the main thread.
        return context.registerReceiver(receiver, intentFilter, null, handler, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void disableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void resetFontVariation(Paint paint) {
        // Passing null clears any variation settings set earlier.
        paint.setFontVariationSettings(null);
    }

    public static void setFontVariation(Paint paint, String fontVariationSettings) {
        paint.setFontVariationSettings(fontVariationSettings);
    }

    public static void setTextFontVariation(TextPaint textPaint, String fontVariationSettings) {
        textPaint.setFontVariationSettings(fontVariationSettings);
    }

    public static void setAutofillImportant(TextInputLayout textInputLayout) {
        textInputLayout.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
