/*
 * Function2 holding the arguments for one ComposeWindowContent.Content call. Invoking it with a
 * Composer replays that call with the stored state, callback, flags and content lambda.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeLambda extends Lambda implements Function2 {
public final ComposeWindowFlags style;
public final Function0 onValueChange;
public final ComposableLambdaImpl colors;
public final int changed;
public final int changedAfter;
public final ComponentState state;

public ComposeLambda(ComponentState state, Function0 function0, ComposeWindowFlags flags, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
    super(2);
    this.state = state;
    this.onValueChange = function0;
    this.style = flags;
    this.colors = composableLambdaImpl;
    this.changed = i;
    this.changedAfter = i2;
}

@Override
public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Number) obj2).intValue();
    // The int argument is unboxed but ignored. The first flag word is this.changed with bit 0 set,
    // passed through updateChangedFlags, while changedAfter is forwarded unchanged.
    int iA0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
    int i = this.changedAfter;
    ComposeWindowContent.Content(this.state, this.onValueChange, this.style, this.colors, composer, iA0, i);
    return Unit.INSTANCE;
}
}
