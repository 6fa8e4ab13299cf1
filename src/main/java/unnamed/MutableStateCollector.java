/*
 * Flow collector that writes each emitted value into a CoroutineStateHolder and returns Unit at
 * once, without suspending. Every kind code runs the same branch, so kind has no effect on the
 * result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MutableStateCollector implements Emitter {
    public final int kind;
    public final CoroutineStateHolder state;

    public MutableStateCollector(CoroutineStateHolder parcelableSnapshotMutableState, int i) {
        this.kind = i;
        this.state = parcelableSnapshotMutableState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(obj);
                return Unit.INSTANCE;
            default:
                this.state.setValue(obj);
                return Unit.INSTANCE;
        }
    }
}
