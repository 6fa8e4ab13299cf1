/*
 * Adapts the header composable to the two-argument composer callback form, passing on a stored
 * state and action callback. The variant decides how the integer change flags are treated.
 * Variants 0 and 1 ignore them and call the header with flags derived from 1. The two-argument
 * constructor sets variant 2, which may skip the body.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HeaderComposable implements Function2 {
    public final int variant;
    public final ComposeState state;
    public final Function1 onAction;

    public HeaderComposable(ComposeState composeState, Function1 function1) {
        this.variant = 2;
        this.state = composeState;
        this.onAction = function1;
    }

    /**
     * The third int argument is not kept; only the fourth sets the variant.
     */
    public HeaderComposable(ComposeState composeState, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.state = composeState;
        this.onAction = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        Function1 function1 = this.onAction;
        ComposeState composeState = this.state;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.variant) {
            case 0:
                num.getClass();
                // This path does not consult the composer before calling the header.
                ComposeFunctions.header(composeState, function1, composer, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                ComposeFunctions.header(composeState, function1, composer, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            default:
                intValue = num.intValue();
                // For example, flags 2 gives shouldExecute(false, 0), so the composer may skip to
                // the group end. Flags 3 gives shouldExecute(true, 1) and the header runs with
                // flags 0.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ComposeFunctions.header(composeState, function1, composer, 0);
                return Unit.INSTANCE;
        }
    }
}
