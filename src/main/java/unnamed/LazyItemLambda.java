/*
 * Three-argument composable lambda whose body is chosen by classId. 0 draws content with the
 * state's modifier through renderContent; any other value also passes the label and style through
 * renderFullContent. The first argument is not read; the Composer and change flags arrive second
 * and third.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LazyItemLambda implements Function3 {
    public final int classId;
    public final ComposeState state;
    public final Function1 content;

    public LazyItemLambda(ComposeState composeState, Function1 function1, int i) {
        this.classId = i;
        this.state = composeState;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object item, Object param1, Object param2) {
        switch (classId) {
            case 0: {
                Composer comp = (Composer) param1;
                int changed = (Integer) param2;
                // When D returns false, skipToGroupEnd runs and nothing is drawn. Its second
                // argument is false only when changed & 0x11 equals 16: changed 0x10 gives false,
                // 0x11 gives true.
                if (comp.D(changed & 1, (changed & 0x11) != 16)) {
                    ComposeFunctions.renderContent(this.state.modifier, this.content, comp, 0);
                } else {
                    comp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer comp = (Composer) param1;
                int changed = (Integer) param2;
                if (comp.D(changed & 1, (changed & 0x11) != 16)) {
                    ComposeFunctions.renderFullContent(this.state.label, this.state.modifier, this.state.style, this.content, comp, 0);
                } else {
                    comp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
