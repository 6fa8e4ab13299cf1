/*
 * Index checks that throw IndexOutOfBoundsException with a message naming the bound that failed.
 * checkIndex takes one element index and a size, and checkRange takes a start and end pair.
 * OverflowStateUI builds the message for a single out-of-range bound for both checkRange branches,
 * and a negative size goes to ErrorReporter.fail instead of an index message.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solvirel.app.reader0.R
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okio.Buffer
import okio.BufferedSource
import okio.buffer
import com.google.gson.JsonObject

/**
 * Library twin, kept out of the build: Guava's Preconditions index checks (checkElementIndex, checkPositionIndexes, badPositionIndex), moved word for word out of the
 * union class unnamed/ClasspathLoader.kt (object members). No app code calls them.
 */
class GuavaPreconditions {
    @JvmStatic
    fun checkIndex(selectedValue: Int, column: Int) {
        if (selectedValue >= 0 && selectedValue < column) {
            return
        }

        // For example, checkIndex(3, 3) gives "index (3) must be less than size (3)", and
        // checkIndex(-1, 3) gives "index (-1) must not be negative". A negative column is only
        // reached when selectedValue is non-negative.
        val lenientFormat: String = when {
            selectedValue >= 0 -> {
                if (column < 0) {
                    ErrorReporter.fail("negative size: $column")
                    return
                }
                TextFieldUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", selectedValue, column)
            }

            else -> {
                TextFieldUtils.lenientFormat("%s (%s) must not be negative", "index", selectedValue)
            }
        }

        throw IndexOutOfBoundsException(lenientFormat)
    }

    @JvmStatic
    fun checkRange(index: Int, end: Int, start: Int) {
        // The check passes when 0 <= index <= end <= start. The start index is reported first,
        // then the end. For example, checkRange(4, 2, 10) gives "end index (2) must not be less
        // than start index (4)".
        if (index < 0 || end < index || end > start) {
            val lenientFormat: String? = if (index >= 0 && index <= start) {
                if (end >= 0 && end <= start) {
                    TextFieldUtils.lenientFormat(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        index
                    )
                } else {
                    OverflowStateUI(end, start, "end index")
                }
            } else {
                OverflowStateUI(index, start, "start index")
            }

            throw IndexOutOfBoundsException(lenientFormat)
        }
    }

    /**
     * Callers pass only a value already known to be outside 0..size, so the message is either the
     * negative one or the greater-than-size one. The result is null after a negative size, which
     * then becomes the exception's message.
     */
    @JvmStatic
    fun OverflowStateUI(value: Int, size: Int, description: String): String? {
        if (value < 0) {
            return TextFieldUtils.lenientFormat("%s (%s) must not be negative", description, value)
        }
        if (size >= 0) {
            return TextFieldUtils.lenientFormat("%s (%s) must not be greater than size (%s)", description, value, size)
        }
        ErrorReporter.fail("negative size: $size")
        return null
    }
}
