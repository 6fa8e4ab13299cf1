/*
 * Draws a single-choice segmented button row from a list of labels and reports taps by label. The
 * file also holds small helpers: a suspend wrapper that passes a response string to a
 * SuspendingRequester, a null check, an argument check, and an abstract base with one run method.
 */
package unnamed


import androidx.compose.foundation.layout.width
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ItemsContent(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedIndex: Int,
    width: Int? = null,
    onSelect: (String) -> Unit
) {
    // Colors come from the ThemeColorsLocal composition local, so they follow whatever value is
    // provided around this call.
    val colors = ThemeProvider.ThemeColorsLocal.current
    SingleChoiceSegmentedButtonRow(modifier = modifier) {
        // The Kotlin form of the compiled row content ChipGroupContent (kept out): one
        // segment per item, the one at selectedIndex selected, a tap passing its label to onSelect.
        items.forEachIndexed { index, label ->
            SegmentedButton(
                selected = index == selectedIndex,
                onClick = { onSelect(label) },
                shape = SegmentedButtonDefaults.itemShape(index, items.size),
                colors = SegmentedButtonDefaults.colors(
                    activeContainerColor = colors.accentColor,
                    inactiveContentColor = colors.textColor,
                    disabledActiveContentColor = colors.disabledColor,
                    disabledInactiveContentColor = colors.disabledColor,
                ),
                modifier = if (width != null) Modifier.width(width.dp) else Modifier,
            ) {
                Text(label)
            }
        }
    }
}

suspend fun sendAndAwait(
    suspender: SuspendingRequester,
    jsResponseData: String
) {
    // The callback given to request is empty, so anything passed to it is discarded.
    suspender.request(jsResponseData) { }
}

fun checkNotNull(param: Any?, param2: String) {
    if (param == null) {
        // This does not throw here; a null param, named for example "userId", sends "userId must
        // not be null" to ErrorReporter.fail.
        ErrorReporter.fail("$param2 must not be null")
    }
}

fun checkArgument(
    param: Boolean,
    param2: String?,
    vararg params: Any?
) {
    if (!param) {
        // The message is built only when the condition is false, so ("count %d", 3) gives "count
        // 3".
        throw IllegalArgumentException(String.format(param2!!, *params))
    }
}

abstract class SharedUtils {
    abstract fun run()
}
