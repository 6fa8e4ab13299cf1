/*
 * Compose callback with two kinds, chosen by the constructor used. Kind 0 renders through
 * ModuleHandler.render with a key, a PinPool and a ComposableLambda. Kind 1 renders through
 * IllegalStateHelper.render with a Modifier, a text and a style. invoke unpacks the shared first,
 * second and third slots for the kind, ignores its second argument and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposeLambda22 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int value;
    public final int flags;

    public ComposeLambda22(Modifier modifier, String text, p74 style, int value, int flags) {
        kind = 1;
        this.first = modifier;
        this.second = text;
        third = style;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        switch (kind) {
            case 0:
                {
                    PinPool pool = (PinPool) second;
                    ComposableLambda content = (ComposableLambda) third;
                    Composer composer = (Composer) composerArg;
                    // In kind 0, flags gets bit 0 forced on before UiHelpers2.spreadBits, and
                    // value passes unchanged; for flags 4, spreadBits receives 5.
                    int changed = UiHelpers2.spreadBits(flags | 1);
                    ModuleHandler.render(this.first, value, pool, content, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Modifier modifier = (Modifier) this.first;
                    String text = (String) second;
                    p74 style = (p74) third;
                    Composer composer = (Composer) composerArg;
                    // Kind 1 swaps the roles: value is the one forced to bit 0 and spread, while
                    // flags is passed as given.
                    IllegalStateHelper.render(modifier, text, style, composer, UiHelpers2.spreadBits(value | 1), flags);
                    return Unit.INSTANCE;
                }
        }
    }

    public ComposeLambda22(Object key, int value, PinPool pool, ComposableLambda content, int flags) {
        kind = 0;
        this.first = key;
        this.value = value;
        this.second = pool;
        third = content;
        this.flags = flags;
    }
}
