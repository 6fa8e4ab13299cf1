package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of {@link ComposeHolder#Divider}: runs it again with the same size and flags. */
public final class DividerRestart implements Function2<Composer, Integer, Unit> {
    private final int changed;
    private final float size;

    public DividerRestart(int changed, float size) {
        this.changed = changed;
        this.size = size;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        ComposeHolder.Divider(size, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
