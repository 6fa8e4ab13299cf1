/*
 * Holds a gallery of design-system previews and a few standalone helpers. Each preview is a
 * composable that places the variants of one component, such as buttons, tabs, chips, dialogs or
 * progress bars, in a centred column under `SectionHeader` and `SubHeader` titles. Interactive
 * samples keep their selection, checked or progress values in `remember`ed state, which their own
 * click callbacks change. The helpers are independent: preferences access through a cached
 * application, a signature digest, paint alpha and rectangle math, a timed progress generator used
 * by the progress preview, and a screen launcher. The only mutable state shared across calls is
 * the cached application field.
 */
package unnamed

import com.google.gson.JsonElement

import com.google.gson.JsonObject

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.AvailableSoonActivity
import com.solvirel.app.reader0.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * The companion gathers shared helpers and the design-system gallery previews. The library members
 * this union class also held (ConstraintLayout's CurveFit base and factory, kotlin-reflect type
 * factories, kotlinx-datetime parsing, Datadog model parsers, IconCompat helpers, MaterialColors)
 * are in their twin files.
 */
abstract class ComponentGallery {

    companion object {

        /** Application instance cached by [getPrefs]. */
        @JvmField
        var application: SolvirelApp? = null

        /**
         * A zero-length array cannot be changed, so this single instance can be handed out
         * wherever an empty stack trace is needed, instead of allocating a new empty array each
         * time.
         */
        @JvmField
        val EMPTY_STACK_TRACE = emptyArray<StackTraceElement>()

        /**
         * Shows three tab strips. Only the first two have selection state, and each has its own
         * counter, so picking a tab in one strip never moves the other.
         */
        @JvmStatic
        @Composable
        fun TabsPreview() {
            // `fillMaxWidth` together with `CenterHorizontally` centres the headers and strips
            // across the full width, and `spacedBy(medium)` puts the same theme gap between every
            // child.
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // These five entries carry both a title and an icon resource, and they feed the
                // scrollable strip only. The fixed strips below are built from title-only entries.
                val scrollableTabs = listOf(
                    TabProperties(title = "Home", iconResId = R.drawable.home_24),
                    TabProperties(title = "Top Charts", iconResId = R.drawable.trending_24),
                    TabProperties(title = "Ask AI", iconResId = R.drawable.ai_general_24),
                    TabProperties(title = "Discover", iconResId = R.drawable.lightbulb_16),
                    TabProperties(title = "Account", iconResId = R.drawable.user_profile_16),
                )
                // Starts at 0, so the first scrollable tab is selected on first composition.
                // `remember` keeps the index across recompositions but not when the preview leaves
                // composition.
                val tabs = remember { mutableIntStateOf(0) }
                // Selection index for the fixed strip, also starting at 0. Despite its name, the
                // strip it drives is built from title-only tabs.
                val tabsWithIcons = remember { mutableIntStateOf(0) }
                SectionHeader("Tabs")
                SubHeader("Scrollable Tabs")
                // Selection round-trips through state: the callback writes the new index, the
                // state change recomposes this function, and the strip receives the new
                // `selectedIndex`. Without the write, taps would have no visible effect.
                TabStrip(
                    selectedIndex = tabs.intValue,
                    tabs = scrollableTabs,
                    onTabSelected = { newIndex -> tabs.intValue = newIndex },
                )
                // The fixed strip passes `fixed = true` and has three tabs, so it can be compared
                // directly with the five-tab scrollable strip above.
                SubHeader("Fixed Tabs")
                TabStrip(
                    selectedIndex = tabsWithIcons.intValue,
                    fixed = true,
                    tabs = listOf(
                        TabProperties(title = "Home"),
                        TabProperties(title = "Top Charts"),
                        TabProperties(title = "Ask AI"),
                    ),
                    onTabSelected = { newIndex -> tabsWithIcons.intValue = newIndex },
                )
                // Both tabs are built with `isEnabled = false` and the callback is empty. No
                // `selectedIndex` is passed, so the strip uses its parameter default.
                SubHeader("Disabled Tabs")
                TabStrip(
                    fixed = true,
                    tabs = listOf(
                        TabProperties(title = "Home", isEnabled = false),
                        TabProperties(title = "Top Charts", isEnabled = false),
                    ),
                    onTabSelected = {},
                )
            }
        }

        /**
         * Lists the text-button variants top to bottom: plain, destructive, disabled, loading with
         * a label, loading without a label, and with a leading icon. Every click handler is empty.
         */
        @JvmStatic
        @Composable
        fun TextButtonsPreview() {
            // A shared bottom padding of the theme's `extraSmall` spacing separates the stacked
            // buttons, because this column sets no `verticalArrangement`.
            val buttonModifier = Modifier.padding(bottom = LocalSpacing.current.extraSmall)
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Text Buttons")
                // One style value is reused for every sample, so the rows differ only in the flags
                // passed to `ButtonProperties`.
                val style = ButtonType.Text
                TextActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Text Button", style),
                    onClick = {},
                )
                TextActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Destructive", style, isDestructive = true),
                    onClick = {},
                )
                TextActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Disabled", style, isEnabled = false),
                    onClick = {},
                )
                TextActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Loading", style, isLoading = true),
                    onClick = {},
                )
                // Passes only `buttonType` and `isLoading`, leaving the text at its default, to
                // show a loading button with no label beside the labelled one above.
                TextActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties(buttonType = style, isLoading = true),
                    onClick = {},
                )
                TextActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Icon", style, leadingIcon = R.drawable.info_24),
                    onClick = {},
                )
            }
        }

        /**
         * Hosts the text-colour content on a `surfaceVariant` background with the theme's medium
         * shape.
         */
        @JvmStatic
        @Composable
        fun TextColorsPreview() {
            // Both int state holders are created here and passed down as objects, not values, so
            // `TextColorsContent` works with state that survives recomposition of this preview.
            val showTextColorPicker = remember { mutableIntStateOf(0) }
            val selectedColor = remember { mutableIntStateOf(0) }
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                val bgColor = LocalAppColors.current.surfaceVariant
                Surface(shape = LocalAppShapes.current.medium, color = bgColor) {
                    // The two holders are passed positionally, in the order picker state first and
                    // selected colour second.
                    TextColorsContent(showTextColorPicker, selectedColor)
                }
            }
        }

        /**
         * Lays out four primary bars, four secondary bars, one branded bar and two large bars.
         * Every navigation callback is empty, and action and content slots come from prebuilt
         * `GallerySlots` lambdas.
         */
        @JvmStatic
        @Composable
        fun TopAppBarsPreview() {
            Column(
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Top App Bars")
                SubHeader("Primary Top App Bars")
                // The four primary bars cover titled or untitled crossed with divider or none,
                // each with its own actions slot.
                PrimaryTopAppBar(
                    title = "Titled with divider",
                    showDivider = true,
                    onNavigationClick = {},
                    actions = GallerySlots.primaryTitledDividerActions,
                )
                PrimaryTopAppBar(
                    title = "Titled without divider",
                    showDivider = false,
                    onNavigationClick = {},
                    actions = GallerySlots.primaryTitledActions,
                )
                PrimaryTopAppBar(
                    showDivider = true,
                    onNavigationClick = {},
                    actions = GallerySlots.primaryDividerActions,
                )
                PrimaryTopAppBar(
                    showDivider = false,
                    onNavigationClick = {},
                    actions = GallerySlots.primaryActions,
                )
                SubHeader("Secondary Top App Bars")
                // The secondary bars mirror the primary matrix, but the second and fourth pass no
                // `actions`, so those two use the parameter default.
                SecondaryTopAppBar(
                    title = "Titled with divider",
                    showDivider = true,
                    onNavigationClick = {},
                    actions = GallerySlots.secondaryTitledDividerActions,
                )
                SecondaryTopAppBar(
                    title = "Titled without divider",
                    showDivider = false,
                    onNavigationClick = {},
                )
                SecondaryTopAppBar(
                    showDivider = true,
                    onNavigationClick = {},
                    actions = GallerySlots.secondaryDividerActions,
                )
                SecondaryTopAppBar(
                    showDivider = false,
                    onNavigationClick = {},
                )
                SubHeader("Branded Top App Bar")
                BrandedTopAppBar(content = GallerySlots.brandedBarContent)
                SubHeader("Large Top App Bars")
                // The two large bars share the same callback shape and differ only in their
                // content slot and `TopAppBarVariant`.
                LargeTopAppBar(
                    onNavigationClick = {},
                    content = GallerySlots.largePrimaryContent,
                    variant = TopAppBarVariant.PRIMARY,
                )
                LargeTopAppBar(
                    onNavigationClick = {},
                    content = GallerySlots.largeSecondaryContent,
                    variant = TopAppBarVariant.SECONDARY,
                )
            }
        }

        /**
         * Renders one line per text style from the theme typography, each drawn in the primary
         * colour and labelled with its style name, so sizes can be compared top to bottom.
         */
        @JvmStatic
        @Composable
        fun TypographyPreview() {
            // The typography is read once into a local, while the colour is looked up on each
            // line. Both come from composition locals, so the preview follows whatever theme
            // encloses it.
            val typography = LocalAppTypography.current
            Column(
                Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Typography")
                Text("Display Large", color = LocalAppColors.current.primary, style = typography.displayLarge)
                Text("Display Medium", color = LocalAppColors.current.primary, style = typography.displayMedium)
                Text("Display Small", color = LocalAppColors.current.primary, style = typography.displaySmall)
                Text("Headline Large", color = LocalAppColors.current.primary, style = typography.headlineLarge)
                Text("Headline Medium", color = LocalAppColors.current.primary, style = typography.headlineMedium)
                Text("Headline Small", color = LocalAppColors.current.primary, style = typography.headlineSmall)
                Text("Body Large", color = LocalAppColors.current.primary, style = typography.bodyLarge)
                Text("Body Medium", color = LocalAppColors.current.primary, style = typography.bodyMedium)
                Text("Body Small", color = LocalAppColors.current.primary, style = typography.bodySmall)
                Text("Label Large", color = LocalAppColors.current.primary, style = typography.labelLarge)
                Text("Label Medium", color = LocalAppColors.current.primary, style = typography.labelMedium)
                Text("Label Small", color = LocalAppColors.current.primary, style = typography.labelSmall)
            }
        }

        /**
         * Returns true for NaN or for any magnitude strictly below 0.5. For example, 0.49 and -0.3
         * give true, while 0.5 and -0.5 give false because the comparison is strict.
         */
        @JvmStatic
        fun isNearZero(value: Float): Boolean {
            return value.isNaN() || Math.abs(value) < 0.5f
        }

        /** Reports progress from 1% to 100%, waiting 20 ms between steps. */
        @JvmStatic
        suspend fun animateProgress(onProgress: (Float) -> Unit) {
            // With 100 steps the callback receives 0.01, 0.02 and so on up to 1.0, and never 0.
            // The 20 ms `delay` also follows the final step, so a full run takes about two
            // seconds.
            val steps = 100
            for (step in 1..steps) {
                onProgress(step.toFloat() / steps)
                // `delay` is the only suspension point, so cancelling the caller's scope ends the
                // loop here, and the last value reported stays where it was.
                delay(20L)
            }
        }

        /**
         * Returns the private `SharedPreferences` file with the given name. It throws
         * `IllegalStateException` through `error` when no application can be found, so it must not
         * be called before the app singleton exists.
         */
        @JvmStatic
        fun getPrefs(name: String): SharedPreferences {
            // The field is read once into a local, so the null check and the later use see the
            // same reference even if the field is reassigned in between.
            var app = application
            if (app == null) {
                // Falls back to the app's static instance. It is cached only when non-null, so an
                // early failed lookup does not block a later successful one.
                app = SolvirelApp.instance
                if (app != null) {
                    application = app
                }
            }
            if (app != null) {
                // `MODE_PRIVATE` keeps the file readable only by this app. Calls with the same
                // name return the same preferences file, and different names give separate files.
                return app.getSharedPreferences(name, Context.MODE_PRIVATE)
            }
            error("Prefs.get() called before Application is initialized. Ensure Prefs.init() is called in Application.onCreate()")
        }

        /**
         * Hashes the signature's encoded bytes and returns the digest. It returns null only when
         * the platform has no provider for the requested algorithm name; other exceptions
         * propagate.
         */
        @JvmStatic
        fun sha256Digest(signature: Signature): ByteArray? {
            return try {
                // A fresh `MessageDigest` is obtained per call, so no digest state is shared
                // between callers or threads.
                MessageDigest.getInstance("SHA256").digest(signature.toByteArray())
            } catch (e: NoSuchAlgorithmException) {
                null
            }
        }

        /**
         * Shows four full-width buttons that open the sheet controller with the numbers 1 to 4.
         * The controller comes from the caller, so this preview does not own the sheet.
         */
        @JvmStatic
        @Composable
        fun BottomSheetButtonsPreview(controller: BottomSheetController) {
            // Click callbacks run outside composition, so the suspend `show` call needs a scope.
            // This one is cancelled automatically when the preview leaves composition.
            val coroutineScope = rememberCoroutineScope()
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Bottom Sheet Buttons")
                // Each button passes a different literal to `show` and a different content slot.
                // The four calls are otherwise identical, so adding a fifth means copying one
                // block and changing both values.
                BottomSheetButton(
                    onClick = { coroutineScope.launch { controller.show(1) } },
                    modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                    content = GallerySlots.firstSheetButtonContent,
                )
                BottomSheetButton(
                    onClick = { coroutineScope.launch { controller.show(2) } },
                    modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                    content = GallerySlots.secondSheetButtonContent,
                )
                BottomSheetButton(
                    onClick = { coroutineScope.launch { controller.show(3) } },
                    modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                    content = GallerySlots.thirdSheetButtonContent,
                )
                BottomSheetButton(
                    onClick = { coroutineScope.launch { controller.show(4) } },
                    modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                    content = GallerySlots.fourthSheetButtonContent,
                )
            }
        }

        /**
         * Draws a list row whose whole area is clickable and carries a trailing checkbox. The
         * checked value is owned by the caller, which must flip it in `onClick` for the box to
         * change.
         */
        @JvmStatic
        @Composable
        fun CheckboxListItem(
            modifier: Modifier = Modifier,
            enabled: Boolean,
            checked: Boolean,
            supportingText: String? = null,
            interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
            onClick: () -> Unit,
        ) {
            val spacing = LocalSpacing.current
            ListItemRow(
                modifier = modifier
                    .clickable(enabled = enabled, onClick = onClick)
                    .padding(start = spacing.small, top = spacing.medium, end = spacing.medium, bottom = spacing.medium),
                content = { CheckboxListItemText(modifier = modifier, text = supportingText) },
                trailingContent = {
                    AppCheckbox(
                        checked = checked,
                        enabled = enabled,
                        interactionSource = interactionSource,
                        onCheckedChange = null,
                    )
                },
            )
        }

        /**
         * Shows two interactive checkboxes, one starting checked and one unchecked, followed by
         * disabled checked and unchecked boxes with no-op callbacks.
         */
        @JvmStatic
        @Composable
        fun CheckboxesPreview() {
            val checkedState = remember { mutableStateOf(true) }
            val uncheckedState = remember { mutableStateOf(false) }
            Column(
                Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Checkbox")
                // The callback stores the new value it is given, so each interactive box follows
                // its own remembered state independently.
                AppCheckbox(checked = checkedState.value, onCheckedChange = { checkedState.value = it })
                AppCheckbox(checked = uncheckedState.value, onCheckedChange = { uncheckedState.value = it })
                AppCheckbox(checked = true, enabled = false, onCheckedChange = {})
                AppCheckbox(checked = false, enabled = false, onCheckedChange = {})
            }
        }

        /**
         * Shows seven chips: three interactive ones followed by four fixed selected variants with
         * and without leading or trailing icons.
         */
        @JvmStatic
        @Composable
        fun ChipsPreview() {
            val icon = R.drawable.illustration_16
            val closeIcon = R.drawable.close_16
            Column(
                Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // One state object backs all three interactive chips, so tapping any of them
                // toggles the selection of all three together.
                val includeSelectedState = remember { mutableStateOf(false) }
                SectionHeader("Chips")
                Chip(
                    text = "Chip default",
                    isSelected = includeSelectedState.value,
                    onClick = { includeSelectedState.value = !includeSelectedState.value },
                )
                Chip(
                    text = "Chip default dismissable",
                    trailingIconResId = closeIcon,
                    isSelected = includeSelectedState.value,
                    onClick = { includeSelectedState.value = !includeSelectedState.value },
                )
                Chip(
                    text = "Icon Chip",
                    leadingIconResId = icon,
                    isSelected = includeSelectedState.value,
                    onClick = { includeSelectedState.value = !includeSelectedState.value },
                )
                // These chips pass `isSelected = true` with an empty `onClick`, so they always
                // show the selected look and tapping them changes nothing.
                Chip(text = "Chip selected", isSelected = true, onClick = {})
                Chip(text = "Chip selected dismissable", trailingIconResId = closeIcon, isSelected = true, onClick = {})
                Chip(text = "Icon chip selected", leadingIconResId = icon, isSelected = true, onClick = {})
                Chip(
                    text = "Icon chip selected dismissable",
                    leadingIconResId = icon,
                    trailingIconResId = closeIcon,
                    isSelected = true,
                    onClick = {},
                )
            }
        }

        /**
         * Three outline buttons trigger three dialog layouts through one remembered `DialogState`,
         * and the dialog is composed below them only while its visibility state is true.
         */
        @JvmStatic
        @Composable
        fun DialogsPreview() {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val initialData = DialogData()
                // `remember` builds the state object once, and `apply` fills its `data` and
                // `isVisible` holders right after construction, so both exist before the first
                // read below.
                val viewModel = remember {
                    DialogState().apply {
                        data = mutableStateOf(initialData)
                        isVisible = mutableStateOf(false)
                    }
                }
                SectionHeader("Dialogs")
                val style = ButtonType.OutlineSmall
                OutlineActionButton(
                    config = ButtonProperties("Click me to show dialog w/ Icon", style),
                    onClick = { viewModel.showWithIcon() },
                )
                OutlineActionButton(
                    config = ButtonProperties("Click me to show dialog w/o Icon", style),
                    onClick = { viewModel.showWithoutIcon() },
                )
                OutlineActionButton(
                    config = ButtonProperties("Click me to show dialog w/ single action", style),
                    onClick = { viewModel.showSingleAction() },
                )
                // Reading `isVisible.value` here subscribes this composable to it. When the state
                // flips, the column recomposes and the dialog appears or disappears with the
                // current `data` value.
                if (viewModel.isVisible.value) {
                    AppDialog(data = viewModel.data.value)
                }
            }
        }

        /**
         * Starts the screen as an activity for result with request code 20, so the result comes
         * back to the fragment's `onActivityResult` under that code.
         */
        @JvmStatic
        fun openAvailableSoonScreen(fragment: Fragment, documents: ArrayList<Int>) {
            val intent = Intent(fragment.activity, AvailableSoonActivity::class.java)
            // The ids are copied into a new list before being put in the intent, so later changes
            // to the caller's list do not reach the extra.
            val arrayId: ArrayList<Int> = ArrayList<Int>()
            arrayId.addAll(documents)
            intent.putIntegerArrayListExtra("documents", arrayId)
            // Besides the id list, the intent carries a selected-tab string and a flag for showing
            // global navigation; the receiving activity reads these keys.
            intent.putExtra("ARG_SELECTED_TAB", "LIBRARY")
            intent.putExtra("ARG_SHOW_GLOBALNAV", true)
            fragment.startActivityForResult(intent, 20)
        }

        /**
         * Shows the default and `BOLD` thickness of both divider orientations, each pair inside a
         * fixed-size box so the lines have bounds to stretch across.
         */
        @JvmStatic
        @Composable
        fun DividersPreview() {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Dividers")
                SubHeader("Horizontal Dividers")
                // The fixed 100 dp height with 16 dp padding gives the horizontal lines a known
                // area, and `spacedBy(16.dp)` keeps them apart.
                Column(
                    Modifier.fillMaxWidth().height(100.dp).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    HorizontalDividerLine()
                    HorizontalDividerLine(thickness = DividerThickness.BOLD)
                }
                SubHeader("Vertical Dividers")
                // The same fixed height gives the vertical lines something to fill, since they
                // would have no height of their own otherwise. `SpaceEvenly` places the two apart.
                Row(
                    Modifier.fillMaxWidth().height(100.dp).padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    VerticalDividerLine()
                    VerticalDividerLine(thickness = DividerThickness.BOLD)
                }
            }
        }

        /**
         * Four dropdown buttons of different styles share one item list, and each selection is
         * reported through the snackbar manager from the composition locals.
         */
        @JvmStatic
        @Composable
        fun DropdownPreview() {
            val snackbarController = LocalSnackbarManager.current
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val coroutineScope = rememberCoroutineScope()
                // The three options are kept in remembered state, so every button reads the same
                // list, and one state write would update all four.
                val dropdownItemsFlow = remember {
                    mutableStateOf(
                        listOf(
                            MenuItemData(text = "Option 1"),
                            MenuItemData(text = "Option 2"),
                            MenuItemData(text = "Option 3"),
                        )
                    )
                }
                SectionHeader("Drop Down buttons")
                FilledDropdownButton(
                    config = ButtonProperties("Select an option", ButtonType.FilledLarge),
                    items = dropdownItemsFlow.value,
                    onItemSelected = { item, _ -> coroutineScope.launch { snackbarController.showSelection(item) } },
                )
                FilterDropdownButton(
                    config = ButtonProperties("Select an option", ButtonType.Filter),
                    items = dropdownItemsFlow.value,
                    onItemSelected = { item, _ -> coroutineScope.launch { snackbarController.showSelection(item) } },
                )
                OutlineDropdownButton(
                    config = ButtonProperties("Select an option", ButtonType.OutlineLarge),
                    items = dropdownItemsFlow.value,
                    onItemSelected = { item, _ -> coroutineScope.launch { snackbarController.showSelection(item) } },
                )
                TextDropdownButton(
                    config = ButtonProperties("Select an option", ButtonType.Text),
                    items = dropdownItemsFlow.value,
                    onItemSelected = { item, _ -> coroutineScope.launch { snackbarController.showSelection(item) } },
                )
            }
        }

        /**
         * Stacks filled buttons in small and large sizes, then destructive, disabled, loading,
         * unlabelled loading and icon variants of the large size, all with no-op clicks.
         */
        @JvmStatic
        @Composable
        fun FilledButtonsPreview() {
            val buttonModifier = Modifier.padding(bottom = LocalSpacing.current.extraSmall)
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Filled Buttons")
                val small = ButtonType.FilledSmall
                val large = ButtonType.FilledLarge
                // Only these two rows compare the sizes. Every later variant except "Destructive
                // Small" uses the large style.
                FilledActionButton(modifier = buttonModifier, config = ButtonProperties("Small", small), onClick = {})
                FilledActionButton(modifier = buttonModifier, config = ButtonProperties("Large", large), onClick = {})
                FilledActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Destructive Large", large, isDestructive = true),
                    onClick = {},
                )
                FilledActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Destructive Small", small, isDestructive = true),
                    onClick = {},
                )
                FilledActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Disabled", large, isEnabled = false),
                    onClick = {},
                )
                FilledActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Loading", large, isLoading = true),
                    onClick = {},
                )
                FilledActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties(buttonType = large, isLoading = true),
                    onClick = {},
                )
                FilledActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Icon", large, leadingIcon = R.drawable.info_24),
                    onClick = {},
                )
            }
        }

        /**
         * Shows the filter-style button in the same sequence of flag variants as the text buttons:
         * plain, destructive, disabled, loading, unlabelled loading and icon.
         */
        @JvmStatic
        @Composable
        fun FilterButtonsPreview() {
            val buttonModifier = Modifier.padding(bottom = LocalSpacing.current.extraSmall)
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Filter Buttons")
                val style = ButtonType.Filter
                FilterActionButton(modifier = buttonModifier, config = ButtonProperties("Filter Button", style), onClick = {})
                FilterActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Destructive", style, isDestructive = true),
                    onClick = {},
                )
                FilterActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Disabled", style, isEnabled = false),
                    onClick = {},
                )
                FilterActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Loading", style, isLoading = true),
                    onClick = {},
                )
                FilterActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties(buttonType = style, isLoading = true),
                    onClick = {},
                )
                FilterActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Icon", style, leadingIcon = R.drawable.info_24),
                    onClick = {},
                )
            }
        }

        /**
         * Section title used by every preview: the theme's `displaySmall` style in the primary
         * colour, centred and underlined to set it apart from `SubHeader`.
         */
        @JvmStatic
        @Composable
        fun SectionHeader(text: String) {
            val style = LocalAppTypography.current.displaySmall
            val color = LocalAppColors.current.primary
            Text(
                text = text,
                color = color,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = style,
            )
        }

        /**
         * The largest preview. It has filled, outline, standard and standard-outline rows, rating
         * rows and filter rows, and each toggleable button owns a separate remembered boolean so
         * taps never affect a neighbour.
         */
        @JvmStatic
        @Composable
        fun IconButtonsPreview() {
            Column(
                Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Icon Buttons")
                SubHeader("Filled Icon Buttons")
                // `SpaceEvenly` spreads the four filled buttons across the row: primary enabled
                // and disabled, then secondary enabled and disabled.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    FilledIconButton(
                        config = IconButtonProperties(IconButtonType.FilledPrimary, R.drawable.add_24),
                        onClick = {},
                    )
                    FilledIconButton(
                        config = IconButtonProperties(IconButtonType.FilledPrimary, R.drawable.add_24, isEnabled = false),
                        onClick = {},
                    )
                    FilledIconButton(
                        config = IconButtonProperties(IconButtonType.FilledSecondary, R.drawable.add_24),
                        onClick = {},
                    )
                    FilledIconButton(
                        config = IconButtonProperties(IconButtonType.FilledSecondary, R.drawable.add_24, isEnabled = false),
                        onClick = {},
                    )
                }
                SubHeader("Outline Icon Buttons")
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    OutlineIconButton(
                        config = IconButtonProperties(IconButtonType.OutlinePrimary, R.drawable.add_24),
                        onClick = {},
                    )
                    OutlineIconButton(
                        config = IconButtonProperties(IconButtonType.OutlinePrimary, R.drawable.add_24, isEnabled = false),
                        onClick = {},
                    )
                    OutlineIconButton(
                        config = IconButtonProperties(IconButtonType.OutlineSecondary, R.drawable.add_24),
                        onClick = {},
                    )
                    OutlineIconButton(
                        config = IconButtonProperties(IconButtonType.OutlineSecondary, R.drawable.add_24, isEnabled = false),
                        onClick = {},
                    )
                }
                SubHeader("Standard Icon Buttons")
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    // The first of these starts inactive and the second starts active, so both
                    // icon states are visible before any tap. Each click flips only its own value.
                    val standardOnState = remember { mutableStateOf(false) }
                    val standardOffState = remember { mutableStateOf(true) }
                    StandardIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Standard24,
                            R.drawable.save_off_24,
                            activeIcon = R.drawable.save_on_24,
                            isActive = standardOnState.value,
                        ),
                        onClick = { standardOnState.value = !standardOnState.value },
                    )
                    StandardIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Standard24,
                            R.drawable.save_off_24,
                            activeIcon = R.drawable.save_on_24,
                            isActive = standardOffState.value,
                        ),
                        onClick = { standardOffState.value = !standardOffState.value },
                    )
                    // The disabled sample passes no `isActive`, so it uses the parameter default,
                    // and its click handler does nothing.
                    StandardIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Standard24,
                            R.drawable.save_off_24,
                            activeIcon = R.drawable.save_on_24,
                            isEnabled = false,
                        ),
                        onClick = {},
                    )
                }
                // Repeats the 24 dp row with the 16 dp type and icons. Its states are declared
                // inside this row's lambda, so they are separate from the 24 dp row's.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    val standardOnState_16 = remember { mutableStateOf(false) }
                    val standardOffState_16 = remember { mutableStateOf(true) }
                    StandardIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Standard16,
                            R.drawable.save_off_16,
                            activeIcon = R.drawable.save_on_16,
                            isActive = standardOnState_16.value,
                        ),
                        onClick = { standardOnState_16.value = !standardOnState_16.value },
                    )
                    StandardIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Standard16,
                            R.drawable.save_off_16,
                            activeIcon = R.drawable.save_on_16,
                            isActive = standardOffState_16.value,
                        ),
                        onClick = { standardOffState_16.value = !standardOffState_16.value },
                    )
                    StandardIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Standard16,
                            R.drawable.save_off_16,
                            activeIcon = R.drawable.save_on_16,
                            isEnabled = false,
                        ),
                        onClick = {},
                    )
                }
                SubHeader("Standard Outline Icon Buttons")
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    // In both outline rows the disabled button sits between the two toggles rather
                    // than at the end, unlike the standard rows above.
                    val outlineOnState = remember { mutableStateOf(false) }
                    val outlineOffState = remember { mutableStateOf(true) }
                    StandardOutlineIconButton(
                        config = IconButtonProperties(
                            IconButtonType.StandardOutline24,
                            R.drawable.save_off_24,
                            activeIcon = R.drawable.save_on_24,
                            isActive = outlineOnState.value,
                        ),
                        onClick = { outlineOnState.value = !outlineOnState.value },
                    )
                    StandardOutlineIconButton(
                        config = IconButtonProperties(
                            IconButtonType.StandardOutline24,
                            R.drawable.save_off_24,
                            activeIcon = R.drawable.save_on_24,
                            isEnabled = false,
                        ),
                        onClick = {},
                    )
                    StandardOutlineIconButton(
                        config = IconButtonProperties(
                            IconButtonType.StandardOutline24,
                            R.drawable.save_off_24,
                            activeIcon = R.drawable.save_on_24,
                            isActive = outlineOffState.value,
                        ),
                        onClick = { outlineOffState.value = !outlineOffState.value },
                    )
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    val outlineOnState_16 = remember { mutableStateOf(false) }
                    val outlineOffState_16 = remember { mutableStateOf(true) }
                    StandardOutlineIconButton(
                        config = IconButtonProperties(
                            IconButtonType.StandardOutline16,
                            R.drawable.save_off_16,
                            activeIcon = R.drawable.save_on_16,
                            isActive = outlineOnState_16.value,
                        ),
                        onClick = { outlineOnState_16.value = !outlineOnState_16.value },
                    )
                    StandardOutlineIconButton(
                        config = IconButtonProperties(
                            IconButtonType.StandardOutline16,
                            R.drawable.save_off_16,
                            activeIcon = R.drawable.save_on_16,
                            isEnabled = false,
                        ),
                        onClick = {},
                    )
                    StandardOutlineIconButton(
                        config = IconButtonProperties(
                            IconButtonType.StandardOutline16,
                            R.drawable.save_off_16,
                            activeIcon = R.drawable.save_on_16,
                            isActive = outlineOffState_16.value,
                        ),
                        onClick = { outlineOffState_16.value = !outlineOffState_16.value },
                    )
                }
                SubHeader("Rating Icon Button")
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    // Both rating buttons toggle on click. The second starts active, so one empty
                    // and one filled star show initially, even though neither is disabled.
                    val ratingState = remember { mutableStateOf(false) }
                    val ratingStateDisabled = remember { mutableStateOf(true) }
                    RatingIconButton(
                        config = IconButtonProperties(
                            IconButtonType.RatingPrimary,
                            R.drawable.star_empty_16,
                            activeIcon = R.drawable.star_filled_16,
                            isActive = ratingState.value,
                        ),
                        onClick = { ratingState.value = !ratingState.value },
                    )
                    RatingIconButton(
                        config = IconButtonProperties(
                            IconButtonType.RatingPrimary,
                            R.drawable.star_empty_16,
                            activeIcon = R.drawable.star_filled_16,
                            isActive = ratingStateDisabled.value,
                        ),
                        onClick = { ratingStateDisabled.value = !ratingStateDisabled.value },
                    )
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    val secondaryRatingState = remember { mutableStateOf(false) }
                    val secondaryRatingSelectedState = remember { mutableStateOf(true) }
                    RatingIconButton(
                        config = IconButtonProperties(
                            IconButtonType.RatingSecondary,
                            R.drawable.star_empty_16,
                            activeIcon = R.drawable.star_filled_16,
                            isActive = secondaryRatingState.value,
                        ),
                        onClick = { secondaryRatingState.value = !secondaryRatingState.value },
                    )
                    RatingIconButton(
                        config = IconButtonProperties(
                            IconButtonType.RatingSecondary,
                            R.drawable.star_empty_16,
                            activeIcon = R.drawable.star_filled_16,
                            isActive = secondaryRatingSelectedState.value,
                        ),
                        onClick = { secondaryRatingSelectedState.value = !secondaryRatingSelectedState.value },
                    )
                }
                SubHeader("Filter Icon Button")
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    // The filter buttons all carry a badge with the text "1" and a matching
                    // description. The middle one is disabled and the outer two toggle their own
                    // active state.
                    val filterState = remember { mutableStateOf(false) }
                    val filterSelectedState = remember { mutableStateOf(true) }
                    FilterIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Filter,
                            R.drawable.filter_24,
                            isActive = filterState.value,
                        ),
                        badge = BadgeData("1", "1 filter applied"),
                        onClick = { filterState.value = !filterState.value },
                    )
                    FilterIconButton(
                        config = IconButtonProperties(IconButtonType.Filter, R.drawable.filter_24, isEnabled = false),
                        badge = BadgeData("1", "1 filter applied"),
                        onClick = {},
                    )
                    FilterIconButton(
                        config = IconButtonProperties(
                            IconButtonType.Filter,
                            R.drawable.filter_24,
                            isActive = filterSelectedState.value,
                        ),
                        badge = BadgeData("1", "1 filter applied"),
                        onClick = { filterSelectedState.value = !filterSelectedState.value },
                    )
                }
            }
        }

        /**
         * Shows basic, navigation, icon, radio and checkbox list items. Its two booleans are
         * shared between the radio and checkbox sections, so toggling a radio item also changes
         * the checkbox bound to the same state.
         */
        @JvmStatic
        @Composable
        fun ListItemsPreview() {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val isSelected = remember { mutableStateOf(false) }
                val isSelectedNonDefault = remember { mutableStateOf(true) }
                SectionHeader("List Item")
                SubHeader("Basic List Item")
                BasicListItem(title = "Title", onClick = {})
                // The boolean in `SupportingTextData` is the only difference between this item and
                // the next, which lets the two renderings be compared side by side.
                BasicListItem(
                    title = "Title",
                    supportingText = SupportingTextData("Supporting Text", true),
                    onClick = {},
                )
                BasicListItem(
                    title = "Title",
                    supportingText = SupportingTextData("Supporting Text", false),
                    onClick = {},
                )
                // Uses a long supporting string to show how the basic item lays out text that does
                // not fit on one line.
                BasicListItem(
                    title = "Title",
                    supportingText = SupportingTextData(
                        "Supporting Text Lorem Ipsum some really really really long display text  to show here",
                        false
                    ),
                    onClick = {},
                )
                SubHeader("Navigation List Item")
                NavigationListItem(title = "Title", onClick = {})
                NavigationListItem(
                    title = "Title",
                    supportingText = "Lorem Ipsum Some Really Long Supporting Text to Display Here I Don't Know.",
                    onClick = {},
                )
                SubHeader("Icon List Item")
                IconListItem(title = "Title", iconResId = R.drawable.settings_24, onClick = {})
                SubHeader("Radio Button List Item")
                // Both enabled radio items flip their state on click, so a selected radio here can
                // be deselected, unlike a grouped radio button.
                RadioButtonListItem(
                    enabled = true,
                    selected = isSelected.value,
                    title = "Radio Button",
                    onClick = { isSelected.value = !isSelected.value },
                )
                RadioButtonListItem(
                    enabled = true,
                    selected = isSelectedNonDefault.value,
                    title = "Radio Button",
                    supportingText = "Supporting line text lorem ipsum dolor sit amet, consectetur...",
                    onClick = { isSelectedNonDefault.value = !isSelectedNonDefault.value },
                )
                RadioButtonListItem(
                    enabled = false,
                    selected = false,
                    title = "Radio Button",
                    supportingText = "Supporting line text",
                    onClick = {},
                )
                SubHeader("CheckBoxListItem")
                // `isSelected` is the same state the first radio item uses, so this checkbox and
                // that radio always show the same value.
                CheckboxListItem(
                    enabled = true,
                    checked = isSelected.value,
                    onClick = { isSelected.value = !isSelected.value },
                )
                CheckboxListItem(
                    enabled = true,
                    checked = isSelectedNonDefault.value,
                    supportingText = "Supporting text line lorem ipsum dolor sit amet, something really long here",
                    onClick = { isSelectedNonDefault.value = !isSelectedNonDefault.value },
                )
                // Disabled and fixed unchecked, with an empty callback, to show the disabled
                // styling with supporting text.
                CheckboxListItem(
                    enabled = false,
                    checked = false,
                    supportingText = "Supporting text line lorem ipsum dolor sit amet, something really long here",
                    onClick = {},
                )
            }
        }

        /**
         * Shows four menu items: two with text taken from the sample list, with and without icons,
         * and two with fixed text and a single icon each.
         */
        @JvmStatic
        @Composable
        fun MenuItemsPreview() {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Menu Items")
                val words = SampleData.items
                var firstWordIndex = 0
                // Each counter starts at 0 and take(1) reads a single word, so both texts are the
                // first word of SampleData.items. An empty list makes the modulo throw ArithmeticException.
                val text1 = sequenceOf(
                    generateSequence { words[firstWordIndex++ % words.size] }.take(1).joinToString(" ")
                ).joinToString()
                MenuItem(item = MenuItemData(text = text1), onClick = {})
                // This counter is separate from the first, so the second text also starts at index
                // 0 of the sample list.
                var secondWordIndex = 0
                val text2 = sequenceOf(
                    generateSequence { words[secondWordIndex++ % words.size] }.take(1).joinToString(" ")
                ).joinToString()
                MenuItem(
                    item = MenuItemData(
                        text = text2,
                        leadingIconRes = R.drawable.info_24,
                        trailingIconRes = R.drawable.check_24,
                    ),
                    onClick = {},
                )
                // This item and the next each pass one icon, leading in this one and trailing in
                // the next, so either slot can be seen on its own.
                MenuItem(
                    item = MenuItemData(text = "More like this", leadingIconRes = R.drawable.thumbs_up_24),
                    onClick = {},
                )
                MenuItem(
                    item = MenuItemData(text = "menu item", trailingIconRes = R.drawable.arrow_forward_24),
                    onClick = {},
                )
            }
        }

        /**
         * Mirrors the filled-button sequence with the outline small and large styles: sizes,
         * destructive, disabled, loading, unlabelled loading and icon.
         */
        @JvmStatic
        @Composable
        fun OutlineButtonsPreview() {
            val buttonModifier = Modifier.padding(bottom = LocalSpacing.current.extraSmall)
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Outline Buttons")
                val small = ButtonType.OutlineSmall
                val large = ButtonType.OutlineLarge
                OutlineActionButton(modifier = buttonModifier, config = ButtonProperties("Small", small), onClick = {})
                OutlineActionButton(modifier = buttonModifier, config = ButtonProperties("Large", large), onClick = {})
                OutlineActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Destructive Large", large, isDestructive = true),
                    onClick = {},
                )
                OutlineActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Destructive Small", small, isDestructive = true),
                    onClick = {},
                )
                OutlineActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Disabled", large, isEnabled = false),
                    onClick = {},
                )
                OutlineActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Loading", large, isLoading = true),
                    onClick = {},
                )
                OutlineActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties(buttonType = large, isLoading = true),
                    onClick = {},
                )
                OutlineActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Icon", large, leadingIcon = R.drawable.info_24),
                    onClick = {},
                )
            }
        }

        /** Sets the paint alpha from a fraction clamped to 0..1; NaN leaves it unchanged. */
        @JvmStatic
        fun setAlphaFraction(paint: TextPaint, fraction: Float) {
            // A NaN input returns early, leaving the paint's alpha untouched, because NaN would
            // fail both range checks and could not be rounded to a meaningful value.
            if (!fraction.isNaN()) {
                var value = fraction
                if (value < 0.0f) {
                    value = 0.0f
                }
                // The clamped fraction is scaled to 0..255 and rounded. For example, 0.5 gives
                // `round(127.5)` = 128, 1.5 is clamped to 1.0 and gives 255, and -0.2 becomes 0.
                paint.alpha = Math.round((if (value > 1.0f) 1.0f else value) * 255.0f)
            }
        }

        /**
         * One button animates a progress value that drives the first linear and first circular
         * bar. The other bars are fixed at 0, 0.5 and 1 for comparison.
         */
        @JvmStatic
        @Composable
        fun ProgressIndicatorsPreview() {
            // Starts at 0, so the animated bars are empty until the first tap. After a run
            // finishes they stay at 1.0.
            val idleProgress = remember { mutableFloatStateOf(0.0f) }
            val scope = rememberCoroutineScope()
            Column(
                Modifier.fillMaxWidth().padding(LocalSpacing.current.extraSmall),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Progress Indicators")
                FilledActionButton(
                    config = ButtonProperties("Tap to Load Progress", ButtonType.FilledLarge),
                    onClick = { scope.launch { animateProgress { idleProgress.floatValue = it } } },
                )
                LinearProgressBar(progress = idleProgress.floatValue)
                LinearProgressBar(progress = 0.0f)
                LinearProgressBar(progress = 0.5f)
                LinearProgressBar(progress = 1.0f)
                CircularProgressBar(progress = idleProgress.floatValue)
                CircularProgressBar(progress = 0.0f)
                CircularProgressBar(progress = 0.5f)
                CircularProgressBar(progress = 1.0f)
            }
        }

        /**
         * Shows the promo button in the filled small and large styles only, with no-op clicks.
         */
        @JvmStatic
        @Composable
        fun PromoButtonsPreview() {
            val buttonModifier = Modifier.padding(bottom = LocalSpacing.current.extraSmall)
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Promo Buttons")
                PromoActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Small", ButtonType.FilledSmall),
                    onClick = {},
                )
                PromoActionButton(
                    modifier = buttonModifier,
                    config = ButtonProperties("Large", ButtonType.FilledLarge),
                    onClick = {},
                )
            }
        }

        /**
         * Shows two toggleable radio buttons, one starting unselected and one selected, and a
         * disabled one.
         */
        @JvmStatic
        @Composable
        fun RadioButtonsPreview() {
            val isSelected = remember { mutableStateOf(false) }
            val isSelectedNonDefault = remember { mutableStateOf(true) }
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Radio Button")
                AppRadioButton(selected = isSelected.value, onClick = { isSelected.value = !isSelected.value })
                AppRadioButton(
                    selected = isSelectedNonDefault.value,
                    onClick = { isSelectedNonDefault.value = !isSelectedNonDefault.value },
                )
                // The disabled button passes no `selected`, so it uses the parameter default, and
                // its click does nothing.
                AppRadioButton(enabled = false, onClick = {})
            }
        }

        /** Builds a rect from a packed offset and a packed size. */
        @JvmStatic
        fun rectOf(offset: Long, size: Long): Rect {
            // The high 32 bits of `offset` hold the raw float bits of x and the low 32 bits hold
            // y. `intBitsToFloat` reinterprets each half's bit pattern rather than converting the
            // integer value.
            val xBits = (offset shr 32).toInt()
            val left = java.lang.Float.intBitsToFloat(xBits)
            val yBits = (offset and 0xffffffffL).toInt()
            val top = java.lang.Float.intBitsToFloat(yBits)
            // `size` uses the same packing for width and height. Right is width plus x and bottom
            // is height plus y, so x=10, y=20, width=30, height=40 gives `Rect(10, 20, 40, 60)`.
            val right = java.lang.Float.intBitsToFloat((size shr 32).toInt()) + java.lang.Float.intBitsToFloat(xBits)
            val bottom = java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt()) + java.lang.Float.intBitsToFloat(yBits)
            return Rect(left, top, right, bottom)
        }

        /**
         * Renders the prebuilt gallery content slot inside `AppTheme`, so it gets the theme's
         * composition locals even when nothing above provides them.
         */
        @JvmStatic
        @Composable
        fun SearchPreview() {
            AppTheme(content = GallerySlots.galleryContent)
        }

        /**
         * Looks up one attribute in the platform's activity animation style and returns its
         * resource id, or -1 when the style does not define that attribute.
         */
        @JvmStatic
        fun getAnimationResourceId(attr: Int, context: Context): Int {
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            // The typed array is recycled only after the id has been read from it. Reading after
            // `recycle` is not allowed, and skipping `recycle` keeps the array from being reused.
            array.recycle()
            return resourceId
        }

        /**
         * Four equal 100 dp boxes in the primary colour are clipped with the small, medium, large
         * and extra-large theme shapes, so only their corners differ.
         */
        @JvmStatic
        @Composable
        fun ShapesPreview() {
            Column(
                Modifier.fillMaxWidth().padding(LocalSpacing.current.small),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Shapes")
                SubHeader("Small")
                // `clip` comes before `background`, so the fill is cut to the shape. With the
                // order reversed the background would be drawn as a plain square.
                Box(Modifier.size(100.dp).clip(LocalAppShapes.current.small).background(LocalAppColors.current.primary))
                SubHeader("Medium")
                Box(Modifier.size(100.dp).clip(LocalAppShapes.current.medium).background(LocalAppColors.current.primary))
                SubHeader("Large")
                Box(Modifier.size(100.dp).clip(LocalAppShapes.current.large).background(LocalAppColors.current.primary))
                SubHeader("Extra Large")
                Box(Modifier.size(100.dp).clip(LocalAppShapes.current.extraLarge).background(LocalAppColors.current.primary))
            }
        }

        /**
         * Shows four sliders at fixed values: continuous and stepped, each enabled and disabled.
         * No value callbacks are passed here.
         */
        @JvmStatic
        @Composable
        fun SlidersPreview() {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Sliders")
                AppSlider(value = 0.8f)
                // `steps = 9` is passed only to the stepped samples, so they can be compared with
                // the continuous sliders at 0.8 and 0.25.
                AppSlider(value = 0.4f, steps = 9)
                AppSlider(value = 0.25f, enabled = false)
                AppSlider(value = 0.2f, enabled = false, steps = 9)
            }
        }

        /**
         * Shows the same message four times: plain, with an action button, with a dismiss
         * callback, and with both.
         */
        @JvmStatic
        @Composable
        fun SnackbarsPreview() {
            Column(
                Modifier.fillMaxWidth().padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Snackbars")
                AppSnackbar(data = SnackbarProperties("Single line snackbar"))
                AppSnackbar(data = SnackbarProperties("Single line snackbar", actionButtonProperty = ActionButtonProperty(onClick = {})))
                AppSnackbar(data = SnackbarProperties("Single line snackbar", onDismiss = {}))
                // The action and dismiss values are passed positionally here, in the same order
                // the two named calls above use, with an action button second and a dismiss lambda
                // third.
                AppSnackbar(data = SnackbarProperties("Single line snackbar", ActionButtonProperty(onClick = {}), {}))
            }
        }

        /**
         * The segmented buttons: a dual and a triple segment row, each without and with an icon;
         * every row keeps its own selection.
         */
        @JvmStatic
        @Composable
        fun SegmentedButtonsPreview() {
            val dualSelection = remember { mutableIntStateOf(0) }
            val dualIconSelection = remember { mutableIntStateOf(0) }
            val tripleSelection = remember { mutableIntStateOf(0) }
            val tripleIconSelection = remember { mutableIntStateOf(0) }
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeader("Segmented Buttons")
                SubHeader("Dual Segment")
                // The arguments are a modifier, the segment labels, the current selection value,
                // an optional icon resource or null, and a callback that writes the new value back
                // to this row's own state.
                SegmentedButtonsKt.SegmentedButtonRow(Modifier, listOf("Favorites", "Trending"), dualSelection.intValue, null) { dualSelection.intValue = it }
                SegmentedButtonsKt.SegmentedButtonRow(Modifier, listOf("Songs", "Podcasts"), dualIconSelection.intValue, R.drawable.star_filled_16) { dualIconSelection.intValue = it }
                SubHeader("Triple Segment")
                SegmentedButtonsKt.SegmentedButtonRow(Modifier, listOf("Favorites", "Trending", "Saved"), tripleSelection.intValue, null) { tripleSelection.intValue = it }
                SegmentedButtonsKt.SegmentedButtonRow(Modifier, listOf("Songs", "Albums", "Podcasts"), tripleIconSelection.intValue, R.drawable.circle_check_on_24) { tripleIconSelection.intValue = it }
            }
        }

        /**
         * Second-level title: the theme's `headlineSmall` style in the primary colour and centred,
         * without the underline `SectionHeader` adds, so the two levels are easy to tell apart.
         */
        @JvmStatic
        @Composable
        fun SubHeader(text: String) {
            val style = LocalAppTypography.current.headlineSmall
            Text(
                text = text,
                color = LocalAppColors.current.primary,
                textAlign = TextAlign.Center,
                style = style,
            )
        }

        /**
         * Shows three switches in one row: an interactive one that starts on, one fixed off, and
         * one fixed on but disabled.
         */
        @JvmStatic
        @Composable
        fun SwitchesPreview() {
            val isChecked = remember { mutableStateOf(true) }
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SectionHeader("Switches")
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each switch has `weight(1.0f)`, so the row's width is split equally into
                    // three and `SpaceEvenly` has no leftover space to distribute.
                    AppSwitch(
                        modifier = Modifier.weight(1.0f),
                        checked = isChecked.value,
                        onCheckedChange = { isChecked.value = it },
                    )
                    AppSwitch(
                        modifier = Modifier.weight(1.0f),
                        checked = false,
                        onCheckedChange = {},
                    )
                    AppSwitch(
                        modifier = Modifier.weight(1.0f),
                        checked = true,
                        enabled = false,
                        onCheckedChange = {},
                    )
                }
            }
        }

    }
}
