package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.LazyThreadSafetyMode;

/**
 * One Flow type whose collect behaviour is chosen by kind. The source, owner and holder fields are
 * cast to different types in each branch, so the values passed in must match the kind.
 */
public final class EventSink2 implements Flow {
    public final int kind;
    public final Object source;
    public final Object owner;
    public final Object holder;

    /**
     * Only meaningful for kind 7, where holder is a kotlin.Lazy of the state (a MutableStateFlow,
     * null until the first update). Each call builds a new flow over the lazily resolved state that
     * runs the source (SuspendTaskLambda kind 11) when it is collected (the library's onStart).
     */
    public Flow createFlow() {
        kotlinx.coroutines.flow.MutableStateFlow value = (kotlinx.coroutines.flow.MutableStateFlow) ((kotlin.Lazy) this.holder).getValue();
        SuspendTaskLambda task = new SuspendTaskLambda(this, null, 11);
        return FlowKt.onStart(value, task);
    }

    public EventSink2(Function0 source, CaseDispatchFunction0 owner) {
        this.kind = 7;
        this.source = source;
        this.owner = owner;
        // The lazy value is created with PUBLICATION mode and receives this object before
        // construction finishes. It is computed on the first getValue call.
        this.holder = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null));
    }

    // Each kind wires a different upstream into the given collector.
    @Override
    public final Object collect(FlowCollector emitter, Continuation continuation) {
        switch (this.kind) {
            case 2: {
                final Object collect3 = ((Flow) this.source).collect(new StateFlowEmitter(emitter, (Flow) this.owner, (NewAudioSessionCase) this.holder, 5), continuation);
                return collect3 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect3;
            }
            case 3: {
                final Object collect4 = ((Flow) this.source).collect(new StateFlowEmitter(emitter, (FullMetadataDocument) this.owner, (StopAlternateSampleCase) this.holder, 7), continuation);
                return collect4 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect4;
            }
            case 4: {
                final Object collect5 = ((Flow) this.source).collect(new StateFlowEmitter(emitter, (StopAlternateSampleCase) this.owner, (CurrentlyConsumingDocument) this.holder, 8), continuation);
                return collect5 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect5;
            }
            case 7: {
                final Object collect8 = this.createFlow().collect(emitter, continuation);
                return collect8 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect8;
            }
            case 9: {
                // Combines source and owner on the DEFAULT dispatcher, with holder as the
                // three-argument function.
                final Object combine = FlowKt.combine((Flow) this.source, (Flow) this.owner, (Function3) this.holder).collect(emitter, continuation);
                return combine != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : combine;
            }
            // Kinds 0, 1, 5, 6 and 8, and kind 10 (the former default branch, built only by
            // ReaderDocumentViewModel, which no file constructs), are in EventSink2UnbuiltCases.
            default:
                ErrorReporter.unreachable();
                return Unit.INSTANCE;
        }
    }

    /**
     * Requires holder to be the kind 7 lazy state; the value becomes its current state. Otherwise
     * the cast throws.
     */
    public void update(Object obj) {
        ((kotlinx.coroutines.flow.MutableStateFlow) ((kotlin.Lazy) this.holder).getValue()).setValue(obj);
    }

    /**
     * Stores the values as given. The kind decides which branch of collect reads them.
     */
    public EventSink2(Flow source, Object owner, Object holder, int kind) {
        this.kind = kind;
        this.source = source;
        this.owner = owner;
        this.holder = holder;
    }
}
