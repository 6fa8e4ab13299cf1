/*
 * Turns an SVG-style path string into a flat list of node objects, one per command or per repeated
 * group of that command's numbers. parsePathData trims the string, finds each command letter,
 * reads the numbers after it into the FloatArray held in parser.value, and then builds nodes
 * according to the letter. That array is scratch space shared with the caller's TypedHolder2. It
 * grows by replacing parser.value, so on entry it must be a non-empty FloatArray, and afterwards
 * it may be larger.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.google.android.material.card.MaterialCardView
import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.actions.DownloadAction
import com.solvirel.app.bookpage.actions.RemoveDownloadAction
import com.solvirel.app.library.annotations.LibraryAnnotationsFragment
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import zendesk.classic.messaging.MessagingActivity
import kotlin.reflect.KClass

/**
 * Twin of androidx.core.graphics.PathParser's path-data parsing; nothing in the app calls it.
 * Moved word for word out of TypedHolder2; a library twin that stays out of the build.
 */
object PathParser {
        @JvmStatic
        fun parsePathData(parser: TypedHolder2, pathData: String): ArrayList<Any> {
            val nodes = ArrayList<Any>()
            // Both ends are trimmed of whitespace and control characters (anything at or below a
            // space). An empty or blank string leaves start equal to end and returns an empty
            // list.
            var end = pathData.length
            var start = 0
            while (start < end && pathData[start] <= ' ') {
                start++
            }
            while (end > start && pathData[end - 1] <= ' ') {
                end--
            }
            // argCount is how many floats the scratch array holds for the current command. Only
            // commands that take numbers reset it.
            var argCount = 0
            while (start < end) {
                var next: Int
                var command: Char
                // Skips to the next command letter; 'e' belongs to exponents, not commands
                while (true) {
                    next = start + 1
                    command = pathData[start]
                    // OR-ing in 0x20 lowers an ASCII capital. The product of the two differences
                    // is at most zero only when the result lies between 'a' and 'z' inclusive, so
                    // digits, signs, dots and commas are passed over. For example, 'M' is 0x4D and
                    // lowers to 'm', which is inside the range, so the loop stops there.
                    val lower = command.code or 0x20
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    // With no letter left before end, the command becomes the NUL character. The
                    // else branch below then moves start to end, which finishes the outer loop.
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    start = next
                }
                if (command != '\u0000') {
                    val lower = command.code or 0x20
                    // Z and z take no numbers, so reading is skipped and argCount keeps its old
                    // value, which their branch ignores.
                    if (lower != 'z'.code) {
                        while (next < end && pathData[next] <= ' ') {
                            next++
                        }
                        // The single-character flag rule below applies only while argCount is 3 or
                        // 4, the large-arc and sweep flags of the first seven-number group. So "a5
                        // 5 0 11 9 9" reads the 1 and 1 as two separate flags.
                        val isArc = lower == 'a'.code
                        argCount = 0
                        var number: Float
                        do {
                            // Arc flags are single characters without separators
                            val result = if (isArc && 3 <= argCount && argCount < 5) {
                                gq9.I(next, Math.min(next + 1, end), pathData)
                            } else {
                                gq9.I(next, end, pathData)
                            }
                            // The returned long packs two results: the high 32 bits are the index
                            // just past the number, and the low 32 bits are the number's float
                            // bits. A NaN value ends this command's numbers.
                            next = (result ushr 32).toInt()
                            number = Float.fromBits((result and 0xffffffffL).toInt())
                            if (!number.isNaN()) {
                                // parser.value is read again on each pass because the growth step
                                // below may have replaced it.
                                val args = parser.value as FloatArray
                                val count = argCount + 1
                                args[argCount] = number
                                // The array grows as soon as it is full, so the next store always
                                // has room. With 8 slots, storing index 7 makes count 8 and swaps
                                // in a 16-slot copy.
                                if (count >= args.size) {
                                    val grown = FloatArray(count * 2)
                                    parser.value = grown
                                    System.arraycopy(args, 0, grown, 0, args.size)
                                }
                                argCount = count
                            }
                            // Whitespace and commas both separate numbers, in any mix, so "1, 2"
                            // and "1 2" read alike.
                            while (next < end && (pathData[next] <= ' ' || pathData[next] == ',')) {
                                next++
                            }
                        } while (next < end && !number.isNaN())
                    }
                    val args = parser.value as FloatArray
                    var index = 2
                    // A letter outside the path commands, such as 'B', reaches the else branch and
                    // throws IllegalArgumentException, so the caller gets no partial list.
                    when (command) {
                        'A' -> {
                            // Each node takes one full group of seven numbers, and a trailing
                            // partial group is dropped: nine numbers give one node, six give none.
                            // The fourth and fifth numbers become booleans, true for any non-zero
                            // value.
                            for (i in 0..argCount - 7 step 7) {
                                nodes.add(
                                    njc(
                                        args[i], args[i + 1], args[i + 2], args[i + 3].compareTo(0.0f) != 0,
                                        args[i + 4].compareTo(0.0f) != 0, args[i + 5], args[i + 6]
                                    )
                                )
                            }
                        }
                        'C' -> {
                            // Six numbers per node; as with arcs, a leftover partial group is
                            // dropped.
                            for (i in 0..argCount - 6 step 6) {
                                nodes.add(pjc(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                            }
                        }
                        'H' -> {
                            // Every number gives its own one-argument node.
                            for (i in 0..argCount - 1) {
                                nodes.add(qjc(args[i]))
                            }
                        }
                        'L' -> {
                            for (i in 0..argCount - 2 step 2) {
                                nodes.add(rjc(args[i], args[i + 1]))
                            }
                        }
                        'M' -> {
                            // The first pair makes a node of its own type, and each later pair
                            // makes the same node type that L uses. For example, "M1 2 3 4" gives
                            // argCount 4 and last 2, so one node for (1,2) and one for (3,4).
                            val last = argCount - 2
                            if (last >= 0) {
                                nodes.add(sjc(args[0], args[1]))
                                while (index <= last) {
                                    nodes.add(rjc(args[index], args[index + 1]))
                                    index += 2
                                }
                            }
                        }
                        'Q' -> {
                            // Groups of four numbers per node; leftovers are dropped.
                            for (i in 0..argCount - 4 step 4) {
                                nodes.add(tjc(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }
                        'S' -> {
                            for (i in 0..argCount - 4 step 4) {
                                nodes.add(ujc(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }
                        'T' -> {
                            for (i in 0..argCount - 2 step 2) {
                                nodes.add(vjc(args[i], args[i + 1]))
                            }
                        }
                        'V' -> {
                            for (i in 0..argCount - 1) {
                                nodes.add(fkc(args[i]))
                            }
                        }
                        'Z', 'z' -> {
                            // The same ojc reference is added for every close command, whatever
                            // numbers follow it.
                            nodes.add(ojc)
                        }
                        'a' -> {
                            // Lowercase commands build different node types from their uppercase
                            // twins, with the same grouping rules. For m, the later pairs match
                            // l's node type.
                            for (i in 0..argCount - 7 step 7) {
                                nodes.add(
                                    wjc(
                                        args[i], args[i + 1], args[i + 2], args[i + 3].compareTo(0.0f) != 0,
                                        args[i + 4].compareTo(0.0f) != 0, args[i + 5], args[i + 6]
                                    )
                                )
                            }
                        }
                        'c' -> {
                            for (i in 0..argCount - 6 step 6) {
                                nodes.add(xjc(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                            }
                        }
                        'h' -> {
                            for (i in 0..argCount - 1) {
                                nodes.add(yjc(args[i]))
                            }
                        }
                        'l' -> {
                            for (i in 0..argCount - 2 step 2) {
                                nodes.add(zjc(args[i], args[i + 1]))
                            }
                        }
                        'm' -> {
                            val last = argCount - 2
                            if (last >= 0) {
                                nodes.add(akc(args[0], args[1]))
                                while (index <= last) {
                                    nodes.add(zjc(args[index], args[index + 1]))
                                    index += 2
                                }
                            }
                        }
                        'q' -> {
                            for (i in 0..argCount - 4 step 4) {
                                nodes.add(bkc(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }
                        's' -> {
                            for (i in 0..argCount - 4 step 4) {
                                nodes.add(ckc(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }
                        't' -> {
                            for (i in 0..argCount - 2 step 2) {
                                nodes.add(dkc(args[i], args[i + 1]))
                            }
                        }
                        'v' -> {
                            for (i in 0..argCount - 1) {
                                nodes.add(ekc(args[i]))
                            }
                        }
                        else -> throw IllegalArgumentException("Unknown command for: " + command)
                    }
                    // Parsing resumes at the first unread character. The skip loop passes over
                    // anything there that is not a command letter.
                    start = next
                } else {
                    start = next
                }
            }
            return nodes
        }
}
