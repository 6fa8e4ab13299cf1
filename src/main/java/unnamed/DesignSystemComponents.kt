package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Slider
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solvirel.app.reader0.R

/*
 * The design system's components as the gallery (ComponentGallery's previews) uses them, drawn
 * with Material 3 in the app's theme (LocalAppColors, LocalAppTypography, LocalSpacing). Buttons
 * take a ButtonProperties, icon buttons an IconButtonProperties: disabled or loading buttons take
 * no taps, a loading button shows a spinner (beside its text, if it has one), destructive ones are
 * drawn in the error colour, and an icon button shows its activeIcon while active.
 */

// Buttons

/** The label of an action button: spinner while loading, then the leading icon, text, trailing icon. */
@Composable
private fun ActionButtonContent(config: ButtonProperties, contentColor: Color) {
    if (config.isLoading) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = contentColor, strokeWidth = 2.dp)
    }
    config.leadingIcon?.let { Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp)) }
    config.text?.let {
        Text(
            it,
            modifier = Modifier.padding(horizontal = LocalSpacing.current.extraSmall),
            style = LocalAppTypography.current.labelLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
    config.trailingIcon?.let { Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp)) }
}

private fun ButtonProperties.takesTaps(): Boolean = isEnabled && !isLoading

@Composable
fun FilledActionButton(config: ButtonProperties, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val container = if (config.isDestructive) colors.error else colors.primary
    val content = if (config.isDestructive) colors.onError else colors.onPrimary
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = config.takesTaps(),
        colors = ButtonDefaults.buttonColors(containerColor = container, contentColor = content),
        contentPadding = config.buttonType.contentPadding(),
    ) { ActionButtonContent(config, content) }
}

@Composable
fun OutlineActionButton(config: ButtonProperties, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val content = if (config.isDestructive) colors.error else colors.primary
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = config.takesTaps(),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = content),
        contentPadding = config.buttonType.contentPadding(),
    ) { ActionButtonContent(config, content) }
}

@Composable
fun TextActionButton(config: ButtonProperties, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val content = if (config.isDestructive) colors.error else colors.primary
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = config.takesTaps(),
        colors = ButtonDefaults.textButtonColors(contentColor = content),
    ) { ActionButtonContent(config, content) }
}

/** The filter button: a tonal (secondary container) button. */
@Composable
fun FilterActionButton(config: ButtonProperties, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val content = if (config.isDestructive) colors.error else colors.onSecondaryContainer
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier,
        enabled = config.takesTaps(),
        colors = ButtonDefaults.filledTonalButtonColors(contentColor = content),
        contentPadding = config.buttonType.contentPadding(),
    ) { ActionButtonContent(config, content) }
}

/** The promo button: a filled button in the tertiary (accent) colours. */
@Composable
fun PromoActionButton(config: ButtonProperties, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = config.takesTaps(),
        colors = ButtonDefaults.buttonColors(containerColor = colors.tertiary, contentColor = colors.onTertiary),
        contentPadding = config.buttonType.contentPadding(),
    ) { ActionButtonContent(config, colors.onTertiary) }
}

/** Small buttons are tighter than large ones. */
private fun ButtonType.contentPadding() = when (this) {
    ButtonType.FilledSmall, ButtonType.OutlineSmall -> ButtonDefaults.ButtonWithIconContentPadding
    else -> ButtonDefaults.ContentPadding
}

// Menus and dropdowns

/** One row of a menu: its text with optional leading and trailing icons. */
data class MenuItemData(
    val text: String,
    val leadingIconRes: Int? = null,
    val trailingIconRes: Int? = null,
)

@Composable
fun MenuItem(item: MenuItemData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    DropdownMenuItem(
        text = { Text(item.text, style = LocalAppTypography.current.bodyLarge) },
        onClick = onClick,
        modifier = modifier,
        leadingIcon = item.leadingIconRes?.let { { Icon(painterResource(it), contentDescription = null) } },
        trailingIcon = item.trailingIconRes?.let { { Icon(painterResource(it), contentDescription = null) } },
    )
}

/**
 * A button that opens a menu of [items] below it; choosing one closes the menu and reports the item
 * with its index.
 */
@Composable
private fun DropdownButton(
    items: List<MenuItemData>,
    onItemSelected: (MenuItemData, Int) -> Unit,
    modifier: Modifier,
    button: @Composable (onClick: () -> Unit) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        button { expanded = true }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEachIndexed { index, item ->
                MenuItem(item, onClick = {
                    expanded = false
                    onItemSelected(item, index)
                })
            }
        }
    }
}

@Composable
fun FilledDropdownButton(
    config: ButtonProperties,
    items: List<MenuItemData>,
    onItemSelected: (MenuItemData, Int) -> Unit,
    modifier: Modifier = Modifier,
) = DropdownButton(items, onItemSelected, modifier) { FilledActionButton(config, it) }

@Composable
fun FilterDropdownButton(
    config: ButtonProperties,
    items: List<MenuItemData>,
    onItemSelected: (MenuItemData, Int) -> Unit,
    modifier: Modifier = Modifier,
) = DropdownButton(items, onItemSelected, modifier) { FilterActionButton(config, it) }

@Composable
fun OutlineDropdownButton(
    config: ButtonProperties,
    items: List<MenuItemData>,
    onItemSelected: (MenuItemData, Int) -> Unit,
    modifier: Modifier = Modifier,
) = DropdownButton(items, onItemSelected, modifier) { OutlineActionButton(config, it) }

@Composable
fun TextDropdownButton(
    config: ButtonProperties,
    items: List<MenuItemData>,
    onItemSelected: (MenuItemData, Int) -> Unit,
    modifier: Modifier = Modifier,
) = DropdownButton(items, onItemSelected, modifier) { TextActionButton(config, it) }

// Icon buttons

/** The icon an icon button shows: its activeIcon while active (when it has one), else its icon. */
@Composable
private fun IconButtonIcon(config: IconButtonProperties, tint: Color = Color.Unspecified) {
    val res = if (config.isActive) config.activeIcon ?: config.icon else config.icon
    val size = when (config.buttonType) {
        IconButtonType.Standard16, IconButtonType.StandardOutline16, IconButtonType.RatingPrimary,
        IconButtonType.RatingSecondary -> 16.dp
        else -> 24.dp
    }
    if (tint == Color.Unspecified) {
        Icon(painterResource(res), contentDescription = config.iconDescription, modifier = Modifier.size(size))
    } else {
        Icon(painterResource(res), contentDescription = config.iconDescription, modifier = Modifier.size(size), tint = tint)
    }
}

@Composable
fun FilledIconButton(config: IconButtonProperties, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val secondary = config.buttonType == IconButtonType.FilledSecondary
    androidx.compose.material3.FilledIconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = config.isEnabled,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = if (secondary) colors.secondaryContainer else colors.primary,
            contentColor = if (secondary) colors.onSecondaryContainer else colors.onPrimary,
        ),
    ) { IconButtonIcon(config) }
}

@Composable
fun OutlineIconButton(config: IconButtonProperties, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val secondary = config.buttonType == IconButtonType.OutlineSecondary
    OutlinedIconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = config.isEnabled,
        colors = IconButtonDefaults.outlinedIconButtonColors(
            contentColor = if (secondary) colors.secondary else colors.primary,
        ),
    ) { IconButtonIcon(config) }
}

/** A borderless icon button that toggles between its icon and activeIcon. */
@Composable
fun StandardIconButton(config: IconButtonProperties, onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier, enabled = config.isEnabled) {
        IconButtonIcon(config, if (config.isActive) LocalAppColors.current.primary else Color.Unspecified)
    }
}

@Composable
fun StandardOutlineIconButton(config: IconButtonProperties, onClick: () -> Unit, modifier: Modifier = Modifier) {
    OutlinedIconButton(onClick = onClick, modifier = modifier, enabled = config.isEnabled) {
        IconButtonIcon(config, if (config.isActive) LocalAppColors.current.primary else Color.Unspecified)
    }
}

/** A rating star: drawn in the primary or secondary colour as its type says. */
@Composable
fun RatingIconButton(config: IconButtonProperties, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val tint = if (config.buttonType == IconButtonType.RatingSecondary) colors.secondary else colors.primary
    IconButton(onClick = onClick, modifier = modifier, enabled = config.isEnabled) { IconButtonIcon(config, tint) }
}

/** A badge on an icon button: its short text and what it says for accessibility. */
data class BadgeData(val text: String, val contentDescription: String)

/** A filter icon button; while active (filters applied) it carries [badge]. */
@Composable
fun FilterIconButton(config: IconButtonProperties, badge: BadgeData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    BadgedBox(
        modifier = modifier,
        badge = {
            if (config.isActive) {
                Badge(Modifier.semantics { contentDescription = badge.contentDescription }) { Text(badge.text) }
            }
        },
    ) {
        IconButton(onClick = onClick, enabled = config.isEnabled) {
            IconButtonIcon(config, if (config.isActive) LocalAppColors.current.primary else Color.Unspecified)
        }
    }
}

// Chips and selection controls

@Composable
fun Chip(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIconResId: Int? = null,
    trailingIconResId: Int? = null,
) {
    FilterChip(
        selected = isSelected,
        onClick = onClick,
        label = { Text(text) },
        modifier = modifier,
        leadingIcon = leadingIconResId?.let { { Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp)) } },
        trailingIcon = trailingIconResId?.let { { Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp)) } },
    )
}

/** A checkbox; with a null [onCheckedChange] it takes no taps of its own (its row handles them). */
@Composable
fun AppCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
) {
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
    )
}

@Composable
fun AppSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, enabled = enabled)
}

@Composable
fun AppRadioButton(onClick: () -> Unit, modifier: Modifier = Modifier, selected: Boolean = false, enabled: Boolean = true) {
    RadioButton(selected = selected, onClick = onClick, modifier = modifier, enabled = enabled)
}

/**
 * A slider over 0..1 starting at [value]; the thumb follows the user's drag ([steps] discrete
 * stops between the ends, 0 for a continuous slider) and each new value goes to [onValueChange].
 */
@Composable
fun AppSlider(
    value: Float,
    modifier: Modifier = Modifier,
    steps: Int = 0,
    enabled: Boolean = true,
    onValueChange: (Float) -> Unit = {},
) {
    var current by remember(value) { mutableFloatStateOf(value) }
    Slider(
        value = current,
        onValueChange = {
            current = it
            onValueChange(it)
        },
        modifier = modifier,
        enabled = enabled,
        steps = steps,
    )
}

// Progress and dividers

@Composable
fun LinearProgressBar(progress: Float, modifier: Modifier = Modifier) {
    LinearProgressIndicator(progress = { progress }, modifier = modifier.fillMaxWidth(), color = LocalAppColors.current.primary)
}

@Composable
fun CircularProgressBar(progress: Float, modifier: Modifier = Modifier) {
    CircularProgressIndicator(progress = { progress }, modifier = modifier, color = LocalAppColors.current.primary)
}

/** Divider weights: the design system's 1 dp and 2 dp strokes (see [StrokeWidth]). */
enum class DividerThickness(val width: Dp) {
    REGULAR(1.dp),
    BOLD(2.dp),
}

@Composable
fun HorizontalDividerLine(modifier: Modifier = Modifier, thickness: DividerThickness = DividerThickness.REGULAR) {
    HorizontalDivider(modifier = modifier, thickness = thickness.width, color = LocalAppColors.current.outlineVariant)
}

@Composable
fun VerticalDividerLine(modifier: Modifier = Modifier, thickness: DividerThickness = DividerThickness.REGULAR) {
    VerticalDivider(modifier = modifier, thickness = thickness.width, color = LocalAppColors.current.outlineVariant)
}

// List items

/** A list item's second line; [isSingleLine] cuts it to one line, else it wraps. */
data class SupportingTextData(val text: String, val isSingleLine: Boolean)

/** A list row: [leadingContent], then [content] taking the rest of the width, then [trailingContent]. */
@Composable
fun ListItemRow(
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingContent()
        Box(Modifier.weight(1.0f)) { content() }
        trailingContent()
    }
}

/** A title with an optional supporting line under it. */
@Composable
private fun ListItemTexts(title: String, supportingText: String?, singleLine: Boolean = false) {
    Column {
        Text(title, style = LocalAppTypography.current.bodyLarge, color = LocalAppColors.current.onSurface)
        if (supportingText != null) {
            Text(
                supportingText,
                style = LocalAppTypography.current.bodyMedium,
                color = LocalAppColors.current.onSurfaceVariant,
                maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

private fun Modifier.listItemPadding(spacing: AppSpacing) = padding(horizontal = spacing.medium, vertical = spacing.small)

@Composable
fun BasicListItem(title: String, onClick: () -> Unit, modifier: Modifier = Modifier, supportingText: SupportingTextData? = null) {
    ListItemRow(modifier.clickable(onClick = onClick).listItemPadding(LocalSpacing.current)) {
        ListItemTexts(title, supportingText?.text, supportingText?.isSingleLine ?: false)
    }
}

/** A list item that leads to another screen: it ends in a forward arrow. */
@Composable
fun NavigationListItem(title: String, onClick: () -> Unit, modifier: Modifier = Modifier, supportingText: String? = null) {
    ListItemRow(
        modifier.clickable(onClick = onClick).listItemPadding(LocalSpacing.current),
        trailingContent = { Icon(painterResource(R.drawable.arrow_forward_24), contentDescription = null) },
    ) { ListItemTexts(title, supportingText) }
}

@Composable
fun IconListItem(title: String, iconResId: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    ListItemRow(
        modifier.clickable(onClick = onClick).listItemPadding(LocalSpacing.current),
        leadingContent = { Icon(painterResource(iconResId), contentDescription = null) },
    ) { ListItemTexts(title, null) }
}

/** A row with a radio button; the row takes the taps (the radio button has none of its own). */
@Composable
fun RadioButtonListItem(
    enabled: Boolean,
    selected: Boolean,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
) {
    ListItemRow(
        modifier.clickable(enabled = enabled, onClick = onClick).listItemPadding(LocalSpacing.current),
        trailingContent = { RadioButton(selected = selected, onClick = null, enabled = enabled) },
    ) { ListItemTexts(title, supportingText) }
}

/** The text of a checkbox row; nothing when there is no text. */
@Composable
fun CheckboxListItemText(modifier: Modifier = Modifier, text: String?) {
    if (text != null) {
        Text(text, modifier = modifier, style = LocalAppTypography.current.bodyLarge, color = LocalAppColors.current.onSurface)
    }
}

// Tabs

/**
 * A strip of [tabs] with [selectedIndex] selected: fixed (equal widths) or scrollable; tapping an
 * enabled tab reports its index.
 */
@Composable
fun TabStrip(
    tabs: List<TabProperties>,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    fixed: Boolean = false,
) {
    val tabContent: @Composable () -> Unit = {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onTabSelected(index) },
                enabled = tab.isEnabled,
                text = { Text(tab.title) },
                icon = tab.iconResId?.let { { Icon(painterResource(it), contentDescription = null) } },
            )
        }
    }
    if (fixed) {
        TabRow(selectedTabIndex = selectedIndex, modifier = modifier, tabs = tabContent)
    } else {
        ScrollableTabRow(selectedTabIndex = selectedIndex, modifier = modifier, tabs = tabContent)
    }
}

// Snackbar

/**
 * A snackbar showing [data]'s message, with its action button (on a line of its own if the action
 * says so) and, when it has onDismiss, a close button.
 */
@Composable
fun AppSnackbar(data: SnackbarProperties, modifier: Modifier = Modifier) {
    val action = data.actionButtonProperty
    val onDismiss = data.onDismiss
    Snackbar(
        modifier = modifier.padding(horizontal = LocalSpacing.current.small),
        action = action?.let { { TextButton(onClick = it.onClick) { Text(it.ctaText) } } },
        dismissAction = onDismiss?.let {
            { IconButton(onClick = it) { Icon(painterResource(R.drawable.close_24), contentDescription = null) } }
        },
        actionOnNewLine = action?.isCtaOnNewLine ?: false,
    ) { Text(data.message) }
}

// Top app bars

/** Colour sets of the top app bars: primary on the surface, secondary on the surface variant. */
enum class TopAppBarVariant {
    PRIMARY,
    SECONDARY,
}

/**
 * A top app bar: a back button (calls [onNavigationClick]), the optional [title], the [actions]
 * at the end, and a divider under it when [showDivider].
 */
@Composable
private fun AppTopBar(
    variant: TopAppBarVariant,
    title: String?,
    showDivider: Boolean,
    onNavigationClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    val background = if (variant == TopAppBarVariant.SECONDARY) colors.surfaceVariant else colors.surface
    Column(modifier.fillMaxWidth().background(background)) {
        Row(
            Modifier.fillMaxWidth().height(56.dp).padding(horizontal = LocalSpacing.current.extraSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onNavigationClick) {
                Icon(painterResource(R.drawable.ic_arrow_back_android), contentDescription = null, tint = colors.onSurface)
            }
            Box(Modifier.weight(1.0f)) {
                if (title != null) {
                    Text(
                        title,
                        style = LocalAppTypography.current.titleLarge,
                        color = colors.onSurface,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            actions()
        }
        if (showDivider) {
            HorizontalDividerLine()
        }
    }
}

@Composable
fun PrimaryTopAppBar(
    onNavigationClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    showDivider: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
) = AppTopBar(TopAppBarVariant.PRIMARY, title, showDivider, onNavigationClick, actions, modifier)

@Composable
fun SecondaryTopAppBar(
    onNavigationClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    showDivider: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
) = AppTopBar(TopAppBarVariant.SECONDARY, title, showDivider, onNavigationClick, actions, modifier)

/** A top bar that shows the caller's [content] (the brand) across its width, with no back button. */
@Composable
fun BrandedTopAppBar(content: @Composable () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier.fillMaxWidth().height(56.dp).background(LocalAppColors.current.surface),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/** A tall top bar: the back button on its own row, then the caller's [content] (e.g. a large title). */
@Composable
fun LargeTopAppBar(
    onNavigationClick: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    variant: TopAppBarVariant = TopAppBarVariant.PRIMARY,
) {
    val colors = LocalAppColors.current
    val background = if (variant == TopAppBarVariant.SECONDARY) colors.surfaceVariant else colors.surface
    Column(modifier.fillMaxWidth().background(background).padding(bottom = LocalSpacing.current.medium)) {
        IconButton(onClick = onNavigationClick, modifier = Modifier.padding(LocalSpacing.current.extraSmall)) {
            Icon(painterResource(R.drawable.ic_arrow_back_android), contentDescription = null, tint = colors.onSurface)
        }
        Box(Modifier.padding(horizontal = LocalSpacing.current.medium)) { content() }
    }
}

// Bottom sheet button and the snackbar manager

/** A full-width button that opens a bottom sheet; [content] is its label row. */
@Composable
fun BottomSheetButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    OutlinedButton(onClick = onClick, modifier = modifier, content = content)
}

/** Shows the chosen menu [item]'s text in the snackbar this manager holds. */
@Suppress("RedundantSuspendModifier")
suspend fun SessionSource.showSelection(item: MenuItemData) {
    currentSnackbar.value = SnackbarProperties(item.text)
}
