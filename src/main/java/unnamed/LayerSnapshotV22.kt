/*
 * Renders a Compose GraphicsLayer into a Bitmap by drawing it onto the hardware canvas of a
 * one-image ImageReader's surface, then suspending until the reader delivers that frame. snapshot
 * sizes the reader to the layer, registers the image listener, clears and draws the canvas, posts
 * it, and converts the delivered Image to a Bitmap before the reader is closed.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.media.Image
import android.media.ImageReader
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.Selection
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEvent
import com.facebook.internal.FeatureManager
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import com.datadog.android.rum.RumResourceAttributesProvider
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Library twin, left out of the build: Compose UI
 * androidx.compose.ui.graphics.layer.LayerSnapshotV22 (a GraphicsLayer drawn into an ImageReader).
 * Moved word for word out of the union class AppEventsHelper, with the LayerSnapshotter role it
 * was implemented for; no app code calls this member.
 */
class LayerSnapshotV22 : LayerSnapshotter {
    override suspend fun snapshot(layer: GraphicsLayer): Bitmap {
        val size = layer.size
        // The listener runs on the calling thread's looper when it has one, otherwise on the main
        // looper, so a thread without a looper still gets the callback.
        val looper = Looper.myLooper() ?: Looper.getMainLooper()
        // One image at most: only a single frame is ever posted to this surface.
        val reader = ImageReader.newInstance(size.width, size.height, PixelFormat.RGBA_8888, 1)
        // use closes the reader on normal return, on failure and on cancellation, and only after
        // the conversion below has run.
        return reader.use {
            val image = suspendCancellableCoroutine<Image> { continuation ->
                reader.setOnImageAvailableListener(ImageAvailableListener(continuation), Handlers.forLooper(looper))
                val surface = reader.surface
                val canvas = surface.lockHardwareCanvas()
                try {
                    // CLEAR mode makes every pixel transparent whatever colour is passed, so the
                    // layer is drawn over an empty frame.
                    canvas.drawColor(ColorConversions.toArgb(ColorDefaults.background), PorterDuff.Mode.CLEAR)
                    layer.draw(Canvas(canvas), null)
                } finally {
                    // Posting in finally unlocks the surface even when drawing throws, and posting
                    // is what makes the reader produce the image.
                    surface.unlockCanvasAndPost(canvas)
                }
            }
            // The image is converted inside use, while the reader that owns it is still open.
            ImageConversions.toBitmap(image)
        }
    }
}
