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
 * Library twin, left out of the build: library SAM implementations with no caller
 * anywhere whose library class is not settled (a flag supplier, no-op activity callbacks, a
 * root-locale lowercase transform, a placement factory, window bounds read from the hidden
 * Configuration.windowConfiguration, graph successors, a no-op validator, a text-update view
 * serializer, a no-op update listener), with the interfaces AppEventsHelper implemented only for
 * them; and, with no caller either, the corner-radii table (ZERO_CORNERS, getCornerRadii), a
 * scoped-state factory and a lookup by name. Moved word for word out of the union class
 * AppEventsHelper until they are placed.
 */
class AppEventsHelperUnplaced(@JvmField val classId: Int) :
    FlagSupplier,
    WindowBoundsCalculator,
    Validator,
    ActivityCallback,
    StringTransform,
    kotlin.coroutines.f,
    SuccessorFunction,
    PlacementFactory,
    ViewSerializer {

    override fun get(): Any {
        // The cast throws ClassCastException if the holder's value is not a FlagState. Its result
        // is not used.
        FlagRegistry.instance.holder.value as FlagState
        val enabled: Boolean = FlagState.enabled.get()
        return enabled
    }

    // Nothing to do for the activity.
    override fun accept(activity: Activity) {}

    /**
     * Locale.ROOT keeps the result the same on every device locale, for example for "I" under
     * Turkish.
     */
    override fun apply(value: String): String {
        return value.lowercase(Locale.ROOT)
    }

    /**
     * The input is ignored, and every call returns a new placement with the same values.
     */
    override fun create(input: LayoutInput): Placement {
        val anchor = Anchor.START
        return IndexedPlacement(17, anchor)
    }

    // Nothing to do for the activity.
    override fun onActivity(activity: Activity) {}

    /**
     * Reads the window bounds held in the Configuration through reflection. A copy is returned, so
     * callers may change it freely.
     */
    override fun computeBounds(activity: Activity): Rect {
        val configuration = activity.resources.configuration
        try {
            // Reads the hidden window configuration bounds through reflection.
            val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
            declaredField.isAccessible = true
            val windowConfiguration = declaredField.get(configuration)
            val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration) as Rect
            return Rect(bounds)
        } catch (e: Exception) {
            // Only reflection failures fall back to the shared calculator. Any other exception is
            // rethrown.
            if (e !is NoSuchFieldException && e !is NoSuchMethodException
                && e !is IllegalAccessException && e !is InvocationTargetException
            ) {
                throw e
            }
            FS.log_w(WindowBoundsDefaults.TAG, e)
            return SharedCallbacks.boundsCalculator.computeBounds(activity)
        }
    }

    /**
     * Gives one target per connection in the same order, and duplicates are kept.
     */
    override fun successors(node: GraphNode): Iterable<*> {
        return node.connections().map { it.target() }
    }

    override fun validate(subject: ValidationSubject, errors: ValidationErrors) {}

    override fun serialize(view: TextUpdateView): String {
        val builder = JsonBuilder()
        builder.addString("type", "view")
        builder.addString("viewId", view.viewId)
        builder.addNumber(view.documentVersion, "documentVersion")
        builder.addBoolean("hasAccessibility", view.hasAccessibility)
        return builder.toString()
    }

    override fun onUpdate(uuid: UUID, data: UpdatePayload?) {}

    companion object {
        /**
         * This array is returned to every caller for square styles, so writing into it changes it
         * for all of them.
         */
        @JvmField
        val ZERO_CORNERS = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)

        /**
         * Returns eight floats as four radius pairs. Style 1 rounds only pairs two and three,
         * style 2 rounds all four, and styles 0 and 3 round none. Example: radius 1.2345, scale 2
         * gives 246.9, rounded to 247, so 2.47.
         */
        @JvmStatic
        fun getCornerRadii(scale: Int, radius: Float, style: CornerStyle): FloatArray {
            // Rounds the scaled radius to two decimals.
            val rounded = Rounding.roundToInt(radius * scale * 100.0f) / 100f
            return when (style.ordinal) {
                0, 3 -> ZERO_CORNERS
                1 -> floatArrayOf(0.0f, 0.0f, rounded, rounded, rounded, rounded, 0.0f, 0.0f)
                2 -> floatArrayOf(rounded, rounded, rounded, rounded, rounded, rounded, rounded, rounded)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun createScopedState(owner: ScopeOwner): ScopedState {
            // Throws ClassCastException if owner is not a ScopeImpl.
            return ScopedState(owner as ScopeImpl)
        }

        @JvmStatic
        fun findByName(name: String): NamedEntry? {
            for (entry in NamedEntry.values()) {
                if (entry.name == name) {
                    return entry
                }
            }
            return null
        }
    }
}
