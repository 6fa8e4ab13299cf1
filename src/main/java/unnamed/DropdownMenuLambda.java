/*
 * Composable content for a rendered panel. It builds an anchor modifier from the panel's theme, a
 * position callback, input handling and click properties. It then draws a bordered card showing
 * the title, the leading icon and an up or down arrow that follows expandedState. Finally it asks
 * the panel to render its option list, whose open state is toggled through a remembered callback.
 * Every field is captured at construction and only read here.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.app.reader0.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DropdownMenuLambda implements Function3 {
    public final String title;
    public final Painter leadingIcon;
    public final boolean enabled;
    public final boolean checked;
    public final InteractionState interactionSource;
    public final ColorScheme2 colors;
    public final TextStyleHolder textStyle;
    public final ShapeHolder shape;
    public final OffsetState expandedState;
    public final List options;
    public final Function2 optionContent;

    public DropdownMenuLambda(String title, Painter leadingIcon, boolean enabled, boolean checked, InteractionState interactionSource, ColorScheme2 colors, TextStyleHolder textStyle, ShapeHolder shape, OffsetState expandedState, List options, Function2 optionContent) {
        this.title = title;
        this.leadingIcon = leadingIcon;
        this.enabled = enabled;
        this.checked = checked;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.textStyle = textStyle;
        this.shape = shape;
        this.expandedState = expandedState;
        this.options = options;
        this.optionContent = optionContent;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        RenderedPanel renderedPanel = (RenderedPanel) first;
        Composer composer = (Composer) second;
        int changed = (Integer) third;
        renderedPanel.getClass();
        // When the caller has not set bits 1 and 2, the composer is asked whether the panel
        // changed. Bit 8 chooses changedInstance over changed, and the answer adds 4 for changed
        // or 2 for same.
        int dirty = (changed & 6) == 0
                ? changed | (((changed & 8) == 0 ? composer.changed(renderedPanel) : composer.changedInstance(renderedPanel)) ? 4 : 2)
                : changed;
        // The body is skipped only when dirty & 19 equals 18.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            Modifier baseModifier = ColorConverter.toModifier(renderedPanel.theme);
            OffsetState visibleState = renderedPanel.visibleState;
            StateLambda positionCallback = new StateLambda(visibleState, 29);
            Modifier positionedModifier = baseModifier.then(new CallbackElement(positionCallback));
            boolean isEnabled = renderedPanel.enabled;
            Function1 onDismiss = renderedPanel.onDismiss;
            DropdownController controller = new DropdownController(visibleState, onDismiss, isEnabled);
            OffsetState panelExpandedState = renderedPanel.expandedState;
            String panelTitle = renderedPanel.title;
            String panelSubtitle = renderedPanel.subtitle;
            String panelIconName = renderedPanel.iconName;
            PanelStyle panelStyle = renderedPanel.style;
            PointerInputDispatcher dispatcher = new PointerInputDispatcher(1, controller);
            // Chains the keyed input, the carousel item element and the click properties onto the
            // positioned modifier, and all three share one controller.
            Modifier anchorModifier = positionedModifier.then(ModifierClick.withProperties(ModifierLayout.chain(InputModifiers.keyedInput(Modifier.Companion, controller, dispatcher), new CarouselItemFactory(controller, isEnabled, panelExpandedState)), false, new SwitchLambda2(isEnabled, panelTitle, panelSubtitle, panelIconName, controller, panelStyle)));
            OffsetState expandedState1 = this.expandedState;
            // The current expanded value picks the arrow: up while expanded, down otherwise.
            Painter trailingIcon = MiscUtils.loadVectorResource(((Boolean) expandedState1.getValue()).booleanValue() ? R.drawable.arrow_up_24 : R.drawable.arrow_down_24, 0, composer);
            // A change in the title, or an empty slot, recreates the onClick supplier; otherwise
            // the remembered one is reused.
            boolean nullChanged = composer.changed(null);
            String content = this.title;
            boolean contentChanged = nullChanged | composer.changed(content);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (contentChanged || remembered == empty) {
                remembered = new SwitchSupplier(9, content);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            AppUtils2.AnimatedBorderCard(anchorModifier, content, this.leadingIcon, null, trailingIcon, this.enabled, this.checked, this.interactionSource, null, this.colors, this.textStyle, this.shape, onClick, composer, 33280, 0, 264);
            boolean expanded = (Boolean) expandedState1.getValue();
            Object rememberedToggle = composer.rememberedValue();
            // Created only when the slot is empty, so it keeps the expandedState from the first
            // composition.
            if (rememberedToggle == empty) {
                rememberedToggle = new StateLambda(expandedState1, 27);
                composer.updateRememberedValue(rememberedToggle);
            }
            Function0 onToggle = (Function0) rememberedToggle;
            // 6 | (dirty << 3) & 0x70 moves the panel's change bits up one parameter slot; for
            // example, dirty = 4 gives 38.
            renderedPanel.renderPanel(expanded, onToggle, null, null, false, null, 0L, 0.0f, ComposableLambdaKt.rememberComposableLambda(-894567620, true, new ComposeContentLambda6(this.options, this.optionContent, expandedState1, 2), composer, 54), composer, 48, 6 | dirty << 3 & 0x70);
        }
        else {
            // Nothing changed, so the group's previous output is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
