/*
 * Gives an abstract ViewAnimationCallbacks base with empty animation cancel and start handlers.
 * Its companion holds array helpers that grow or shrink a copy around an index, a SQLite column
 * lookup that tries fallback name forms plus a throwing variant, index and range checks that build
 * messages with Strings.lenientFormat, a five-bit field extractor, a user_id lookup and a Gson
 * parser for crash counts.
 */
package unnamed

import com.google.gson.JsonObject

import android.os.Build
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLiteStatement
import com.google.common.base.Strings

abstract class ComposeUtils : ViewAnimationCallbacks {

    override fun onAnimationCancel(view: View) {}

    override fun onAnimationStart(view: View) {}

    companion object {

        // RenderCheckableItem (a tab item composable whose only callers, Marker4 and ContentLambda5, are
        // left out, and whose design-system helpers stand in no file) stands in ComposeUtilsComposables.kt.

        @JvmStatic
        inline fun insertTwo(arr: Array<Any?>, index: Int, one: Any?, two: Any?): Array<Any?> {
            // Builds a new array two slots longer. Elements before index stay in place, the rest
            // shift right by two, and one and two fill the gap: [a, b, c] at index 1 gives [a,
            // one, two, b, c]. index must be in 0..arr.size.
            val arr2 = arrayOfNulls<Any>(arr.size + 2)
            arr.copyInto(arr2, 0, 0, index)
            arr.copyInto(arr2, index + 2, index, arr.size)
            arr2[index] = one
            arr2[index + 1] = two
            return arr2
        }

        @JvmStatic
        inline fun removeTwo(index: Int, arr: Array<Any?>): Array<Any?> {
            // Returns a copy two slots shorter without the elements at index and index + 1, so
            // index may be at most arr.size - 2.
            val arr2 = arrayOfNulls<Any>(arr.size - 2)
            arr.copyInto(arr2, 0, 0, index)
            arr.copyInto(arr2, index, index + 2, arr.size)
            return arr2
        }

        @JvmStatic
        inline fun removeOne(index: Int, arr: Array<Any?>): Array<Any?> {
            // Works like removeTwo but drops only the element at index.
            val arr2 = arrayOfNulls<Any>(arr.size - 1)
            arr.copyInto(arr2, 0, 0, index)
            arr.copyInto(arr2, index, index + 1, arr.size)
            return arr2
        }

        @JvmStatic
        fun findColumnIndex(statement: SQLiteStatement, name: String): Int {
            // Tries name forms in turn and returns the first matching column, so with duplicate
            // names the lowest index wins. The exact name comes first, then the backtick-quoted
            // name, and -1 means nothing matched.
            val found: Int
            val count = statement.getColumnCount()
            var i = 0
            while (true) {
                if (i >= count) {
                    found = -1
                    break
                } else if (name == statement.getColumnName(i)) {
                    found = i
                    break
                } else {
                    i++
                }
            }
            if (found >= 0) return found

            val escaped = "`$name`"
            val count2 = statement.getColumnCount()
            var escapedIndex = 0
            while (true) {
                if (escapedIndex >= count2) {
                    escapedIndex = -1
                    break
                } else if (escaped == statement.getColumnName(escapedIndex)) {
                    break
                } else {
                    escapedIndex++
                }
            }
            if (escapedIndex >= 0) return escapedIndex

            // Older SQLite versions may report columns with a table prefix
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 || name.length == 0) {
                return -1
            }
            val count3 = statement.getColumnCount()
            val dotName = "." + name
            val backtickDotName = ".$name`"
            for (column in 0 until count3) {
                val columnName = statement.getColumnName(column)
                // The length check requires at least one character before the dot. For name id,
                // both t.id and `t.id` match, while .id alone is too short.
                if (columnName.length >= name.length + 2
                    && (columnName.endsWith(dotName, false) || columnName[0] == '`' && columnName.endsWith(backtickDotName, false))) {
                    return column
                }
            }
            return -1
        }


        @JvmStatic
        inline fun findIdentity(columns: List<ProgressRecord>): ProgressRecord? {
            for (record in columns) {
                if (record.key == "user_id") {
                    return record
                }
            }
            return null
        }

        @JvmStatic
        fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int {
            // On a miss, collects every column name so the failure message lists the available
            // columns.
            val index = findColumnIndex(statement, name)
            if (index >= 0) {
                return index
            }
            val columnCount = statement.getColumnCount()
            val columnNames = ArrayList<String>(columnCount)
            for (column in 0 until columnCount) {
                columnNames.add(statement.getColumnName(column))
            }
            ErrorReporter.failWith("Column '", name, "' does not exist. Available columns: [",
                columnNames.joinToString(), 93)
            return 0
        }

        @JvmStatic
        fun extractBits(value: Int, startBit: Int): Int {
            // Shifts right by startBit and keeps the low five bits, so the result is always in
            // 0..31. For value 108 and startBit 2, 108 shr 2 is 27, and masking with 0x1f keeps
            // 27.
            return value shr startBit and 0x1f
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                val text = if (index < 0) {
                    Strings.lenientFormat("%s (%s) must not be negative", "index", index)
                } else if (size < 0) {
                    ErrorReporter.fail(StringUtils.concat(size, "negative size: "))
                    return
                } else {
                    Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
                }
                throw IndexOutOfBoundsException(text)
            }
        }

        @JvmStatic
        inline fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                ErrorReporter.fail(outOfBoundsMessage(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkRangeBounds(startIndex: Int, endIndex: Int, size: Int) {
            val text = if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
                if (startIndex !in 0..size) {
                    outOfBoundsMessage(startIndex, size, "start index")
                } else if (endIndex !in 0..size) {
                    outOfBoundsMessage(endIndex, size, "end index")
                } else Strings.lenientFormat("end index (%s) must not be less than start index (%s)", endIndex, startIndex)
            } else {
                return
            }
            throw IndexOutOfBoundsException(text)
        }

        @JvmStatic
        fun outOfBoundsMessage(index: Int, size: Int, desc: String): String? = when {
            index < 0 -> Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            size < 0 -> {
                ErrorReporter.fail(StringUtils.concat(size, "negative size: "))
                null
            }
            else -> Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        fun parseCrash(json: JsonObject): CrashCount2? {
            // A missing count key makes get return null, so the NullPointerException branch covers
            // it, and a non-numeric string raises NumberFormatException. Each caught case is
            // logged and yields null, while other exceptions propagate.
            return try {

                val count = json.get("count").asLong
                CrashCount2(count)

            } catch (e: IllegalStateException) {
                ErrorReporter.parseError("Unable to parse json into type Crash", e)
                null
            } catch (e: NumberFormatException) {
                ErrorReporter.parseError("Unable to parse json into type Crash", e)
                null
            } catch (e: NullPointerException) {
                ErrorReporter.parseError("Unable to parse json into type Crash", e)
                null
            }
        }
    }
}
