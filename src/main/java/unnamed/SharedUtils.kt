package unnamed


import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun ItemsContent(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedIndex: Int,
    width: Int? = null,
    onSelect: (String) -> Unit
) {
    val colors = ThemeProvider.ThemeColorsLocal.current
    SingleChoiceSegmentedButtonRow {
        ChipGroupContent(items, colors, selectedIndex, onSelect, width).invoke(this, currentComposer, 0)
    }
}

suspend fun sendAndAwait(
    suspender: SuspendingRequester,
    jsResponseData: String
) {
    suspender.request(jsResponseData) { }
}

fun checkNotNull(param: Any?, param2: String) {
    if (param == null) {
        ErrorReporter.fail("$param2 must not be null")
    }
}

fun checkArgument(
    param: Boolean,
    param2: String?,
    vararg params: Any?
) {
    if (!param) {
        // The format string must be non-null whenever the check can fail.
        throw IllegalArgumentException(String.format(param2!!, *params))
    }
}

abstract class SharedUtils {
    abstract fun run()
}
