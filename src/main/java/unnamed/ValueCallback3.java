/*
 * Zero-argument callback that passes IndexedFloat(index, floatValue) to the wrapped Function1.
 * Kind 0 then returns Boolean.TRUE and every other kind returns Unit, so one class serves callers
 * that expect a Boolean result and callers that expect Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallback3 implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final float floatValue;
    public final int index;

    public ValueCallback3(final Function1 callback, final float floatValue, final int index, final int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.floatValue = floatValue;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Both branches make the same call; the only difference is the value returned
                // afterwards.
                this.callback.invoke(new IndexedFloat(this.index, this.floatValue));
                return Boolean.TRUE;
            }
            default: {
                this.callback.invoke(new IndexedFloat(this.index, this.floatValue));
                return Unit.INSTANCE;
            }
        }
    }
}
