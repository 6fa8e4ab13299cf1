/*
 * Captures the arguments of one composable call so Compose can run it again: invoke receives a
 * Composer and an Integer and calls the chosen composable once more with the stored arguments and
 * that composer. switchIndex 0 targets UiHelpers2.ComposeSlot; every other value targets
 * CommonUtils2.PromoCard, with the same argument list in both.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRestartLambda implements Function2 {
    public final int switchIndex;
    public final Modifier modifier;
    public final String label;
    public final Painter first;
    public final Painter second;
    public final boolean enabled;
    public final boolean flag;
    public final InteractionSource config;
    public final MutableInteractionSource state;
    public final Function0 onClick;
    /**
     * Change flags saved when the lambda was built; each invoke sends changedFlags with bit 0 set
     * through RecomposeScopeImplKt.updateChangedFlags, and the value of the Integer argument is
     * never read.
     */
    public final int changedFlags;

    public ComposableRestartLambda(Modifier modifier, String label, Painter first, Painter second, boolean enabled, boolean flag, InteractionSource config, MutableInteractionSource state, Function0 onClick, int changedFlags, int switchIndex) {
        this.modifier = modifier;
        this.label = label;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.flag = flag;
        this.config = config;
        this.state = state;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.switchIndex = switchIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchIndex) {
            case 0: {
                // obj2 must be a non-null Integer: otherwise the cast and getClass call below
                // throw ClassCastException or NullPointerException before any composable runs.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Example: changedFlags 6 becomes 7 before updateChangedFlags sees it.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UiHelpers2.ComposeSlot(this.modifier, this.label, this.first, this.second, this.enabled, this.flag, this.config, this.state, this.onClick, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                // Any switchIndex other than 0, negative values included, lands here.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommonUtils2.PromoCard(this.modifier, this.label, this.first, this.second, this.enabled, this.flag, this.config, this.state, this.onClick, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
