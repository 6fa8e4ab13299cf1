/*
 * Provides window metrics for an activity or any context, a `MessageDigest` factory, a byte-range
 * copier, a declaration filter and a suspend fetch of an installation id and auth token. Alongside
 * these are methods that return zero, null or empty lists, or do nothing. `createContextView`
 * resolves the context and sends activities to `createActivityView`. Every other method is
 * independent and keeps no state.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.window.PopupLayout
import com.fullstory.FS
import com.solvirel.app.reader0.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import java.io.File
import java.security.MessageDigest
import java.security.Provider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Library twin, left out of the build: library SAM implementations of the union
 * class AppHelpers2 whose library class is not settled (Compose decay spec and popup helpers,
 * WindowManager window metrics, kotlin-reflect additional class parts and declaration filter,
 * a message-digest engine factory, file locator, no-op state/handle listeners, the Firebase
 * Sessions installation-id fetch), with the interfaces AppHelpers2 implemented only for them.
 * Moved word for word out of AppHelpers2; no app code calls them.
 */
open class AppHelpers2Unplaced :  ByteRangeCopier, ClassPartsProvider, DeclarationFilter,
    ViewFactory, DigestEngineFactory, FileLocator, ValueTransformer, StateObserver, HandleListener,
    ProducerParent, DecaySpec {

    override fun durationFor(value: Float): Long {
        return 0
    }

    override fun resolve(from: File): File? {
        return null
    }

    override fun valueAt(value: Float, time: Long): Float {
        return 0f
    }

    override fun velocityAt(value: Float, velocity: Float, time: Long): Float {
        return 0f
    }

    override fun targetValue(value: Float, velocity: Float): Float {
        return 0f
    }

    override fun createActivityView(activity: Activity, dimensionProvider: DimensionProvider): WindowMetrics2 {
        // The bounds come from the window-bounds helper for this activity, and the density from
        // the provider for the same activity. Both are packed into one metrics value.
        val r = WindowBoundsHelper.getInstance().currentBounds(activity)
        val bounds = WindowBounds(r)
        val density = dimensionProvider.density(activity)
        return WindowMetrics2(bounds, density)
    }

    /**
     * A function passes only when its annotations lack `Defaults2.DEFAULT`. The class descriptor
     * plays no part in the decision.
     */
    override fun isAvailable(descriptor: ClassDescriptor2, function: FunctionDescriptor2): Boolean =
        !function.annotations.hasAnnotation(Defaults2.DEFAULT)

    override fun primaryFile(): File? {
        return null
    }

    override fun secondaryFile(): File? {
        return null
    }

    /**
     * Activities are measured through `createActivityView`. An input method service or an
     * application is measured from the default display. Any other context is reported and yields
     * null.
     */
    override fun createContextView(context: Context, dimensionProvider: DimensionProvider): WindowMetrics2? {
        // Find the nearest enclosing activity/etc of this context; a chain that ends
        // in a plain context falls back to the context that was passed in.
        var uiContext = context
        while (true) {
            if (uiContext !is ContextWrapper) {
                // A non-wrapper means the chain held no activity or input method service, so the
                // original context is checked below. For example, an Application is itself a
                // `ContextWrapper` whose base is a plain context, so the walk lands back on the
                // Application and it passes the check.
                uiContext = context
                break
            }
            if (uiContext is Activity || uiContext is InputMethodService) {
                break
            }
            // A null base context ends the walk at the current wrapper.
            uiContext = uiContext.baseContext ?: break
        }
        if (uiContext is Activity) {
            return createActivityView(uiContext, dimensionProvider)
        }

        // For example, a plain Service that is not an input method service reaches this branch, is
        // reported and gets null.
        if (uiContext !is InputMethodService && uiContext !is Application) {
            ErrorReporter.report("Must provide a UiContext or Application Context")
            return null
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        // `getRealSize` fills the point with the full display size, and the rect spans from the
        // origin to that size.
        display.getRealSize(size)
        val rect = Rect(0, 0, size.x, size.y)
        return WindowMetrics2(
            rect,
            dimensionProvider.density(context)
        )
    }

    fun onPopupPositioned(layout: PopupLayout, x: Int, y: Int) {
    }

    override fun onStarted(value: StateOwner) {
        // do nothing
    }

    override fun onStopped(value: StateOwner) {
        // do nothing
    }

    /**
     * The caller's rect is the output: it is overwritten with the display metrics' pixel size,
     * anchored at 0,0.
     */
    fun getDisplayRect(view: View, rect: Rect) {
        val dm = view.resources.displayMetrics

        rect.set(0, 0, dm.widthPixels, dm.heightPixels)
    }

    override fun onValueChanged(value: Double) {

        // do nothing
    }

    /**
     * With no provider the lookup goes by algorithm name alone. An unknown algorithm makes
     * `getInstance` throw, and nothing here catches it.
     */
    override fun createEngine(algorithm: String, provider: Provider?): Any {
        return if (provider == null) {
            MessageDigest.getInstance(algorithm)
        } else {
            MessageDigest.getInstance(algorithm, provider)
        }
    }

    override fun copyRange(offset: Int, bytes: ByteArray, length: Int): ByteArray {
        // The end index is offset + length. A range past the array's end is zero-padded: offset 2
        // and length 4 on a 4-byte array gives b2, b3, 0, 0. A negative offset, or one past the
        // size, throws.
        return java.util.Arrays.copyOfRange(bytes, offset, offset + length)
    }

    override fun attach(handle: ListenerHandle) {
    }

    override fun detach(handle: ListenerHandle) {
    }

    override fun additionalConstructors(descriptor: ClassDescriptor2): Collection<*> {
        return emptyList<Any>()
    }

    override fun additionalFunctionNames(descriptor: ClassDescriptor2): Collection<*> {
        return emptyList<Any>()
    }

    public override fun threshold(): Float {
        return 0f
    }

    override fun additionalFunctions(name: FunctionName, descriptor: ClassDescriptor2): Collection<*> {
        return emptyList<Any>()
    }

    override fun additionalSupertypes(descriptor: ClassDescriptor2): Collection<*> {
        return emptyList<Any>()
    }

    override fun transform(value: Any?): Any? {
        // Any value that is not an `ActionEntry` or null throws `ClassCastException` here. The
        // entry is returned unchanged after `current()` is called on the shared instance.
        val entry = value as ActionEntry?
        SharedState.instance.current()
        return entry
    }

    /**
     * Fetches the installation id and the auth token; either falls back to an empty string on failure.
     */
    suspend fun fetchSessionIds(installations: InstallationsApi): InstallationIds {
        // The token and the id are fetched in separate try blocks, so a failed token fetch still
        // lets the id fetch run. Each failure only logs a warning.
        var token = ""
        try {
            token = (tasksAwait((installations as InstallationsClient).fetchToken()) as AuthTokenResult).token
        } catch (e: Exception) {
            FS.log_w(
                "FirebaseSessions",
                """Error getting authentication token.""",
                e
            )
        }
        var installationId = ""
        try {
            val result = tasksAwait((installations as InstallationsClient).fetchId()) as String?
            if (result != null) {
                installationId = result
            }
        } catch (e: Exception) {
            FS.log_w(
                "FirebaseSessions",
                "Error getting Firebase installation id .",
                e,
            )
        }
        // The id comes first and the token second in the constructor call.
        return InstallationIds(installationId, token)
    }
}
