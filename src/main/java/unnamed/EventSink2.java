package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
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
     * Only meaningful for kind 7, where holder is a LazyValue. Each call builds a new TimedFlow
     * around the lazily resolved value.
     */
    public TimedFlow createFlow() {
        DownloadStateHolder value = (DownloadStateHolder) ((LazyValue) this.holder).getValue();
        SuspendTaskLambda task = new SuspendTaskLambda(this, null, 11);
        return new TimedFlow(value, task);
    }

    public EventSink2(Function0 function0, CaseDispatchFunction0 caseDispatchFunction0) {
        this.kind = 7;
        this.source = function0;
        this.owner = caseDispatchFunction0;
        // The lazy value is created with PUBLICATION mode and receives this object before
        // construction finishes. It is computed on the first getValue call.
        this.holder = UseCaseFactory2.lazy(LazyThreadSafetyMode.PUBLICATION, new DispatchFunction0(20, this));
    }

    // Each kind wires a different upstream into the given collector.
    @Override
    public final Object collect(Emitter emitter, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                final Object collect = ((Flow) this.source).collect(new StateFlowEmitter(emitter, (AnnotationBlockCoordinator) this.owner, (JumpBackDocument) this.holder, 3), continuation);
                // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends. Any other
                // result becomes Unit.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 1: {
                final Object collect2 = ((BaseFlow) this.source).collect(new StateFlowEmitter(emitter, (AudioPlayerSink) this.owner, (FullMetadataDocument) this.holder, 4), continuation);
                return collect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect2;
            }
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
            case 5: {
                final Object collect6 = ((Flow) this.source).collect(new StateFlowEmitter(emitter, (DocumentActionCase) this.owner, (CurrentlyConsumingDocument) this.holder, 9), continuation);
                return collect6 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect6;
            }
            case 6: {
                final Object collect7 = ((FunctionFlowCollector) this.source).collect(new StateFlowEmitter(emitter, (AudioPlayerSink) this.owner, (ReadingListEntry) this.holder, 10), continuation);
                return collect7 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect7;
            }
            case 7: {
                final Object collect8 = this.createFlow().collect(emitter, continuation);
                return collect8 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect8;
            }
            case 8: {
                // Here holder must be a FlowTransform applied to source and owner.
                final Object runInlineCoroutine = CoroutineScopeKt.coroutineScope(new CombinedFlow((Flow) this.source, (Flow) this.owner, emitter, (FlowTransform) this.holder, null), continuation);
                return runInlineCoroutine != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : runInlineCoroutine;
            }
            case 9: {
                // Combines source and owner on the DEFAULT dispatcher, with holder as the
                // three-argument function.
                final Object combine = LayoutResult.combine(continuation, emitter, DispatcherHolder.DEFAULT, new SuspendLambdaSwitch2((Function3) this.holder, null, 8), new Flow[]{(Flow) this.source, (Flow) this.owner});
                return combine != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : combine;
            }
            default: {
                // Any kind outside 0 to 9 lands here.
                final Object collect9 = ((Flow) this.source).collect(new StateFlowEmitter(emitter, (ReaderDocumentViewModel) this.owner, (LibraryDocumentModuleEntity) this.holder, 14), continuation);
                return collect9 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect9;
            }
        }
    }

    /**
     * Requires holder to be a LazyValue whose value is a FontListConsumer. Otherwise the cast
     * throws.
     */
    public void update(Object obj) {
        ((FontListConsumer) ((LazyValue) this.holder).getValue()).accept(obj);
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
