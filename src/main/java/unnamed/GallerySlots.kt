/*
 * Supplies fixed composable slot contents for the component gallery's previews. These are rows of
 * icon buttons for the app bar variants, a logo and headline texts for the bar contents, labels
 * for four sheet buttons, and a search field that keeps its own typed text. TextColorsContent
 * renders the theme's text colors as a tappable sample and picker. Both the picker's open flag and
 * the chosen index live in state objects the caller owns, so the selection outlives this
 * composable.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.solvirel.app.reader0.R

/**
 * The slot contents of the design-system gallery's previews ([ComponentGallery]): the actions and
 * contents of the top app bars, the labels of the four bottom sheet buttons and the screen the
 * search preview shows inside the app theme.
 */
object GallerySlots {

    /**
     * Every icon button in these action slots has an empty onClick, so taps do nothing. Only the
     * icons and their count differ between slots; here share comes first, then overflow, in that
     * order in the row.
     */
    @JvmField
    val primaryTitledDividerActions: @Composable RowScope.() -> Unit = {
        StandardIconButton(config = IconButtonProperties(IconButtonType.Standard24, R.drawable.share_24), onClick = {})
        StandardIconButton(config = IconButtonProperties(IconButtonType.Standard24, R.drawable.overflow_b_24), onClick = {})
    }

    @JvmField
    val primaryTitledActions: @Composable RowScope.() -> Unit = {
        StandardIconButton(config = IconButtonProperties(IconButtonType.Standard24, R.drawable.share_24), onClick = {})
    }

    /**
     * Bookmark-add comes first, then overflow; the order of the calls is the order in the row.
     */
    @JvmField
    val primaryDividerActions: @Composable RowScope.() -> Unit = {
        StandardIconButton(config = IconButtonProperties(IconButtonType.Standard24, R.drawable.bookmark_add_24), onClick = {})
        StandardIconButton(config = IconButtonProperties(IconButtonType.Standard24, R.drawable.overflow_b_24), onClick = {})
    }

    @JvmField
    val primaryActions: @Composable RowScope.() -> Unit = {
        StandardIconButton(config = IconButtonProperties(IconButtonType.Standard24, R.drawable.overflow_b_24), onClick = {})
    }

    @JvmField
    val secondaryTitledDividerActions: @Composable RowScope.() -> Unit = {
        StandardIconButton(config = IconButtonProperties(IconButtonType.Standard24, R.drawable.share_24), onClick = {})
        StandardIconButton(config = IconButtonProperties(IconButtonType.Standard24, R.drawable.overflow_b_24), onClick = {})
    }

    @JvmField
    val secondaryDividerActions: @Composable RowScope.() -> Unit = {
        StandardIconButton(config = IconButtonProperties(IconButtonType.Standard24, R.drawable.overflow_b_24), onClick = {})
    }

    /** The brand across the branded bar: the app logo. */
    @JvmField
    val brandedBarContent: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.logo_24), contentDescription = null, tint = Color.Unspecified)
    }

    /**
     * Both large contents read headlineMedium and onSurface from the current theme locals, so they
     * follow a theme change on recomposition.
     */
    @JvmField
    val largePrimaryContent: @Composable () -> Unit = {
        Text("Large Primary", style = LocalAppTypography.current.headlineMedium, color = LocalAppColors.current.onSurface)
    }

    @JvmField
    val largeSecondaryContent: @Composable () -> Unit = {
        Text("Large Secondary", style = LocalAppTypography.current.headlineMedium, color = LocalAppColors.current.onSurface)
    }

    /**
     * The four labels differ only in their number; each is a plain Text with no style of its own.
     */
    @JvmField
    val firstSheetButtonContent: @Composable RowScope.() -> Unit = { Text("Show bottom sheet 1") }

    @JvmField
    val secondSheetButtonContent: @Composable RowScope.() -> Unit = { Text("Show bottom sheet 2") }

    @JvmField
    val thirdSheetButtonContent: @Composable RowScope.() -> Unit = { Text("Show bottom sheet 3") }

    @JvmField
    val fourthSheetButtonContent: @Composable RowScope.() -> Unit = { Text("Show bottom sheet 4") }

    /** The search preview: a search field that keeps what is typed into it. */
    @JvmField
    val galleryContent: @Composable () -> Unit = {
        val query = remember { mutableStateOf("") }
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.medium),
            placeholder = { Text("Search") },
            leadingIcon = { Icon(painterResource(R.drawable.search_16), contentDescription = null) },
            singleLine = true,
        )
    }
}

/**
 * The text colors preview's content: the selected text color of the theme as a sample text; a tap
 * on it opens the picker ([showTextColorPicker] 1) with every text color, and picking one selects
 * it ([selectedColor] is its index) and closes the picker again.
 */
@Composable
fun TextColorsContent(showTextColorPicker: MutableIntState, selectedColor: MutableIntState) {
    // Read from the theme local on each composition, so a theme change rebuilds the list with the
    // new colors.
    val colors = LocalAppColors.current
    // The list's order fixes each color's index: selectedColor 0 is Primary and 4 is Error. The
    // picker below writes these same indices back.
    val textColors = listOf(
        "Primary" to colors.primary,
        "On surface" to colors.onSurface,
        "On surface variant" to colors.onSurfaceVariant,
        "Secondary" to colors.secondary,
        "Error" to colors.error,
    )
    Column(
        Modifier.padding(LocalSpacing.current.medium),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.small),
    ) {
        // selectedColor must lie in 0..4; any other value throws IndexOutOfBoundsException here.
        // With 3, the sample reads "Secondary" in colors.secondary.
        val (selectedName, selected) = textColors[selectedColor.intValue]
        // A tap sets the picker flag to 1 minus its value: 0 becomes 1 and opens the picker, and 1
        // becomes 0 and closes it.
        Text(
            text = selectedName,
            color = selected,
            style = LocalAppTypography.current.bodyLarge,
            modifier = Modifier.clickable { showTextColorPicker.intValue = 1 - showTextColorPicker.intValue },
        )
        // The picker shows only when the flag is exactly 1. A flag left at 2 keeps it hidden; a
        // tap then sets it to -1, which keeps it hidden too.
        if (showTextColorPicker.intValue == 1) {
            // Each entry is drawn in its own color, and index is its position in textColors.
            textColors.forEachIndexed { index, (name, color) ->
                Text(
                    text = name,
                    color = color,
                    modifier = Modifier.clickable {
                        // The selection is written before the picker closes. Both writes are state
                        // changes, so the next composition shows the new sample with the picker
                        // gone.
                        selectedColor.intValue = index
                        showTextColorPicker.intValue = 0
                    },
                )
            }
        }
    }
}
