/*
 * Composable body of a single-choice segmented button row: for each string in the item list it
 * emits one segmented button whose colors, shape, selection state and click action come from the
 * captured theme, selected index and callback. For each item it remembers an interaction source
 * and collects a boolean state from it, and remembers a selection state keyed on the item index
 * and the selected index. It then builds a SegmentColors from the theme, with fallbacks to cached
 * defaults, picks a corner shape by position and remembers a click action. The composer's
 * remembered-value slots are read in the same order on every pass, so the sequence of remember
 * calls per item must stay fixed.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ChipGroupContent implements Function3 {
    public final List $items;
    public final Function1 $onSelect;
    public final int $selectedIndex;
    public final Integer $selectedValue;
    public final LocalColors $theme;

    public ChipGroupContent(List items, LocalColors theme, int selectedIndex, Function1 onSelect, Integer selectedValue) {
        this.$items = items;
        this.$theme = theme;
        this.$selectedIndex = selectedIndex;
        this.$onSelect = onSelect;
        this.$selectedValue = selectedValue;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        SingleChoiceSegmentedButtonRowScope scope = (SingleChoiceSegmentedButtonRowScope) receiver;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        scope.getClass();
        // If the two change bits for the scope (mask 6) are both clear, the composer is asked
        // whether the scope changed, and 4 (changed) or 2 (same) is set; e.g. changed = 0 with an
        // unchanged scope gives dirty = 2.
        int dirty = (changed & 6) == 0 ? changed | (composer.changed(scope) ? 4 : 2) : changed;
        // The first argument is false only when dirty & 19 equals 18; e.g. dirty = 18 gives false,
        // while dirty = 2 gives true. When the composer declines, the group is skipped in the else
        // branch.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            List items = this.$items;
            Iterator iterator = items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index starts at 0 and only grows, so it goes negative only after the int wraps
                // past Integer.MAX_VALUE items; the throw null after the helper ends this path in
                // any case.
                if (index < 0) {
                    CollectionsUtils.throwIndexOverflow();
                    throw null;
                }
                // Each item is cast to String, so a non-string element fails here with a
                // ClassCastException.
                String label = (String) item;
                Object interactionSource = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // On first composition the slot holds the empty marker and a new source comes from
                // StringFormatter.rememberSource; later passes reuse the remembered value.
                if (interactionSource == empty) {
                    interactionSource = StringFormatter.rememberSource(composer);
                }
                boolean hovered = (Boolean) InteractionStates.collectAsState((MutableInteractionSource) interactionSource, composer, 6).getValue();
                LocalColors theme = this.$theme;
                long contentColor;
                // The inactive container color follows the collected state: hoverColor when true,
                // surfaceColor otherwise. It feeds inactiveContainerColor below.
                if (hovered) {
                    contentColor = theme.hoverColor;
                } else {
                    contentColor = theme.surfaceColor;
                }
                long activeContent = theme.onAccentColor;
                boolean indexChanged = composer.changed(index);
                int selectedIndex = this.$selectedIndex;
                // The non-short-circuit | makes both changed calls run on every pass, keeping the
                // slot sequence stable. The state is recreated whenever either index changes; e.g.
                // with selectedIndex 2, the item at index 2 starts selected and all others start
                // unselected.
                boolean invalid = indexChanged | composer.changed(selectedIndex);
                Object selectedState = composer.rememberedValue();
                if (invalid || selectedState == empty) {
                    selectedState = StateFactory.createState(index == selectedIndex);
                    composer.updateRememberedValue(selectedState);
                }
                SelectionState selected = (SelectionState) selectedState;
                float borderWidth = SegmentDefaults.borderWidth;
                LocalColors currentColors = (LocalColors) composer.consume(ThemeProvider.ThemeColorsLocal);
                SegmentColors defaults = currentColors.segmentColors;
                // The default SegmentColors are built only when the LocalColors instance has none,
                // then cached on it, so later items and passes reuse them.
                if (defaults == null) {
                    ColorToken selectedContainer = SegmentTokens.selectedContainerColor;
                    long activeContainerDefault = ColorResolver.resolve(currentColors, selectedContainer);
                    long activeContentDefault = ColorResolver.resolve(currentColors, SegmentTokens.selectedContentColor);
                    ColorToken outline = SegmentTokens.outlineColor;
                    long activeBorderDefault = ColorResolver.resolve(currentColors, outline);
                    long transparent = ColorUtils.TRANSPARENT;
                    long inactiveContentDefault = ColorResolver.resolve(currentColors, SegmentTokens.unselectedContentColor);
                    long inactiveBorderDefault = ColorResolver.resolve(currentColors, outline);
                    long disabledActiveContainerDefault = ColorResolver.resolve(currentColors, selectedContainer);
                    ColorToken disabledContent = SegmentTokens.disabledContentColor;
                    long disabledContentBase = ColorResolver.resolve(currentColors, disabledContent);
                    float disabledContentAlpha = SegmentTokens.disabledContentAlpha;
                    // Disabled colors are the token color with the disabled alpha applied.
                    long disabledActiveContentDefault = ColorUtils.withAlpha(disabledContentAlpha, disabledContentBase);
                    long disabledOutlineBase = ColorResolver.resolve(currentColors, outline);
                    float disabledOutlineAlpha = SegmentTokens.disabledOutlineAlpha;
                    long disabledActiveBorderDefault = ColorUtils.withAlpha(disabledOutlineAlpha, disabledOutlineBase);
                    long disabledInactiveContentDefault = ColorUtils.withAlpha(disabledContentAlpha, ColorResolver.resolve(currentColors, disabledContent));
                    long disabledInactiveBorderDefault = ColorUtils.withAlpha(disabledOutlineAlpha, ColorResolver.resolve(currentColors, outline));
                    // The inactive container and the disabled inactive container default to
                    // transparent.
                    defaults = new SegmentColors(activeContainerDefault, activeContentDefault, activeBorderDefault, transparent,
                            inactiveContentDefault, inactiveBorderDefault, disabledActiveContainerDefault, disabledActiveContentDefault,
                            disabledActiveBorderDefault, transparent, disabledInactiveContentDefault, disabledInactiveBorderDefault);
                    currentColors.segmentColors = defaults;
                }
                long accent = theme.accentColor;
                long text = theme.textColor;
                long border = theme.borderColor;
                long hover = theme.hoverColor;
                long muted = theme.mutedColor;
                long disabled = theme.disabledColor;
                long surface = theme.surfaceColor;
                // 16L marks an unspecified colour; those fall back to the defaults.
                long activeContainerColor;
                if (accent != 16L) {
                    activeContainerColor = accent;
                } else {
                    activeContainerColor = defaults.activeContainer;
                }
                long activeContentColor = activeContent != 16L ? activeContent : defaults.activeContent;
                // Accent serves both as the active container color and as the active border color.
                long activeBorderColor = accent != 16L ? accent : defaults.activeBorder;
                long inactiveContainerColor = contentColor != 16L ? contentColor : defaults.inactiveContainer;
                // text is reused as the inactive content color.
                if (text == 16L) {
                    text = defaults.inactiveContent;
                }
                long inactiveBorderColor = border != 16L ? border : defaults.inactiveBorder;
                // Disabled slots take general theme colors: hover for the disabled active
                // container, muted for both disabled content colors, disabledColor for the
                // disabled active border, surface for the disabled inactive container, and border
                // for the disabled inactive border.
                long disabledActiveContainerColor = hover != 16L ? hover : defaults.disabledActiveContainer;
                long disabledActiveContentColor = muted != 16L ? muted : defaults.disabledActiveContent;
                long disabledActiveBorderColor = disabled != 16L ? disabled : defaults.disabledActiveBorder;
                long disabledInactiveContainerColor = surface != 16L ? surface : defaults.disabledInactiveContainer;
                long disabledInactiveContentColor = muted != 16L ? muted : defaults.disabledInactiveContent;
                long disabledInactiveBorderColor = border != 16L ? border : defaults.disabledInactiveBorder;
                SegmentColors segmentColors = new SegmentColors(activeContainerColor, activeContentColor, activeBorderColor,
                        inactiveContainerColor, text, inactiveBorderColor, disabledActiveContainerColor, disabledActiveContentColor,
                        disabledActiveBorderColor, disabledInactiveContainerColor, disabledInactiveContentColor, disabledInactiveBorderColor);
                int size = items.size();
                RoundedShape baseShape = ((ShapeSet) composer.consume(ShapeLocals.localShapes)).roundedShape;
                ShapeSpec shape = baseShape;
                // A single item keeps the full rounded shape. Otherwise the first item replaces
                // the middle two corner arguments with ZERO, the last item replaces the outer two,
                // and middle items are plain rectangles; e.g. with 3 items, indexes 0 and 2 keep
                // two rounded corners each and index 1 is square.
                if (size != 1) {
                    if (index == 0) {
                        TokenShape defaultShape = ShapeDefaults.DEFAULT;
                        CornerSpec zero;
                        shape = RoundedShape.copyWith(baseShape, null, zero = CornerSpecs.ZERO, zero, null, 9);
                    } else if (index == --size) {
                        TokenShape defaultShape = ShapeDefaults.DEFAULT;
                        CornerSpec zero;
                        shape = RoundedShape.copyWith(baseShape, zero = CornerSpecs.ZERO, null, null, zero, 6);
                    } else {
                        shape = BasicShapes.RECTANGLE;
                    }
                }
                boolean isSelected = (Boolean) selected.getValue();
                Function1 onSelect = this.$onSelect;
                // The click action is rebuilt when the callback or the index changes; each
                // SelectIndexAction captures this item's index together with onSelect.
                boolean callbackChanged = composer.changed(onSelect) | composer.changed(index);
                Object onClick = composer.rememberedValue();
                if (callbackChanged || onClick == empty) {
                    onClick = new SelectIndexAction(index, 0, onSelect);
                    composer.updateRememberedValue(onClick);
                }
                Function0 function = (Function0) onClick;
                Integer selectedValue = this.$selectedValue;
                // The icon content gets the selected value, the active content color and the
                // selection state, and the label content gets the item's string; both are
                // remembered under fixed keys. dirty & 0xe forwards the scope's change bits.
                SharedHelpersComposablesKt.SegmentButton(scope, isSelected, function, shape, null, false, segmentColors, null, null,
                        ComposableLambdaKt.rememberComposableLambda(-2084613192, true, new SegmentIcon(selectedValue, activeContent, selected), composer, 54),
                        ComposableLambdaKt.rememberComposableLambda(788388870, true, new LabelLambdas(label, 4), composer, 54), composer, dirty & 0xe);
                index = nextIndex;
            }
        } else {
            // Skip path: the composer keeps the previous output of this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
