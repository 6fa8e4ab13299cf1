/*
 * Runs one of many unrelated jobs behind a single Function0. A constructor stores up to three
 * objects and a kind; invoke casts the objects to the types that kind expects and runs the
 * matching branch, and any kind above 12 takes the WorkManager update branch. The branches share
 * no state beyond those three fields, and each reads or changes only the objects it was given.
 * Every Throwable a branch raises, checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.net.ConnectivityManager;

import androidx.compose.runtime.composer.gapbuffer.GapAnchor;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

// Zero-argument callback whose behaviour is selected by kind.
public final class MultiTaskFunction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds a kind 6 function. runner is the TaskRunner whose fields the branch saves and
     * restores; state and result are installed on it while the body runs.
     */
    public MultiTaskFunction(TaskRunner runner, TaskState state, TaskResult result, RunnerToken token) {
        kind = 6;
        this.first = runner;
        this.second = state;
        this.third = result;
    }

    @Override
    public final Object invoke() {
        // One try around the whole switch lets every branch throw checked exceptions through
        // rethrow without declaring them.
        try {
            int kind = this.kind;
            // offset and out start as null, so a branch that never assigns out, such as kind 1
            // with no bounds, returns null.
            Integer offset = null;
            Object out = null;
            switch (kind) {
                case 0:
                    {
                        Monitor monitor = (Monitor) this.first;
                        FlexLayoutHelper helper = (FlexLayoutHelper) this.second;
                        MatchCounter matcher = (MatchCounter) this.third;
                        // monitor.finish() runs before the decrement, whether or not the tag
                        // matches.
                        monitor.finish();
                        AtomicInteger counter = (StateCounter) helper.counter;
                        int tag = matcher.tag;
                        int current;
                        // Decrements only while the tag held in bits 27-30 still matches.
                        do {
                            // Worked example: current (3 << 27) | 5 = 402653189 with tag 3 becomes
                            // 402653188. With tag 2 the same value is written back, which succeeds
                            // and leaves the count at 5. The unsigned shift keeps bit 31 out of
                            // the tag. A failed compareAndSet means another thread changed the
                            // value, so the loop reads again and retries.
                            current = counter.get();
                        } while (!counter.compareAndSet(current, (current >>> 27 & 0xf) == tag ? current - 1 : current));
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        BringIntoViewModifier modifier = (BringIntoViewModifier) this.first;
                        // A null rect from computeBounds skips the scroll entirely, and the branch
                        // returns null.
                        Rect rect = BringIntoViewModifier.computeBounds(modifier, (NodeCoordinator) this.second, (RectProvider) this.third);
                        if (rect != null) {
                            Requester requester = modifier.requester;
                            // A viewportSize of -1L is reported through CheckUtil.illegalState
                            // with the message below, before the offset is computed.
                            if (IntSizeUtil.isEqual(requester.viewportSize, -1L)) {
                                CheckUtil.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.");
                            }
                            // Flipping both sign bits negates the packed offset.
                            out = rect.i(requester.computeScrollOffset(rect, requester.getContainerSize(), 0L) ^ 0x8000000080000000L);
                        }
                        return out;
                    }
                // Kinds 2 and 3 pass the stored objects, in stored order, to static helpers and
                // return whatever those helpers return.
                case 2:
                    return CertificatePinner.a((CertificatePinner) this.first, (List) this.second, (String) this.third);
                case 3:
                    return ConnectPlan.a((CertificatePinner) this.first, (Handshake) this.second, (Address) this.third);
                case 4:
                    {
                        Requester requester = (Requester) this.first;
                        AnimatedFloat animation = (AnimatedFloat) this.second;
                        sm1 continuation = (sm1) this.third;
                        // Resumes waiting requests from the newest end of the queue while their
                        // bounds are fully visible, and stops at the first one that is not.
                        RequestQueue queue = requester.requests;
                        while (true) {
                            ObjectVector pending = (ObjectVector) queue.items;
                            int size = pending.size;
                            if (size == 0) {
                                break;
                            }
                            if (size == 0) {
                                ErrorHelpers.noSuchElement("MutableVector is empty.");
                                return out;
                            }
                            size--;
                            Rect rect = (Rect) ((PendingRequest) pending.content[size]).currentBounds.invoke();
                            // Bounds that come back null count as visible, so that request is
                            // resumed and removed too. Only non-null bounds that are not fully
                            // visible end the loop.
                            if (rect == null ? false : !Requester.isFullyVisible(requester, rect, 0L, 0L, 3)) {
                                break;
                            }
                            ObjectVector items = (ObjectVector) queue.items;
                            // items.size - 1 is the same element whose bounds were just checked,
                            // so each resumed request is exactly the one tested. For example, with
                            // three pending, index 2 goes first.
                            CancellableTask task = ((PendingRequest) items.removeAt(items.size - 1)).continuation;
                            Unit unit = Unit.INSTANCE;
                            ResultFactory factory = Results.FACTORY;
                            task.resumeWith(unit);
                        }
                        // The focus flag is cleared only once the focused bounds are non-null and
                        // fully visible; otherwise it stays set for a later call.
                        if (requester.focusPending) {
                            Rect rect = (Rect) requester.focusedBounds.invoke();
                            if (rect != null && Requester.isFullyVisible(requester, rect, 0L, 0L, 3)) {
                                requester.focusPending = false;
                            }
                        }
                        // The scroll delta is always recomputed and stored in the animation, even
                        // when no request was resumed.
                        animation.value = Requester.computeScrollDelta(requester, continuation, 0L);
                        out = Unit.INSTANCE;
                        return out;
                    }
                case 5:
                    {
                        StringResolver resolver = (StringResolver) this.first;
                        String key = (String) this.second;
                        Object[] args = (Object[]) this.third;
                        // resolver.source must be a String; key and args go to
                        // StringResolver.resolve along with it.
                        return StringResolver.resolve((String) resolver.source, key, args);
                    }
                case 6:
                    {
                        TaskRunner runner = (TaskRunner) this.first;
                        TaskState state = (TaskState) this.second;
                        TaskResult result = (TaskResult) this.third;
                        RunContext context = runner.context;
                        // previousState is captured before anything changes, so each exit path can
                        // put it back.
                        TaskState previousState = context.state;
                        TaskResult previousResult;
                        int[] previousIndices;
                        PendingOps previousPending;
                        Throwable failure;
                        Throwable outerFailure;
                        // The body run here always throws; the saved state is restored before rethrowing.
                        body: {
                            boolean previousActive;
                            try {
                                context.state = state;
                                previousResult = runner.result;
                                previousIndices = runner.indices;
                                previousPending = runner.pending;
                                // indices and pending are cleared for the body and restored
                                // afterward, together with result.
                                runner.indices = null;
                                runner.pending = null;
                                try {
                                    runner.result = result;
                                    previousActive = context.active;
                                } catch (Throwable t) {
                                    failure = t;
                                    // A failure here comes before previousActive is read, so the
                                    // active flag is left alone and control goes straight to
                                    // restoring result, indices and pending.
                                    break body;
                                }
                            } catch (Throwable t) {
                                outerFailure = t;
                                context.state = previousState;
                                throw outerFailure;
                            }
                            try {
                                context.active = false;
                                throw null;
                            } catch (Throwable t) {
                                try {
                                    // The active flag is restored first, innermost, before the
                                    // exception moves on to the outer restores.
                                    context.active = previousActive;
                                    throw t;
                                } catch (Throwable rethrown) {
                                    failure = rethrown;
                                }
                            }
                        }
                        try {
                            // Restores the runner fields saved above; the throw that follows
                            // carries the body's failure on to the final restore.
                            runner.result = previousResult;
                            runner.indices = previousIndices;
                            runner.pending = previousPending;
                            throw failure;
                        } catch (Throwable t) {
                            outerFailure = t;
                        }
                        // context.state was set first and is restored last, so the restores unwind
                        // in reverse order of the saves.
                        context.state = previousState;
                        throw outerFailure;
                    }
                case 7:
                    {
                        FlagHolder3 holder = (FlagHolder3) this.first;
                        ConnectivityManager manager = (ConnectivityManager) this.second;
                        c39 callback = (c39) this.third;
                        // The callback is unregistered only when holder.enabled is set; either way
                        // the branch returns Unit.
                        if (holder.enabled) {
                            WorkLogger.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController unregister callback");
                            manager.unregisterNetworkCallback(callback);
                        }
                        return Unit.INSTANCE;
                    }
                case 8:
                    {
                        StateHolderBox holder = (StateHolderBox) this.first;
                        l6a state = (l6a) this.second;
                        PlacementListener listener = (PlacementListener) this.third;
                        // holder.getValue() is read on every call, so each call builds a new
                        // KeyIndexMap and ListItemProvider from the current content and the
                        // state's nearest range. Nothing is cached.
                        IntervalContent content = (IntervalContent) holder.getValue();
                        KeyIndexMap keyIndexMap = new KeyIndexMap((IntRange) ((RangeHolder) state.position.nearestRange).getValue(), content);
                        return new ListItemProvider(state, content, listener, keyIndexMap);
                    }
                case 9:
                    {
                        ActionHandler2 handler = (ActionHandler2) this.first;
                        CoroutineScope scope = (CoroutineScope) this.second;
                        ActionHandler2 target = (ActionHandler2) this.third;
                        // canChange is asked about PanelValue.Expanded, and only a true answer
                        // launches the StateLambda on target in scope. The branch returns TRUE
                        // whether or not it launched.
                        if ((Boolean) ((Function1) handler.state.canChange).invoke(PanelValue.Expanded)) {
                            CoroutineLaunchers.launch(scope, null, null, new StateLambda(target, null, 6), 3);
                        }
                        return Boolean.TRUE;
                    }
                case 10:
                    {
                        GapAnchor anchor = (GapAnchor) this.first;
                        SlotWriter writer = (SlotWriter) this.second;
                        OperationErrorContext context = (OperationErrorContext) this.third;
                        // When an anchor is given, it is passed to writer.Q before frames are
                        // collected.
                        if (anchor != null) {
                            writer.Q(anchor);
                        }
                        List frames = SlotTraces.collect(writer, null, writer.r(), null);
                        TraceFrame last = (TraceFrame) CollectionsKt.U(frames);
                        if (last != null) {
                            // out gets the same Integer as offset, so the later out != null check
                            // asks whether a groupOffset was found. A null groupOffset leaves both
                            // null.
                            offset = last.groupOffset;
                            out = offset;
                        }
                        List contextFrames = context.m(offset);
                        if (out != null && !contextFrames.isEmpty()) {
                            TraceFrame head = (TraceFrame) CollectionsKt.M(contextFrames);
                            List rest = CollectionsKt.I(1, contextFrames);
                            int index = head.index;
                            SourceInfo location = head.location;
                            // The replacement TraceFrame keeps index and location from head but
                            // takes the offset found from the writer's frames, and it is joined
                            // with rest.
                            contextFrames = CollectionsKt.Z(kotlin.collections.a.c(new TraceFrame(index, location, offset)), rest);
                        }
                        return new TraceResult(CollectionsKt.Z(frames, contextFrames), context.n());
                    }
                case 11:
                    {
                        ComposeState state = (ComposeState) this.first;
                        TimerTick tick = (TimerTick) this.second;
                        Function1 onEvent = (Function1) this.third;
                        // indexOf matches by equals. With items [a, tick] the callback gets
                        // SelectEvent(1) then CloseEvent; with tick absent it gets only
                        // CloseEvent.
                        int index = state.items.indexOf(tick);
                        if (index != -1) {
                            onEvent.invoke(new SelectEvent(index));
                        }
                        onEvent.invoke(CloseEvent.INSTANCE);
                        return Unit.INSTANCE;
                    }
                case 12:
                    {
                        WorkProgressUpdater updater = (WorkProgressUpdater) this.first;
                        UUID id = (UUID) this.second;
                        WorkData data = (WorkData) this.third;
                        String workSpecId = id.toString();
                        WorkLogger logger = WorkLogger.get();
                        String tag = WorkProgressUpdater.TAG;
                        // The progress message is logged before the database is touched, even if
                        // the update later fails.
                        logger.debug(tag, "Updating progress for " + id + " (" + data + ")");
                        WorkDatabase database = updater.workDatabase;
                        // database.p() runs only when the body finishes without throwing.
                        // database.f() runs exactly once on either path: after p() on success, or
                        // in the finally block after the error is logged.
                        database.b();
                        try {
                            WorkSpecRecord spec = database.w().getWorkSpec(workSpecId);
                            // A missing WorkSpec throws inside the try, so it is logged as an
                            // error and rethrown like any other failure.
                            if (spec == null) {
                                throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                            }
                            // Progress is written only while the spec is RUNNING, through a
                            // blocking call on the ProgressStore's database. Any other state just
                            // logs a warning, and the branch returns null.
                            if (spec.state == WorkState.RUNNING) {
                                ProgressEntry entry = new ProgressEntry(workSpecId, data);
                                ProgressStore store = database.v();
                                DbUtils.performBlocking(store.database, false, true, new IndexedTask(23, store, entry));
                            } else {
                                WorkLogger.get().warning(tag,
                                        "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId
                                        + ") is not in a RUNNING state.");
                            }
                            database.p();
                        } catch (Throwable failure) {
                            try {
                                WorkLogger.get().error(failure, tag, "Error updating Worker progress");
                                throw failure;
                            } finally {
                                database.f();
                            }
                        }
                        database.f();
                        return null;
                    }
                default:
                    {
                        YWorkManagerHelper helper = (YWorkManagerHelper) this.first;
                        String name = (String) this.second;
                        WorkRequest2 request = (WorkRequest2) this.third;
                        WorkSpecStore specStore = helper.workDatabase.w();
                        // Looks up all work under name, then either enqueues the request fresh or
                        // updates the single existing entry in place.
                        List idsAndStates = specStore.getIdsAndStatesForName(name);
                        // More than one entry under the name is a chain of work and is refused
                        // with the message below.
                        if (idsAndStates.size() <= 1) {
                            IdAndState current = (IdAndState) CollectionsKt.firstOrNull(idsAndStates);
                            // With no entry, the request is simply enqueued under the name with
                            // ExistingPolicy.KEEP.
                            if (current == null) {
                                List requests = kotlin.collections.a.c(request);
                                EnqueueRunner.run(new ContinuationRequest(helper, name, ExistingPolicy.KEEP, requests, null));
                                out = Unit.INSTANCE;
                            } else {
                                String currentId = current.id;
                                WorkSpecRecord currentSpec = specStore.getWorkSpec(currentId);
                                if (currentSpec != null) {
                                    if (currentSpec.isPeriodic()) {
                                        // A cancelled periodic entry is deleted first, and the
                                        // request is enqueued in its place, again with KEEP.
                                        if (current.state == WorkState.CANCELLED) {
                                            specStore.delete(currentId);
                                            List requests = kotlin.collections.a.c(request);
                                            EnqueueRunner.run(new ContinuationRequest(helper, name, ExistingPolicy.KEEP, requests, null));
                                            out = Unit.INSTANCE;
                                        } else {
                                            // The new request's spec is copied onto the existing
                                            // id, so the update replaces the stored work rather
                                            // than adding another entry.
                                            WorkSpecRecord updatedSpec = WorkSpecRecord.copyOf(request.workSpec, current.id, null, null, null, 0, 0L, 0, 0, 0L, 0,
                                                    33554430);
                                            WorkProcessor processor = helper.processor;
                                            WorkDatabase database = helper.workDatabase;
                                            WorkConfig configuration = helper.configuration;
                                            List schedulers = helper.schedulers;
                                            Set tags = request.tags;
                                            String oneTime = "OneTime";
                                            String updatedId = updatedSpec.id;
                                            WorkSpecRecord storedSpec = database.w().getWorkSpec(updatedId);
                                            if (storedSpec != null) {
                                                // A finished spec is left as it is: nothing is
                                                // cancelled, written or rescheduled, yet out still
                                                // becomes Unit.
                                                if (storedSpec.state.isFinished()) {
                                                    UpdateResult[] results = UpdateResult.$VALUES;
                                                } else {
                                                    // The stored and new specs must agree on being
                                                    // periodic. For example, a stored periodic spec with
                                                    // a one-time update throws
                                                    // UnsupportedOperationException reading Can't update
                                                    // Periodic Worker to OneTime Worker.
                                                    if (storedSpec.isPeriodic() ^ updatedSpec.isPeriodic()) {
                                                        throw new UnsupportedOperationException(StringBuilderUtils.finishWithString(new StringBuilder("Can't update ")
                                                                .append(storedSpec.isPeriodic() ? "Periodic" : "OneTime")
                                                                .append(" Worker to "), updatedSpec.isPeriodic() ? "Periodic" : oneTime,
                                                                " Worker. Update operation must preserve worker's type."));
                                                    }
                                                    boolean running;
                                                    // running is read once under processor.lock and then
                                                    // drives both the cancel and the reschedule below,
                                                    // so the two steps act on the same answer.
                                                    synchronized (processor.lock) {
                                                        if (processor.findRunning(updatedId) != null) {
                                                            running = true;
                                                        } else {
                                                            running = false;
                                                        }
                                                    }
                                                    if (!running) {
                                                        // Work that is not running is cancelled in every
                                                        // scheduler before the spec is rewritten, and
                                                        // scheduled again afterward.
                                                        Iterator iterator = schedulers.iterator();
                                                        while (iterator.hasNext()) {
                                                            ((WorkScheduler) iterator.next()).cancel(updatedId);
                                                        }
                                                    }
                                                    SpecUpdate update = new SpecUpdate(database, storedSpec, updatedSpec, schedulers, updatedId, tags, running);
                                                    // The spec rewrite runs through database.o as an
                                                    // IndexedRunnable wrapping SpecUpdate, which also
                                                    // receives running and the request's tags.
                                                    database.o(new IndexedRunnable(24, update));
                                                    if (!running) {
                                                        SchedulerDispatch.schedule(configuration, database, schedulers);
                                                    }
                                                    UpdateResult[] results = UpdateResult.$VALUES;
                                                }
                                                out = Unit.INSTANCE;
                                            } else {
                                                // A spec that is missing on the second lookup by the
                                                // same id is reported through
                                                // Failures.throwMissingWorker.
                                                Failures.throwMissingWorker(StringConcat.concat("Worker with ", updatedId, " doesn't exist"));
                                            }
                                        }
                                    } else {
                                        // Only periodic existing entries are updated here; a
                                        // one-time entry is refused through UnsupportedOps with
                                        // the message below.
                                        UnsupportedOps.throwUnsupported("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.");
                                    }
                                } else {
                                    // A name whose id has no WorkSpec row is reported through
                                    // Failures.throwMissingSpec.
                                    Failures.throwMissingSpec(StringJoin.join("WorkSpec with ", currentId, ", that matches a name \"", name, "\", wasn't found"));
                                }
                            }
                        } else {
                            UnsupportedOps.throwUnsupported("Can't apply UPDATE policy to the chains of work.");
                        }
                        // out is Unit on every path that enqueued work, updated it or found it
                        // finished.
                        return out;
                    }
            }
        } catch (Throwable undeclared) {
            // rethrow's unchecked cast lets the original Throwable, checked or not, escape invoke
            // unwrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * General constructor. Each branch's casts in invoke fix what first, second and third must be
     * for the chosen kind, and a mismatch throws ClassCastException when invoke runs.
     */
    public MultiTaskFunction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The type parameter is taken as RuntimeException at the call, so the language's
     * checked-exception rule lets any Throwable through. The declared RuntimeException return is
     * never produced; it only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
