package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * The design system's segmented buttons, as the catalog's composer-driven preview
 * (PreviewComposables' branch 0) calls them: one segment per label, the segment at [selectedIndex]
 * selected, each segment showing the drawable [iconRes] when given (else the selection check), and
 * a tap on a segment handing its index to [onOptionSelected]. [changed] and [defaults] are the
 * caller's change and default-argument bits; a null [modifier] stands for the plain Modifier.
 */
object SegmentedButtonsKt {

    fun SegmentedButtons(
        modifier: Modifier?,
        options: List<String>,
        selectedIndex: Int,
        iconRes: Int?,
        onOptionSelected: Function1<*, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val select = onOptionSelected as (Int) -> Any?
        val content: @Composable () -> Unit = {
            SegmentedButtonRow(modifier ?: Modifier, options, selectedIndex, iconRes) { index -> select(index) }
        }
        PreviewText.compose(content, composer)
    }

    @Composable
    fun SegmentedButtonRow(
        modifier: Modifier,
        options: List<String>,
        selectedIndex: Int,
        iconRes: Int?,
        onOptionSelected: (Int) -> Unit,
    ) {
        SingleChoiceSegmentedButtonRow(modifier) {
            options.forEachIndexed { index, label ->
                val selected = index == selectedIndex
                SegmentedButton(
                    selected = selected,
                    onClick = { onOptionSelected(index) },
                    shape = SegmentedButtonDefaults.itemShape(index, options.size),
                    icon = {
                        if (iconRes != null) {
                            Icon(painterResource(iconRes), contentDescription = null)
                        } else {
                            SegmentedButtonDefaults.Icon(selected)
                        }
                    },
                ) {
                    Text(label)
                }
            }
        }
    }
}
