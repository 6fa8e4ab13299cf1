/*
 * Defers a call to ProgressPositionCalculator.content. The four captured values are stored at
 * construction and passed, with the Composer, each time Compose invokes this function.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final long position;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean visible;

    public ContentLambda(long position, Function0 onClick, boolean enabled, boolean visible, int changed) {
        this.position = position;
        this.onClick = onClick;
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Changed flags are always recomputed from 1; the incoming Integer is only checked for
        // null by getClass().
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        long position = this.position;
        Function0 onClick = this.onClick;
        boolean enabled = this.enabled;
        boolean visible = this.visible;
        ProgressPositionCalculator.content(position, onClick, enabled, visible, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
