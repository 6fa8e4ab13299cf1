/*
 * Captures every argument of ComposeDirtier.render so that render can be called again later as a
 * two-argument function taking a Composer and an Integer. Each invoke passes the stored values
 * unchanged, with two exceptions: the changed mask gets bit 0 set and is then run through the
 * Compose runtime's updateChangedFlags. The Composer comes from the call rather than from a field.
 * defaults is forwarded untouched, and the result is always Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableContent implements Function2 {
    public final List items;
    public final Modifier modifier;
    public final ActionHandler2 handler;
    public final int changed;
    public final int defaults;
    public final Function2 content;
    public final Function0 onClick;
    public final Function3 itemContent;
    public final long color;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final String title;

    public ComposableContent(Modifier modifier, ActionHandler2 handler, String title, List items, Function2 content, Function3 itemContent, Function0 onClick, long color, Function2 leadingContent, Function2 trailingContent, int changed, int defaults) {
        this.modifier = modifier;
        this.handler = handler;
        this.title = title;
        this.items = items;
        this.content = content;
        this.itemContent = itemContent;
        this.onClick = onClick;
        this.color = color;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Composer composer = (Composer)object0;
        ((Integer)object1).getClass();
        // The second argument is only cast and null-checked, and its value never reaches render.
        // render always receives changed | 1 instead; for example, changed 0b110 becomes 0b111
        // before updateChangedFlags sees it.
        ComposeDirtier.render(this.modifier, this.handler, this.title, this.items, this.content, this.itemContent, this.onClick, this.color, this.leadingContent, this.trailingContent, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
