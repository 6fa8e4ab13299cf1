/*
 * Runs one of several jobs picked by kind, with up to three untyped arguments that each branch
 * casts to the types it needs. Kind 0 finishes a work run: it reads the worker future's reschedule
 * flag, removes the wrapper from the processor's running map under the processor lock, and
 * notifies listeners. The default kind starts a work request. It loads the WorkSpec in a
 * transaction and then, under the same lock, either joins an existing run, hands the id to a
 * background ActionRunnable2, or creates a WorkerWrapper whose future gets a SwitchRunnable of
 * kind 0 as its completion listener. The other kinds record performance metrics, settle or
 * transform futures, or forward callbacks.
 */
package unnamed;

import android.content.Context;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkSpec;
import com.datadog.android.api.context.DatadogContext;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.perf.session.SessionManager;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.build.BuildConfig;
import com.zendesk.logger.Logger;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import kotlin.jvm.functions.Function2;
import zendesk.core.Callback;

/**
 * Library twin, kept out of the build: the kinds of SwitchRunnable.run() that
 * copy library internals (WorkManager's Processor completion listener, Firebase Performance's
 * session and trace recording, a Guava/Media3 future transform and session result, and Media3's
 * download-helper track callback, and the default kind: WorkManager Processor.startWork), moved
 * here word for word from unnamed/SwitchRunnable.java; also kinds 2 (Datadog's context mapper and
 * encoder) and 7 (Zendesk's UriTaskResolver file fetch), which no file builds.
 */
final class SwitchRunnableLibraryCases implements Runnable {

    /**
     * The branch run() takes. Values with no case of their own, such as 1, 8, 12 or any negative
     * number, go to the default branch.
     */
    public final int kind;
    /**
     * first, second and third hold the constructor's a, b and c in that order, while kind comes
     * last in the constructor. A wrongly typed argument fails with a ClassCastException only when
     * run() casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    SwitchRunnableLibraryCases(Object a, Object b, Object c, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.third = c;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                WorkProcessor processor = (WorkProcessor)this.first;
                WorkerFuture future = (WorkerFuture)this.second;
                WorkerWrapper wrapper = (WorkerWrapper)this.third;
                processor.getClass();
                // The flag keeps its initial true when get() throws ExecutionException or
                // InterruptedException. A failed or interrupted run is therefore reported to the
                // listeners as needing a reschedule.
                boolean needsReschedule = true;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    needsReschedule = (Boolean)future.delegate.get();
                } catch (ExecutionException | InterruptedException e) {
                }
                // Lookup, removal and listener calls all happen under processor.lock, the same
                // lock the default branch holds while it registers wrappers and pending sets.
                synchronized(processor.lock){

                    WorkGenerationalId id = ReaderUtils2.copyOf(wrapper.workSpec);

                    String workId = id.workSpecId;
                    WorkerWrapper stored = processor.findRunning(workId);

                    // The entry is removed only if it is still this wrapper. A different wrapper
                    // stored under the same id stays in place.
                    if (stored == wrapper) {
                        processor.removeRunning(workId);
                    }

                    WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workId + " executed; reschedule = " + needsReschedule);

                    // Each listener receives the generational id and the reschedule flag while the
                    // lock is still held.
                    for (OnSelectionChangedListener listener : (ArrayList<OnSelectionChangedListener>) processor.listeners) {
                        listener.onSelectionChanged(id, needsReschedule);
                    }
                }
                break;
            }
            case 2: {
                EventFilter filter = (EventFilter) this.first;
                Set tagsSet = (Set)this.second;
                Function2 callback = (Function2)this.third;
                // While the settings flag is off, nothing is mapped or encoded and the callback is
                // not invoked.
                if (filter.settings.enabled.get()) {
                    DatadogContext datadogContext = filter.contextMapper.map(tagsSet);
                    // The callback receives the mapped context together with its encoded form.
                    callback.invoke(datadogContext, filter.encoder.encode(datadogContext));
                }
                break;
            }
            case 7: {
                UploadService servi = (UploadService)this.first;
                ArrayList newFiles = (ArrayList)this.second;
                Callback callback7 = (Callback) this.third;
                // The fetch runs on whatever thread runs this task. With a null callback the files
                // are still fetched, but the result goes nowhere.
                List<File> files = servi.fileFetcher.fetchFilesFromUris(newFiles);
                if (callback7 != null) {
                    Logger.d("UriTaskResolver", "Sending to callback success");
                    callback7.internalSuccess(files);
                }
                break;
            }
            case 3:
                SessionManager.b((SessionManager)this.first, (Context)this.second, (PerfCallback)this.third);
                break;
            // Kinds 4, 5 and 6 share one pattern. A new PerfMetric builder calls copyOnWrite()
            // before its instance is written, exactly one field is set (the event, counter trace
            // or custom trace), and recordMetric then takes the builder together with the process
            // state.
            case 4: {
                TraceRecorder rec4 = (TraceRecorder)this.first;
                PerfEvent perf4 = (PerfEvent)this.second;
                ProcessState state4 = (ProcessState) this.third;
                PerfMetricBuilder stateBuilder4 = PerfMetric.newBuilder();
                stateBuilder4.copyOnWrite();
                PerfMetric.setPerfEvent((PerfMetric)stateBuilder4.instance,perf4);
                rec4.recordMetric(stateBuilder4, state4);
                break;
            }
            case 5: {
                TraceRecorder rec5 = (TraceRecorder)this.first;
                CounterTrace trace5 = (CounterTrace) this.second;
                ProcessState state5 = (ProcessState) this.third;
                PerfMetricBuilder stateBuilder5 = PerfMetric.newBuilder();
                stateBuilder5.copyOnWrite();
                PerfMetric.setCounterTrace((PerfMetric)stateBuilder5.instance,trace5);
                rec5.recordMetric(stateBuilder5, state5);
                break;
            }
            case 6: {
                TraceRecorder rec = (TraceRecorder)this.first;
                CustomTrace cust = (CustomTrace) this.second;
                ProcessState stat = (ProcessState) this.third;
                PerfMetricBuilder stateBuilder6 = PerfMetric.newBuilder();
                stateBuilder6.copyOnWrite();
                PerfMetric.setCustomTrace((PerfMetric)stateBuilder6.instance,cust);
                rec.recordMetric(stateBuilder6, stat);
                break;
            }
            // Every failure settles the target and returns before the mapper runs. Cancellation of
            // the source cancels the target with false as the argument. An ExecutionException
            // fails the target with its cause, or with the exception itself when the cause is
            // null. Other RuntimeExceptions and Errors fail it directly.
            case 9: {
                ListenableFuture source = (ListenableFuture)this.first;
                Placeholder3 target = (Placeholder3)this.second;
                ValueMapper mapper = (ValueMapper)this.third;
                Object doneValue;
                try {
                    doneValue = Responses.getDone(source);
                } catch (CancellationException cancel) {
                    target.cancel(false);
                    return;
                } catch (ExecutionException exe) {
                    Throwable cause = exe.getCause();
                    target.fail(cause != null ? cause : exe);
                    return;
                } catch (RuntimeException | Error th) {
                    target.fail(th);
                    return;
                }
                try {
                    // Anything the mapper throws fails the target instead of leaving run().
                    target.complete(mapper.apply(doneValue));
                } catch (Throwable th) {
                    target.fail(th);
                }
                break;
            }
            case 10: {
                Placeholder3 placeHolder3 = (Placeholder3) this.first;
                DispatchRunnable9 pendingRunnable = (DispatchRunnable9) this.second;
                SessionResult sessionResult = (SessionResult) this.third;
                try {
                    // The pending runnable runs and the result is set only when the target's state
                    // is not a PendingState. A throwable from either step fails the target.
                    if (!(placeHolder3.state instanceof PendingState)) {
                        pendingRunnable.run();
                        placeHolder3.setResult(sessionResult);
                    }
                } catch (Throwable th) {
                    placeHolder3.fail(th);
                }
                break;
            }
            case 11: {
                FeatureHelper feat4 = (FeatureHelper)this.first;
                AudioTrackInfo audioIn = (AudioTrackInfo) this.second;
                TraceKey key = (TraceKey) this.third;
                // The helper's secondary field holds the handler, which enqueues the track info
                // together with the key.
                TaskHandler handl = (TaskHandler)feat4.secondary;
                String tag = BundleUtils.TAG;
                handl.enqueue(audioIn,key);
                break;
            }
            default: {
                MultiRoleHelper hold = (MultiRoleHelper) this.first;
                WorkRequestItem pending2 = (WorkRequestItem) this.second;
                // The processor comes from the holder's primary field. The pending request's
                // generational id names the work spec to start and the generation it expects.
                WorkProcessor proc = (WorkProcessor)hold.primary;
                proc.getClass();
                WorkGenerationalId genId = pending2.id;
                String workSpecId = genId.workSpecId;
                // This list goes both to the WorkSpecLookup used in the transaction and to the
                // worker parameters built further down.
                ArrayList requests = new ArrayList();
                TaskExecutor taskExecutor = proc.workDatabase;
                WorkSpecLookup lookUp = new WorkSpecLookup(proc, requests, workSpecId, 1);
                ThunkFunction0 thunkFunction0 = new ThunkFunction0(23, lookUp);
                // The transaction's result is the WorkSpec the lookup returns; the branch below
                // handles a null result.
                WorkSpec spec = (WorkSpec)taskExecutor.runInTransaction(thunkFunction0);
                // With no spec, nothing is registered, and the id is passed to a background
                // ActionRunnable2 of kind 9 together with the processor.
                if (spec == null) {
                    WorkLogger.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + genId);
                    proc.config.backgroundExecutor.execute(new ActionRunnable2(9,proc,genId));
                } else {
                    Object lock = proc.lock;
                    synchronized(lock) {
                        boolean alreadyEnqueued;
                        // Java monitors are reentrant, so this inner block on the same lock
                        // re-enters the monitor the outer block already holds.
                        synchronized(proc.lock) {
                            WorkerWrapper existing = proc.findRunning(workSpecId);
                            alreadyEnqueued = existing != null;
                        }
                        // When a wrapper is already running for the id, the request joins the
                        // stored pending set if its generation equals that of an element taken
                        // from the set. Otherwise it is handed to the background ActionRunnable2.
                        // For example, a stored generation of 2 with request generation 2 joins,
                        // while request generation 3 is handed off.
                        if (alreadyEnqueued) {
                            Set<WorkRequestItem> pendingSet = (Set)proc.pendingRequests.get(workSpecId);
                            WorkRequestItem lastPending = (WorkRequestItem) pendingSet.iterator().next();
                            if (lastPending.id.generation == genId.generation) {
                                pendingSet.add(pending2);
                                WorkLogger.get().debug(WorkProcessor.TAG, "Work " + genId + " is already enqueued for processing");
                            } else {
                                proc.config.backgroundExecutor.execute(new ActionRunnable2(9,proc,genId));
                            }
                            return;
                        }
                        // If the request's generation differs from the stored spec's generation,
                        // no worker starts and the id goes to the background ActionRunnable2.
                        if (spec.generation != genId.generation) {
                            proc.config.backgroundExecutor.execute(new ActionRunnable2(9,proc,genId));
                            return;
                        }
                        SubscriptionBinding workerParams = new SubscriptionBinding(proc.context, proc.clock, proc.config, proc, proc.workDatabase, spec, requests);
                        WorkerWrapper wrapper = new WorkerWrapper(workerParams);
                        // The wrapper's coroutine is launched on its context's dispatcher. The
                        // returned future's listener is a SwitchRunnable built from the processor,
                        // the future, the wrapper and 0, and it runs on the background executor
                        // when the future completes.
                        WorkerFuture fut = DiffCallbackBase.launch(wrapper.context.dispatcher.plus(Logger6.createEmptyScope()), new WorkerWrapperCoroutine(wrapper, 1));
                        SwitchRunnable afterRun = new SwitchRunnable(proc, fut, wrapper, 0);
                        ExecutorWrapper executorWrap = proc.config.backgroundExecutor;
                        fut.delegate.addListener(afterRun, executorWrap);
                        // The wrapper, and a new pending set holding only this request, are stored
                        // under the spec id while the lock is still held.
                        proc.wrappers.put(workSpecId, wrapper);
                        HashSet pendingSet = new HashSet();
                        pendingSet.add(pending2);
                        proc.pendingRequests.put(workSpecId, pendingSet);
                    }
                    // This log line runs only on the started path, after the lock is released.
                    WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + ": processing " + genId);
                }
            }
        }
    }
}
