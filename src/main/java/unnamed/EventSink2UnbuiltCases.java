package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of
 * unnamed/EventSink2 that no file builds, moved here word for word from unnamed/EventSink2.java
 * (kinds 0, 1, 5, 6 and 8, with the StateFlowEmitter kinds 3, 4, 9 and 10 that only they
 * build). Kind 2 (with StateFlowEmitter kind 5) went back: NewAudioSessionCase builds it. The files that construct EventSink2 build kinds 3, 4 (StopAlternateSampleCase), 7
 * (DiskUsageCalculator, AccountMembershipRepository), 9 (StopAlternateSampleCase, ViewCaseHandler,
 * PreviewDownloadCase), which stay there, and 10 (ReaderDocumentViewModel, the default branch, below
 * with its StateFlowEmitter kind 14): no file constructs ReaderDocumentViewModel.
 * A kind comes back when the job it holds is worked on and its constructor found.
 */
public final class EventSink2UnbuiltCases implements Flow {
    public final int kind;
    public final Object source;
    public final Object owner;
    public final Object holder;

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
            case 5: {
                final Object collect6 = ((Flow) this.source).collect(new StateFlowEmitter(emitter, (DocumentActionCase) this.owner, (CurrentlyConsumingDocument) this.holder, 9), continuation);
                return collect6 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect6;
            }
            case 6: {
                final Object collect7 = ((FunctionFlowCollector) this.source).collect(new StateFlowEmitter(emitter, (AudioPlayerSink) this.owner, (ReadingListEntry) this.holder, 10), continuation);
                return collect7 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect7;
            }
            case 8: {
                // Here holder must be a FlowTransform applied to source and owner.
                final Object runInlineCoroutine = CoroutineScopeKt.coroutineScope(new CombinedFlow((Flow) this.source, (Flow) this.owner, emitter, (FlowTransform) this.holder, null), continuation);
                return runInlineCoroutine != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : runInlineCoroutine;
            }
            default: {
                // Any kind other than 3, 4, 7 and 9 lands here (kinds 0, 1, 2, 5, 6 and 8, which no
                // file builds, are in EventSink2UnbuiltCases).
                final Object collect9 = ((Flow) this.source).collect(new StateFlowEmitter(emitter, (ReaderDocumentViewModel) this.owner, (DocumentListItemEntity) this.holder, 14), continuation);
                return collect9 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect9;
            }
        }
    }

    public EventSink2UnbuiltCases(Flow source, Object owner, Object holder, int kind) {
        this.kind = kind;
        this.source = source;
        this.owner = owner;
        this.holder = holder;
    }
}
