/*
 * A Compose lambda body that renders one checkable item from the values captured at construction,
 * passing them with the current Composer to ComposeUtils.RenderCheckableItem.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda5 implements Function2 {
    public final boolean enabled;
    public final boolean expanded;
    public final Modifier modifier;
    public final Function0 onAction;
    public final TabProperties state;
    public final ColorScheme2 scheme;

    public ContentLambda5(Modifier modifier, TabProperties tabProperties, boolean z, boolean z2, ColorScheme2 colorScheme2, Function0 function0, int i) {
        this.modifier = modifier;
        this.state = tabProperties;
        this.enabled = z;
        this.expanded = z2;
        this.scheme = colorScheme2;
        this.onAction = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer and dereferenced, so a null or non-Integer value
        // fails before rendering; its value is otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags passed on always come from spreadBits(1), whatever the caller supplied.
        int spreadBits = UiHelpers2.spreadBits(1);
        ComposeUtils.RenderCheckableItem(this.modifier, this.state, this.enabled, this.expanded, this.scheme, this.onAction, composer, spreadBits);
        return Unit.INSTANCE;
    }
}
