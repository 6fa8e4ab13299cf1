/*
 * Builds focus-aware backgrounds, parses ISO-style timestamps to epoch milliseconds, rounds to two
 * decimals, names download state codes and looks up CopyTextType entries by content type. The
 * three drawable builders each make a focused and a default GradientDrawable and pass them to
 * buildStateListDrawable, which fixes the state order. The helpers keep no state between calls,
 * and each call makes new drawables and formatters.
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
import androidx.core.content.ContextCompat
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

open class AppHelpers2 {

    companion object {
        /**
         * These are eight separate instances exposed as static fields for Java callers. The class
         * body has no state, so they differ only by identity.
         */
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
            val stateListDrawable = StateListDrawable()
            // A StateListDrawable uses the first entry that matches. The empty state set matches
            // every state, so it must be added last or the focused entry would never be chosen.
            stateListDrawable.addState(intArrayOf(android.R.attr.state_focused), focused)
            stateListDrawable.addState(IntArray(0), default)
            return stateListDrawable
        }

        @JvmStatic
        fun createInputStateDrawable(context: Context, colorScheme: ColorScheme, hasError: Boolean): StateListDrawable {
            // The fill is the answer color with the answer-background opacity applied, and both
            // states share it.
            val backgroundColor = AppUtils3.withAlpha(
                colorScheme.answer,
                MicroColorControlOpacity.AnswerBackground.opacityValue
            )
            val radius = context.resources.getDimension(R.dimen.talsano_micro_input_border_radius)
            val borderWidth = context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width_default)
            // Focused
            val focusedDrawable = GradientDrawable()
            focusedDrawable.setColor(backgroundColor)
            // When hasError is true the focused border uses the error color, otherwise it uses the
            // answer color.
            focusedDrawable.setStroke(borderWidth, if (hasError) ContextCompat.getColor(context, R.color.talsano_micro_error) else colorScheme.answer)
            focusedDrawable.cornerRadius = radius
            // Default
            val defaultDrawable = GradientDrawable()
            defaultDrawable.setColor(backgroundColor)
            defaultDrawable.cornerRadius = radius
            // Without an error the unfocused field has no border at all.
            if (hasError) defaultDrawable.setStroke(borderWidth, ContextCompat.getColor(context, R.color.talsano_micro_error))

            return buildStateListDrawable(focusedDrawable, defaultDrawable)
        }

        @JvmStatic
        fun parseIsoDateToMillis(dateString: String): Long? {
            // This turns the offset into the form the Z pattern accepts. For example, "…ss.SSSZ"
            // becomes "+00:00". Then dropLast(3) leaves "+00" and takeLast(2) appends "00", giving
            // "+0000". In the same way, "+05:30" becomes "+0530".
            var normalizedDateString = dateString.replace("Z", "+00:00")
            val protoDate = normalizedDateString.dropLast(3) +
                normalizedDateString.takeLast(2)
            val protoPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
            val formatter = SimpleDateFormat(protoPattern, Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            try {
                // If the string has no fraction, parsing stops at the missing "." and throws.
                // Control then falls through to the pattern without milliseconds.
                val result = formatter.parse(protoDate)
                if (result != null) return result.time
            } catch (e: ParseException) { }
            val backupPattern = "yyyy-MM-dd'T'HH:mm:ssZ"
            val backupFormatter = SimpleDateFormat(backupPattern, Locale.US)
            backupFormatter.timeZone = TimeZone.getTimeZone("UTC")
            // The result is null when neither pattern matches, including for an empty or very
            // short string.
            return try { backupFormatter.parse(protoDate)?.time } catch (e: ParseException) { null }
        }

        @JvmStatic
        fun roundToTwoDecimals(value: Double): Double {
            // kotlin.math.round breaks ties toward even, so 0.125 becomes 12.5, then 12, then
            // 0.12. A binary error can also pull a value down: 1.005 times 100 is just under
            // 100.5, so the result is 1.0.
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

        @JvmStatic
        fun lookupByName(contentType: String): CopyTextType? {
            // The result is null when the map has no entry for that content type.
            return CopyTextType.byContentType.get(contentType)
        }

        @JvmStatic
        fun createAnswerStateDrawable(context: Context, colorScheme: ColorScheme, hasError: Boolean): StateListDrawable {
            // The corner radius comes from the question border dimension, not the input one.
            val backgroundColor = AppUtils3.withAlpha(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue)
            val radius = context.resources.getDimension(R.dimen.talsano_micro_question_border_radius)
            // Focused
            val focusedDrawable = GradientDrawable()
            focusedDrawable.setColor(backgroundColor)
            // The focused border always uses the focus color, whatever the value of hasError.
            focusedDrawable.setStroke(context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width_default),  ContextCompat.getColor(context, R.color.talsano_focus_border))
            focusedDrawable.cornerRadius = radius
            // Default
            val defaultDrawable = GradientDrawable()
            defaultDrawable.cornerRadius = radius
            defaultDrawable.setColor(backgroundColor)
            // On error the unfocused border takes the answer color, not an error color.
            if (hasError) defaultDrawable.setStroke(context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width_default), colorScheme.answer)

            return buildStateListDrawable(focusedDrawable, defaultDrawable)
        }

        @JvmStatic
        fun createFocusBorderDrawable(radius: Float, context: Context): StateListDrawable {
            val focusedDrawable = GradientDrawable()
            focusedDrawable.setColor(Color.TRANSPARENT)
            focusedDrawable.setStroke(
                context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width_default),
                ContextCompat.getColor(context, R.color.talsano_focus_border)
            )
            focusedDrawable.cornerRadius = radius
            val defaultDrawable = GradientDrawable()
            defaultDrawable.setColor(Color.TRANSPARENT)

            return buildStateListDrawable(focusedDrawable, defaultDrawable)
        }
    }
}
