/*
 * Stores flow values into target. Modes 0 and 1 keep the first value and throw FlowAbortException,
 * which ends collection after that value. Other modes keep collecting and fail when a second value
 * arrives.
 */
package unnamed;

import kotlin.Unit;

public final class SingleElementCollector implements Emitter {
    public final int mode;
    public final ValueHolder4 target;

    public SingleElementCollector(int i, ValueHolder4 valueHolder4) {
        this.mode = i;
        this.target = valueHolder4;
    }

    @Override
    public final Object emit(Object obj, ValueHolder3 continuation) {
        switch (this.mode) {
            case 0:
                target.value = obj;
                throw new FlowAbortException(this);
            case 1:
                target.value = obj;
                throw new FlowAbortException(this);
            default:
                // The NO_VALUE sentinel marks an empty target, so null counts as a real element;
                // for example, emitting 7 then 8 stores 7 and then fails on 8.
                if (target.value == FlowSentinels.NO_VALUE) {
                    target.value = obj;
                } else {
                    ErrorReporter.fail("Flow has more than one element");
                    return null;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
