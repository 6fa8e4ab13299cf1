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

open class AppHelpers2 :  ByteRangeCopier, ClassPartsProvider, DeclarationFilter,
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
        val r = WindowBoundsHelper.getInstance().currentBounds(activity)
        val bounds = WindowBounds(r)
        val density = dimensionProvider.density(activity)
        return WindowMetrics2(bounds, density)
    }

    /**
     * Functions carrying the Defaults2.DEFAULT annotation are excluded.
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
     * Walks the wrapper chain up to the nearest Activity or InputMethodService. If the chain ends
     * in a non-wrapper, it restarts from the passed context, so an Application is accepted only
     * when passed directly.
     */
    override fun createContextView(context: Context, dimensionProvider: DimensionProvider): WindowMetrics2? {
        // Find the nearest enclosing activity/etc of this context; a chain that ends
        // in a plain context falls back to the context that was passed in.
        var uiContext = context
        while (true) {
            if (uiContext !is ContextWrapper) {
                uiContext = context
                break
            }
            if (uiContext is Activity || uiContext is InputMethodService) {
                break
            }
            uiContext = uiContext.baseContext ?: break
        }
        if (uiContext is Activity) {
            return createActivityView(uiContext, dimensionProvider)
        }

        // Any other context is reported and yields null rather than guessed bounds.
        if (uiContext !is InputMethodService && uiContext !is Application) {
            ErrorReporter.report("Must provide a UiContext or Application Context")
            return null
        }
        // Non-activity contexts get the full real size of the default display.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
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

    fun getDisplayRect(view: View, rect: Rect) {
        val dm = view.resources.displayMetrics

        rect.set(0, 0, dm.widthPixels, dm.heightPixels)
    }

    override fun onValueChanged(value: Double) {

        // do nothing
    }

    override fun createEngine(algorithm: String, provider: Provider?): Any {
        // With no provider, the default provider lookup is used. Both branches throw
        // NoSuchAlgorithmException if the algorithm is unsupported.
        return if (provider == null) {
            MessageDigest.getInstance(algorithm)
        } else {
            MessageDigest.getInstance(algorithm, provider)
        }
    }

    override fun copyRange(offset: Int, bytes: ByteArray, length: Int): ByteArray {
        // Pads with zeros when offset + length runs past the end of bytes. Throws when offset is
        // negative, offset exceeds bytes.size, or length is negative.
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
        // The value must be an ActionEntry or null, otherwise a ClassCastException is thrown. It
        // is returned unchanged.
        val entry = value as ActionEntry?
        SharedState.instance.current()
        return entry
    }

    /**
     * Fetches the installation id and the auth token; either falls back to an empty string on failure.
     */
    suspend fun fetchSessionIds(installations: InstallationsApi): InstallationIds {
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
        return InstallationIds(installationId, token)
    }



    companion object {
        @JvmField
        val INSTANCE_D = AppHelpers2()
        @JvmField
        val INSTANCE_E = AppHelpers2()
        @JvmField
        val INSTANCE_I = AppHelpers2()
        @JvmField
        val INSTANCE_V = AppHelpers2()
        @JvmField
        val INSTANCE_W = AppHelpers2()
        @JvmField
        val INSTANCE_A = AppHelpers2()
        @JvmField
        val INSTANCE_B = AppHelpers2()
        @JvmField
        val INSTANCE_I_UPPER = AppHelpers2()

        @JvmStatic
        fun buildStateListDrawable(focused: GradientDrawable, default: GradientDrawable): StateListDrawable {
            // StateListDrawable uses the first state set that matches. The empty set matches every
            // state, so it must be added last or focus would never show.
            val stateListDrawable = StateListDrawable()
            stateListDrawable.addState(intArrayOf(android.R.attr.state_focused), focused)
            stateListDrawable.addState(IntArray(0), default)
            return stateListDrawable
        }

        @JvmStatic
        fun createInputStateDrawable(context: Context, colorScheme: ColorScheme, hasError: Boolean): StateListDrawable {
            val backgroundColor = AppUtils3.withAlpha(
                colorScheme.answer,
                MicroColorControlOpacity.AnswerBackground.opacityValue
            )
            val radius = context.resources.getDimension(R.dimen.talsano_micro_input_border_radius)
            val borderWidth = context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width_default)
            // Focused
            val focusedDrawable = GradientDrawable()
            focusedDrawable.setColor(backgroundColor)
            // With an error, the border switches to the error color in both states. Without one,
            // only the focused state has a border.
            focusedDrawable.setStroke(borderWidth, if (hasError) ContextColors.getColor(context, R.color.talsano_micro_error) else colorScheme.answer)
            focusedDrawable.cornerRadius = radius
            // Default
            val defaultDrawable = GradientDrawable()
            defaultDrawable.setColor(backgroundColor)
            defaultDrawable.cornerRadius = radius
            if (hasError) defaultDrawable.setStroke(borderWidth, ContextColors.getColor(context, R.color.talsano_micro_error))

            return buildStateListDrawable(focusedDrawable, defaultDrawable)
        }

        @JvmStatic
        fun parseIsoDateToMillis(dateString: String): Long? {
            var normalizedDateString = dateString.replace("Z", "+00:00")
            val protoDate = StringTrimmer.withoutLast(3, normalizedDateString) +
                StringTrimmer.tail(normalizedDateString)
            val protoPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
            // A new SimpleDateFormat is built on every call because instances are not thread-safe.
            val formatter = SimpleDateFormat(protoPattern, Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val result = formatter.parse(protoDate)
                if (result != null) return result.time
            } catch (e: ParseException) { }
            // Retry without fractional seconds for timestamps that lack them.
            val backupPattern = "yyyy-MM-dd'T'HH:mm:ssZ"
            val backupFormatter = SimpleDateFormat(backupPattern, Locale.US)
            backupFormatter.timeZone = TimeZone.getTimeZone("UTC")
            return try { backupFormatter.parse(protoDate)?.time } catch (e: ParseException) { null }
        }

        @JvmStatic
        fun roundToTwoDecimals(value: Double): Double {
            // kotlin.math.round rounds halves to even, so 0.125 becomes 12.5, which rounds to 12
            // and gives 0.12.
            return (kotlin.math.round(value * 100) / 100)
        }

        @JvmStatic
        fun downloadStateName(state: Int): String = when (state) {
            0 -> "STATE_QUEUED"
            1 -> "STATE_STOPPED"
            2 -> "STATE_DOWNLOADING"
            3 -> "STATE_COMPLETED"
            5 -> "STATE_REMOVING"
            7 -> "STATE_RESTARTING"
            4 -> "STATE_FAILED"
            else -> "UNKNOWN_STATE"
        }

        /**
         * Requires xs to be non-empty and sorted ascending, with ys the same length. The table is
         * treated as odd-symmetric: the lookup uses |value| and the sign is put back afterwards.
         */
        @JvmStatic
        fun interpolateByTable(value: Float, xs: FloatArray, ys: FloatArray): Float {
            val absVal = abs(value)
            val sign = sign(value)
            val index = java.util.Arrays.binarySearch(xs, absVal)
            if (index >= 0) {
                return ys[index] * sign
            } else {
                // A miss returns -(insertion point) - 1, so this is the entry just below absVal.
                // -1 means absVal is below xs[0], and the segment then starts from (0, 0).
                val leftIndex = -index - 1 - 1
                val rightIndex = leftIndex + 1
                if (leftIndex >= xs.size - 1) {
                    // Beyond the table: extrapolate linearly from the last entry
                    val lastX = xs[xs.size - 1]
                    if (lastX == 0.0f) return 0.0f
                    // Uses the signed value here, so the sign is already carried. For xs=[1,2],
                    // ys=[10,20] and value=4, the result is 20 / 2 * 4 = 40.
                    return ys[xs.size - 1] / lastX * value
                } else {
                    val x0 = if (leftIndex != -1) xs[leftIndex] else 0.0f
                    val x1 = xs[rightIndex]
                    val y0 = if (leftIndex != -1) ys[leftIndex] else 0.0f
                    val y1 = ys[rightIndex]
                    val t = if (x0 == x1) 0.0f else (absVal - x0) / (x1 - x0)
                    val clampedT = max(0.0f, min(1.0f, t))
                    // For the same table and value=-1.5, t = 0.5 and y = 15, so the result is -15.
                    return (y0 + clampedT * (y1 - y0)) * sign
                }
            }
        }

        @JvmStatic
        fun lookupByName(contentType: String): CopyTextType? {
            val source = CopyTextType.byContentType
            return source.get(contentType) as CopyTextType?
        }

        @JvmStatic
        fun createAnswerStateDrawable(context: Context, colorScheme: ColorScheme, hasError: Boolean): StateListDrawable {
            val backgroundColor = AppUtils3.withAlpha(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue)
            val radius = context.resources.getDimension(R.dimen.talsano_micro_question_border_radius)
            // Focused
            val focusedDrawable = GradientDrawable()
            focusedDrawable.setColor(backgroundColor)
            // The focused border always uses the focus color. The default state gets an
            // answer-colored border only when hasError is set.
            focusedDrawable.setStroke(context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width_default),  ContextColors.getColor(context, R.color.talsano_focus_border))
            focusedDrawable.cornerRadius = radius
            // Default
            val defaultDrawable = GradientDrawable()
            defaultDrawable.cornerRadius = radius
            defaultDrawable.setColor(backgroundColor)
            if (hasError) defaultDrawable.setStroke(context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width_default), colorScheme.answer)

            return buildStateListDrawable(focusedDrawable, defaultDrawable)
        }

        @JvmStatic
        fun createFocusBorderDrawable(radius: Float, context: Context): StateListDrawable {
            // Both states are transparent, so only the focus border is visible, and only while
            // focused.
            val focusedDrawable = GradientDrawable()
            focusedDrawable.setColor(Color.TRANSPARENT)
            focusedDrawable.setStroke(
                context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width_default),
                ContextColors.getColor(context, R.color.talsano_focus_border)
            )
            focusedDrawable.cornerRadius = radius
            val defaultDrawable = GradientDrawable()
            defaultDrawable.setColor(Color.TRANSPARENT)

            return buildStateListDrawable(focusedDrawable, defaultDrawable)
        }
    }
}
