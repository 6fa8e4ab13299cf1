package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

/**
 * The entries of the design-system catalog (ActionLambda kind 26 lists them in a lazy column, one
 * item per component). Each entry shows the gallery preview of its component from
 * [ComponentGallery] (the segmented-button entry is the source form of PreviewComposables' branch 0,
 * "Segmented Buttons", which stays out as compiled-form composables); the time-input entry is
 * TimeInputLambda's hour/minute row, which takes the composer directly. The shared entries are values; the bottom-sheet entry needs the catalog's
 * sheet controller and is built by its caller.
 */
object CatalogScreens {

    @JvmField
    val typography: @Composable LazyItemScope.() -> Unit = { ComponentGallery.TypographyPreview() }

    @JvmField
    val shapes: @Composable LazyItemScope.() -> Unit = { ComponentGallery.ShapesPreview() }

    @JvmField
    val icon: @Composable LazyItemScope.() -> Unit = { ComponentGallery.IconButtonsPreview() }

    @JvmField
    val chip: @Composable LazyItemScope.() -> Unit = { ComponentGallery.ChipsPreview() }

    @JvmField
    val filledButton: @Composable LazyItemScope.() -> Unit = { ComponentGallery.FilledButtonsPreview() }

    @JvmField
    val filterButton: @Composable LazyItemScope.() -> Unit = { ComponentGallery.FilterButtonsPreview() }

    @JvmField
    val outlineButton: @Composable LazyItemScope.() -> Unit = { ComponentGallery.OutlineButtonsPreview() }

    @JvmField
    val promoButton: @Composable LazyItemScope.() -> Unit = { ComponentGallery.PromoButtonsPreview() }

    @JvmField
    val textButton: @Composable LazyItemScope.() -> Unit = { ComponentGallery.TextButtonsPreview() }

    @JvmField
    val dropdownButton: @Composable LazyItemScope.() -> Unit = { ComponentGallery.DropdownPreview() }

    @JvmField
    val snackbar: @Composable LazyItemScope.() -> Unit = { ComponentGallery.SnackbarsPreview() }

    @JvmField
    val radioButton: @Composable LazyItemScope.() -> Unit = { ComponentGallery.RadioButtonsPreview() }

    @JvmField
    val checkbox: @Composable LazyItemScope.() -> Unit = { ComponentGallery.CheckboxesPreview() }

    @JvmField
    val slider: @Composable LazyItemScope.() -> Unit = { ComponentGallery.SlidersPreview() }

    /**
     * The hour and minute row. It starts at the tree's own time-input preview values (1 h 30 min,
     * ComposePreviewLambda variant 8); TimeInputLambda's setter branch writes each change back.
     */
    @JvmField
    val timeInput: @Composable LazyItemScope.() -> Unit = {
        val hours = remember { mutableIntStateOf(1) }
        val minutes = remember { mutableIntStateOf(30) }
        val row = remember(hours, minutes) { TimeInputLambda(hours, minutes, 0) }
        row.invoke(currentComposer, 0)
    }

    @JvmField
    val listItem: @Composable LazyItemScope.() -> Unit = { ComponentGallery.ListItemsPreview() }

    @JvmField
    val switchScreen: @Composable LazyItemScope.() -> Unit = { ComponentGallery.SwitchesPreview() }

    @JvmField
    val progressIndicator: @Composable LazyItemScope.() -> Unit = { ComponentGallery.ProgressIndicatorsPreview() }

    @JvmField
    val menu: @Composable LazyItemScope.() -> Unit = { ComponentGallery.MenuItemsPreview() }

    @JvmField
    val tab: @Composable LazyItemScope.() -> Unit = { ComponentGallery.TabsPreview() }

    @JvmField
    val segmentedButton: @Composable LazyItemScope.() -> Unit = { ComponentGallery.SegmentedButtonsPreview() }

    @JvmField
    val dialog: @Composable LazyItemScope.() -> Unit = { ComponentGallery.DialogsPreview() }

    @JvmField
    val topAppBar: @Composable LazyItemScope.() -> Unit = { ComponentGallery.TopAppBarsPreview() }

    @JvmField
    val dividers: @Composable LazyItemScope.() -> Unit = { ComponentGallery.DividersPreview() }
}
