/*
 * Compose lambda object that, when the runtime invokes it with a Composer and a change mask, draws
 * AppHelpers3Composables.ReorderableList with the captured modifier, border width, items, enabled
 * flag, colors, animation spec and three callbacks. All captured values are final and set once in
 * the constructor, so every invocation passes the same arguments. The trailing int constructor
 * argument is not stored.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentComposableLambda implements Function2 {
    public final Modifier modifier;
    public final float borderWidth;
    public final List items;
    public final boolean enabled;
    public final ColorScheme2 colorScheme;
    public final Function1 onValueChange;
    public final AnimationSpec state;
    public final Function1 onSelected;
    public final Function1 onDismiss;

    public ContentComposableLambda(Modifier modifier, float borderWidth, List items, boolean enabled, ColorScheme2 colorScheme, Function1 onValueChange, AnimationSpec state, Function1 onSelected, Function1 onDismiss, int i) {
        this.modifier = modifier;
        this.borderWidth = borderWidth;
        this.items = items;
        this.enabled = enabled;
        this.colorScheme = colorScheme;
        this.onValueChange = onValueChange;
        this.state = state;
        this.onSelected = onSelected;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The change flags handed to ReorderableList come from UiHelpers2.spreadBits(1), not from
        // the caller's integer.
        int changedInstance = UiHelpers2.spreadBits(1);
        AppHelpers3Composables.ReorderableList(this.modifier, this.borderWidth, this.items, this.enabled, this.colorScheme, this.onValueChange, this.state, this.onSelected, this.onDismiss, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
