/*
 * Captures the arguments of one ViewUtils4.composeContent call so it can be replayed later as a
 * two-argument function of a Composer and an Integer. Each invoke forwards the same stored values
 * together with the Composer it receives and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposeContentInvoker implements Function2 {
    public final ComposableLambda content;
    public final boolean enabled;
    public final boolean expanded;
    public final ComposableLambda footer;
    public final Modifier modifier;
    public final Function1 onDismiss;
    public final ComposeState4 store;
    public final boolean visible;

    public ComposeContentInvoker(ComposeState4 store, ComposableLambda content, Modifier modifier, boolean enabled, boolean visible, boolean expanded, Function1 onDismiss, ComposableLambda footer, int i) {
        this.store = store;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.footer = footer;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The last argument is always the same constant passed through UiHelpers2.spreadBits,
        // regardless of the Integer received.
        ViewUtils4.composeContent(this.store, this.content, this.modifier, this.enabled, this.visible, this.expanded, this.onDismiss, this.footer, composer, UiHelpers2.spreadBits(12586041));
        return Unit.INSTANCE;
    }
}
