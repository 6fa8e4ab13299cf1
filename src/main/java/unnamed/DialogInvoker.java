/*
 * Wraps two one-argument callbacks for a compose window object, chosen by mode. Mode 0 shows the
 * window and returns a ViewCallbackHolder bound to it; any other mode runs its d callback when e.a
 * is set and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DialogInvoker extends Lambda implements Function1 {
    public final int mode;
    public final androidx.compose.ui.window.d dialog;

    public DialogInvoker(androidx.compose.ui.window.d dialog, int mode) {
        super(1);
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object argument) {
        int mode = this.mode;
        androidx.compose.ui.window.d current = this.dialog;
        switch(mode) {
            case 0: {
                // The argument is only cast, not used, so a value of another type throws
                // ClassCastException.
                CoroutineResult result = (CoroutineResult)argument;
                current.show();
                ViewCallbackHolder viewCallbackHolder = new ViewCallbackHolder(0, current);
                return viewCallbackHolder;
            }
            default: {
                BackCallback callback = (BackCallback)argument;
                if(current.e.a) {
                    current.d.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
