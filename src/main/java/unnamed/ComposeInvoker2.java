/*
 * No-argument function that captures an owner, a click callback, a content state, a long value and
 * a layout direction at construction. Each invoke passes the last four to the owner's c method in
 * that order and returns Unit, so the same values are replayed on every call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.unit.LayoutDirection;

public final class ComposeInvoker2 implements Function0 {
    public final androidx.compose.material3.b owner;
    public final Function0 onClick;
    public final ContentState state;
    public final long color;
    public final LayoutDirection shape;

    public ComposeInvoker2(androidx.compose.material3.b owner, Function0 onClick, ContentState state, long j, LayoutDirection layoutDirection) {
        this.owner = owner;
        this.onClick = onClick;
        this.state = state;
        this.color = j;
        this.shape = layoutDirection;
    }

    @Override
    public final Object invoke() {
        long j = this.color;
        LayoutDirection shape = this.shape;
        this.owner.c(this.onClick, this.state, j, shape);
        return Unit.INSTANCE;
    }
}
