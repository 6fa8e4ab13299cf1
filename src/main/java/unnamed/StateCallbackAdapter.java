/*
 * Adapts a StateSource into a one-argument setter. Invoking it passes the argument to the adapter
 * held in the source's lazy callback and returns Unit. getValue and getDescriptor both return the
 * source.
 */
package unnamed;

import kotlin.Unit;

public final class StateCallbackAdapter extends SetterDescriptor implements SetterFunction {

    public final StateSource source;

    public StateCallbackAdapter(StateSource source1) {
        this.source = source1;
    }

    @Override
    public final PropertyRef getValue() {
        return source;
    }

    @Override
    public final Object invoke(Object obj) {
        ((StateCallbackAdapter) source.callbackLazy.getValue()).call(obj);
        return Unit.INSTANCE;
    }

    @Override
    public final CallableRef getDescriptor() {
        return this.source;
    }
}
