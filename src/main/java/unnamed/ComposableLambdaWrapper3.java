/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer, as a two-argument function object. The kind field is fixed by whichever constructor
 * was used and picks the target: 0 for CommonUtils2.ActionTooltip, 1 for
 * MiscUtils.ToggleRowContent. The generic Object fields are shared between both shapes, so what
 * each one holds depends on kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper3 implements Function2 {

    public final int kind;
    public final Object subject;
    public final Object content;
    public final boolean enabled;
    /**
     * Holds the second tooltip slot for kind 0 but the color scheme for kind 1; extra likewise
     * holds the tooltip state or the click callback.
     */
    public final Object secondary;
    public final Object extra;
    public final int changed;
    public final int defaults;

    public ComposableLambdaWrapper3(ActionTooltipScope subject, ActionTooltipSlot content, ActionTooltipState extra, boolean enabled, ActionTooltipSlot secondary, int changed, int defaults) {
        this.kind = 0;
        this.subject = subject;
        this.content = content;
        this.extra = extra;
        this.enabled = enabled;
        this.secondary = secondary;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableLambdaWrapper3(Modifier subject, ToggleRowState content, boolean enabled, ColorScheme2 secondary, Function0 extra, int changed, int defaults) {
        this.kind = 1;
        this.subject = subject;
        this.content = content;
        this.enabled = enabled;
        this.secondary = secondary;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object $composer, Object p2) {
        int $changed;
        switch (this.kind) {
            case 0: {
                ActionTooltipScope $receiver = (ActionTooltipScope) this.subject;
                ActionTooltipSlot tooltipContent = (ActionTooltipSlot) this.content;
                ActionTooltipState tooltipState = (ActionTooltipState) this.extra;
                ActionTooltipSlot tooltipSecondary = (ActionTooltipSlot) this.secondary;
                Composer $composer2 = (Composer) $composer;
                // The stored changed mask is combined with 1 before olh.a0 processes it, so every
                // replay passes the same adjusted value rather than the raw mask.
                $changed = olh.a0(this.changed | 1);
                CommonUtils2.ActionTooltip($receiver, tooltipContent, tooltipState, this.enabled, tooltipSecondary, $composer2, $changed, this.defaults);
                return Unit.INSTANCE;
            }
            // Covers kind 1, the only other value the constructors set.
            default: {
                Modifier $receiver = (Modifier) this.subject;
                ToggleRowState rowState = (ToggleRowState) this.content;
                ColorScheme2 colors = (ColorScheme2) this.secondary;
                Function0 onClick = (Function0) this.extra;
                Composer $composer2 = (Composer) $composer;
                $changed = olh.a0(this.changed | 1);
                MiscUtils.ToggleRowContent($receiver, rowState, this.enabled, colors, onClick, $composer2, $changed, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
