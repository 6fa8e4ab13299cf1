/*
 * Holds the arguments of one of three composable calls and replays that call when invoked with a
 * Composer. Each constructor fixes kind and fills the shared slots. invoke switches on kind, casts
 * the slots back to their types and calls titledContent, toggleItem or staticItem. The slots
 * first, second and third hold different types for each kind, so a constructor and its invoke
 * branch must agree on slot order.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda3 implements Function2 {
    /**
     * Set to 0 by the title constructor, 1 by the toggle constructor and 2 by the modifier
     * constructor; any other value also falls to the staticItem branch.
     */
    public final int kind;
    public final Object first;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Object second;
    public final Function2 content;
    public final ColorScheme2 colorScheme;
    public final Object third;
    /**
     * Change flags captured at construction. invoke derives the flags for the replayed call from
     * these, not from the Integer it receives.
     */
    public final int changed;

    public ComposeContentLambda3(Modifier modifier, boolean isEnabled, boolean isSelected, ComponentShape customShape, Function2 content, ColorScheme2 colorScheme, LayoutMeasurer measurePolicy, int changed) {
        this.kind = 2;
        this.first = modifier;
        this.flagOne = isEnabled;
        this.flagTwo = isSelected;
        this.second = customShape;
        this.content = content;
        this.colorScheme = colorScheme;
        this.third = measurePolicy;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object param) {
        switch (this.kind) {
            case 0: {
                ((Integer) param).getClass();
                // The lowest bit is forced on before the value goes to UiHelpers2.spreadBits; for
                // example, changed 4 becomes 5 before spreading.
                int $changed = UiHelpers2.spreadBits(this.changed | 1);
                AnalyticsMapper.titledContent((String) this.first, (Painter) this.second, this.flagOne, this.flagTwo, (List) this.third, this.colorScheme, this.content, (Composer) composer, $changed);
                return Unit.INSTANCE;
            }
            // In this branch flagOne is the enabled state and flagTwo the interactive flag, as set
            // by the toggle constructor.
            case 1: {
                Function1 onClick = (Function1) this.first;
                Modifier modifier = (Modifier) this.second;
                ComponentShape customShape = (ComponentShape) this.third;
                ((Integer) param).getClass();
                int $changed = UiHelpers2.spreadBits(this.changed | 1);
                ShapedComponents.toggleItem(this.flagOne, onClick, modifier, this.content, this.flagTwo, customShape, this.colorScheme, (Composer) composer, $changed);
                return Unit.INSTANCE;
            }
            // Reached for kind 2. Here first is the Modifier, second the shape and third the
            // measure policy.
            default: {
                Modifier modifier = (Modifier) this.first;
                ComponentShape customShape = (ComponentShape) this.second;
                LayoutMeasurer measurePolicy = (LayoutMeasurer) this.third;
                ((Integer) param).getClass();
                int $changed = UiHelpers2.spreadBits(this.changed | 1);
                ShapedComponents.staticItem(modifier, this.flagOne, this.flagTwo, customShape, this.content, this.colorScheme, measurePolicy, (Composer) composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposeContentLambda3(String title, Painter iconView, boolean canInteract, boolean traySelected, List actions, ColorScheme2 colorScheme, Function2 content, int changed) {
        this.kind = 0;
        this.first = title;
        this.second = iconView;
        this.flagOne = canInteract;
        this.flagTwo = traySelected;
        this.third = actions;
        this.colorScheme = colorScheme;
        this.content = content;
        this.changed = changed;
    }

    public ComposeContentLambda3(boolean enabled, Function1 onClick, Modifier modifier, Function2 content, boolean interactive, ComponentShape customShape, ColorScheme2 colorScheme, int changed) {
        this.kind = 1;
        this.flagOne = enabled;
        this.first = onClick;
        this.second = modifier;
        this.content = content;
        this.flagTwo = interactive;
        this.third = customShape;
        this.colorScheme = colorScheme;
        this.changed = changed;
    }
}
