/*
 * Bundles many unrelated small jobs into one Runnable, chosen by the integer kind that each
 * constructor fixes. run() switches on kind and casts source and payload to the types that branch
 * expects, so a kind and its two fields must always be set together. The larger branches are split
 * into private helpers that read the same two fields: service connection, connection-failure
 * resolution, message parsing, task failure and queue draining. Kinds 9 and 15 overwrite payload
 * with the task currently running, which toString() reports for kind 15. Kinds with no case of
 * their own, including 29, fall to the default branch, which answers a session-id request.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.solvirel.dataviewer.DirectoryViewerActivity;
import com.solvirel.dataviewer.PrefsViewerActivity;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import kotlin.coroutines.Continuation;

// Unbuilt cases (kept out like a twin): the kinds of MultiTaskRunnable2 that no file builds (only DirectoryViewerActivity (6) and PrefsViewerActivity (12) construct it), with the constructors, helpers and toString cases that serve them, moved word for word.
public final class MultiTaskRunnable2UnbuiltCases implements Runnable
{
    /**
     * Selects the branch of run() and toString(). It is fixed at construction, so every cast of
     * source and payload depends on it.
     */
    public final int kind;
    /**
     * First argument of the job. Its type depends on kind: a dispatcher, helper, queue, reply
     * holder or bundle, among others.
     */
    public final Object source;
    /**
     * Second argument. It is not final because kinds 9 and 15 replace it with the task being run,
     * and kind 15 leaves it null while no task runs.
     */
    public Object payload;

    /**
     * Kind 3: each run() takes the next event from this newly created queue and hands it to the
     * dispatcher.
     */
    public MultiTaskRunnable2UnbuiltCases(EventDispatcher dispatcher)
    {
        this.kind = 3;
        this.source = dispatcher;
        this.payload = new PendingEventQueue(7, false);
    }

    /**
     * Kind 20: run() handles the failed connection through resolveConnectionFailure(). A null
     * helper fails here at construction rather than later, when the job runs.
     */
    public MultiTaskRunnable2UnbuiltCases(ConnectionHelper helper, FailedConnection failedConnection)
    {
        this.kind = 20;
        Objects.requireNonNull(helper);
        this.source = helper;
        this.payload = failedConnection;
    }

    /**
     * Kind 29 has no case in run(), so it reaches the default branch, which looks up the session
     * id and replies to the receiver.
     */
    public MultiTaskRunnable2UnbuiltCases(AnalyticsBridge bridge, SessionIdReceiver receiver)
    {
        this.kind = 29;
        this.payload = receiver;
        Objects.requireNonNull(bridge);
        this.source = bridge;
    }

    /**
     * Kind 15 is the queue-draining worker. payload starts null and is set only while a task runs.
     */
    public MultiTaskRunnable2UnbuiltCases(SequentialQueue sequentialQueue)
    {
        this.kind = 15;
        this.source = sequentialQueue;
    }

    /**
     * Kind 2: source is the request's reply target. run() casts it to ReplyHolder and allows it to
     * be null.
     */
    public MultiTaskRunnable2UnbuiltCases(ApiRequest request)
    {
        this.kind = 2;
        this.payload = request;
        this.source = request.replyTarget;
    }

    /**
     * Kind 10: the name argument is not stored. run() passes only the bundle to the handler.
     */
    public MultiTaskRunnable2UnbuiltCases(GenericRoleHandler handler, String name, Bundle bundle)
    {
        this.kind = 10;
        this.payload = handler;
        this.source = bundle;
    }

    /**
     * Wraps the bound service in a ServiceProxy stored on the holder, marks the holder state 2 and
     * queues a ConnectRunnable on the client's executor. A null binder, or a RemoteException while
     * building the proxy, fails the holder instead. All of this runs under the holder's lock, so
     * the proxy, the state and the queued runnable are set together with respect to other code
     * locking on it.
     */
    private final void handleServiceConnected()
    {
        ServiceConnectionHolder sch = ((ServiceConnectionHolder)payload);
        IBinder service = (IBinder)source;

        synchronized (sch)
        {
            if (service == null)
            {
                sch.fail("Null service connection");
            }
            else
            {
                try
                {
                    sch.service = new ServiceProxy(service);
                }
                catch (RemoteException exception)
                {
                    sch.fail(exception.getMessage());
                    // After a failure nothing else happens: the state is unchanged and no runnable
                    // is queued.
                    return;
                }

                sch.state = 2;

                ((ScheduledExecutorService) sch.client.executor).execute(new ConnectRunnable(sch, 0));
            }
        }
    }

    /**
     * Tries four ways, in order, to handle a failed connection. First it launches the outcome's
     * own resolution PendingIntent through GoogleApiActivity. Next it shows the availability
     * service's error dialog when that service has a resolution intent for the code. For any other
     * code except 18, it clears the stored failure and reports it to the API manager. For code 18,
     * it shows an updating dialog and listens for package installs.
     */
    private final void resolveConnectionFailure()
    {
        final ConnectionHelper connectionHelper = ((ConnectionHelper)source);

        // A helper that has not been started handles nothing, and its stored failure is left as it
        // is.
        if(!connectionHelper.started)
            return;

        final FailedConnection failed = (FailedConnection)payload;
        final ConnectionOutcome r = failed.result;

        // Both a nonzero code and a resolution are needed. A code without a resolution falls
        // through to the checks below.
        if (r.errorCode != 0 && r.resolution != null) {
            LifecycleHost host = connectionHelper.host;
            Activity activity = connectionHelper.getActivity();
            PendingIntent resolution = r.resolution;
            CommonChecks.checkNotNull(resolution);
            int clientId = failed.clientId;
            int activityInit = GoogleApiActivity.e;
            Intent intent = new Intent(activity, GoogleApiActivity.class);
            intent.putExtra("pending_intent", resolution);
            intent.putExtra("failing_client_id", clientId);
            intent.putExtra("notify_manager", false);
            // The intent is started through the host, not the activity, with request code 1.
            host.startActivityForResult(intent, 1);
            return;
        }

        Activity activity = connectionHelper.getActivity();
        ApiAvailability availability = connectionHelper.availability;
        // The null third argument is used only to test whether a resolution intent exists for this
        // code. The dialog is shown only when it does.
        if (availability.getErrorResolutionIntent(r.errorCode, activity, null) != null) {
            availability.showErrorDialog(connectionHelper.getActivity(), connectionHelper.host, r.errorCode, connectionHelper);
            return;
        }

       if(r.errorCode != 18)
       {
           // Any code except 18 ends here. The stored failure is cleared before the manager is
           // told, together with the client id.
           int i0 = failed.clientId;

           connectionHelper.failedConnection.set(null);
           connectionHelper.apiManager.reportFailure(r, i0);
           return;
       }

        // Code 18: builds an indeterminate large spinner inside an AlertDialog with the code-18
        // message and a positive button with an empty label, shown under the tag
        // GooglePlayServicesUpdatingDialog.
        Activity dialogActivity = connectionHelper.getActivity();
        ProgressBar progressBar = new ProgressBar(dialogActivity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
        builder.setView(progressBar);
        builder.setMessage(ErrorStrings.getMessage(18, dialogActivity));
        builder.setPositiveButton("", null);
        AlertDialog dialog = builder.create();
        ApiAvailability.showDialog(dialogActivity, dialog, "GooglePlayServicesUpdatingDialog", connectionHelper);

        Context context = connectionHelper.getActivity().getApplicationContext();
        // Wraps this runnable and the dialog so the package receiver can reach both.
        MultiTaskCallback callback = new MultiTaskCallback(2, this, dialog, false);

        // Listens for PACKAGE_ADDED broadcasts. These carry a package: data URI, and a filter that
        // declares no data scheme would not match them, so addDataScheme is needed.
        IntentFilter intent = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        intent.addDataScheme("package");
        PackageReceiver receiver = new PackageReceiver(callback);
        ReceiverCompat.registerReceiver(context, receiver, intent, 2);
        // The context is recorded after registering so the unregister block below can tell the
        // receiver is live. It is cleared there so the receiver is not unregistered twice.
        receiver.context = context;

        // While an update is still in progress, the dialog and the receiver stay up and nothing
        // more happens here.
        if(PackageChecker.isUpdateInProgress(context))
            return;

        // No update is running: clear the failure, post message 3 to the manager's handler,
        // dismiss the dialog if it is showing and unregister the receiver.
        ConnectionHelper currentHelper = (ConnectionHelper)source;
        currentHelper.failedConnection.set(null);
        Handler handler = currentHelper.apiManager.handler;
        handler.sendMessage(handler.obtainMessage(3));

        if (dialog.isShowing())
            dialog.dismiss();

        // Locked on the receiver so the context check and the unregister happen together with any
        // other code synchronizing on it. A null context means the receiver was already
        // unregistered.
        synchronized (receiver)
        {
            Context context2 = receiver.context;
            if (context2 != null) {
                context2.unregisterReceiver(receiver);
            }
            receiver.context = null;
        }
    }

    /**
     * Parses the delegate's bytes into a message. For each listener of the active helper, it looks
     * up the message's ids in the connection registry and drops any channel that is closed, in
     * state 3 or expired. It returns silently when there is no active key or the bytes fail to
     * parse. notifyChanged is called at most once for the whole loop, and only when some id maps
     * to a disabled connection.
     */
    private final void processPendingMessages()
    {
        ConnectionHolder holder = (ConnectionHolder)payload;
        TypedDelegate delegate = (TypedDelegate)source;
        ApiKey active = (ApiKey) holder.current;

        if (active == null)
        {
            return;
        }

        MultiRoleHelper helper = active.value;
        ParsedMessage message;
        try
        {
            byte[] bytes = (byte[]) delegate.delegate;
            ParseRegistry parseRegistry = ParseRegistry.INSTANCE;
            int parserVersion = ParseConfig.version;
            message = ParsedMessage.parseFrom(bytes, ParseRegistry.EMPTY);
        }
        catch (ParseFailure failure)
        {
            return;
        }

        // Shared across all listeners so the notifier fires only once, even if several listeners
        // find a disabled connection.
        boolean notified = false;
        for (UpdateListener listener : (CopyOnWriteArrayList<UpdateListener>) ((ListenerRegistry) helper.source).listeners)
        {
            Collection ids = message.getIds();
            ConnectionRegistry registry = ManagedConnection.REGISTRY;
            boolean changed = false;

            // A null or empty id collection leaves changed false for this listener.
            if (ids != null && !ids.isEmpty())
            {
                for (String id : (Collection<String>) ids)
                {
                    RegistryEntry entry = (RegistryEntry) ((ConcurrentHashMap) registry.connections).get(id);
                    if (entry != null)
                    {
                        ManagedConnection connection = entry.owner;
                        boolean disabled;
                        if (!connection.enabled)
                        {
                            disabled = true;
                        }
                        else
                        {
                            // Drop the channel once it is closed, finished or expired
                            TransportChannel channel = connection.channel;
                            if (channel != null && (channel.closed || ((ChannelStatus) channel.status).state == 3 || connection.expiry.isExpired()))
                            {
                                // Checked again under the connection's lock. Another thread may
                                // have cleared or replaced the channel since the unlocked test,
                                // and without the recheck a fresh channel could be dropped or the
                                // drop counter raised twice.
                                synchronized (connection)
                                {
                                    TransportChannel current = connection.channel;
                                    if (current != null && (current.closed || ((ChannelStatus) current.status).state == 3 || connection.expiry.isExpired()))
                                    {
                                        connection.channel = null;
                                        ((AtomicInteger) connection.counters.drops).incrementAndGet();
                                    }
                                }
                            }
                            // An enabled connection never counts as a change, whether or not its
                            // channel was dropped.
                            disabled = false;
                        }
                        changed |= disabled;
                    }
                }
            }

            if (changed && !notified)
            {
                ((Notifier) helper.payload).notifyChanged();
                notified = true;
            }
        }
    }

    /**
     * Under the source's lock, passes the failed task's exception to the completion sink if one is
     * set. With no sink the exception goes nowhere. The exception is checked non-null, so this
     * path expects a task that has failed.
     */
    private final void failTaskWithException()
    {
        TaskSource taskSource = (TaskSource)source;

        synchronized (taskSource.lock)
        {
            CompletionSink sink = (CompletionSink) taskSource.completion;
            if (sink != null)
            {
                Exception exception = ((Task)payload).getException();
                CommonChecks.checkNotNull(exception);
                sink.setException(exception);
            }
        }
    }

    /**
     * Runs queued tasks one at a time until the queue is empty, with at most one drainer marked
     * RUNNING (state 4) at once. The first pass claims the queue under its lock and raises
     * runCount. Each task is polled under that lock but run outside it, so other threads can
     * enqueue while a task runs.
     */
    public void drainQueue()
    {
        Runnable runnable;
        boolean interruptedDuringTask = false;
        boolean hasSetRunning = false;
        try{
            while (true) {
                synchronized (((SequentialQueue) source).tasks) {
                    // The claim is made only on the first pass. Later passes already own the
                    // queue.
                    if (!hasSetRunning) {
                        if (((SequentialQueue) source).state == 4) {
                            break;  // Another worker is already running.
                        } else {
                            ((SequentialQueue) source).runCount++;
                            ((SequentialQueue) source).state = 4;
                            hasSetRunning = true;
                        }
                    }
                    // payload holds the task so that toString() can report it while it runs.
                    runnable = (Runnable) ((SequentialQueue) source).tasks.poll();
                    payload = runnable;
                    if (runnable == null) {
                        ((SequentialQueue) source).state = 1;
                        break;  // Queue is empty.
                    }
                }
                // Clears the interrupt flag before each task so one task's interrupt does not
                // carry into the next. The flag is remembered so it can be restored at the end.
                interruptedDuringTask |= java.lang.Thread.interrupted();

                try {
                    ((Runnable) payload).run();
                } catch (RuntimeException e) {
                    SequentialQueue.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) payload), e);
                } finally {
                    // Cleared even when the task fails, so toString() stops showing a finished
                    // task.
                    payload = null;
                }
            }
        }finally {
            // Restores the interrupt once, after draining, so the thread's owner still sees it.
            if (interruptedDuringTask) {
                java.lang.Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public String toString()
    {
        // Only kinds 15 and 0 get a custom description. Every other kind uses Object's default.
        switch(kind)
        {
            case 15:
                Runnable currentlyRunning = ((Runnable)payload);
                String toString;

                // A running task takes priority over the state name, giving
                // SequentialExecutorWorker{running=<task>}.
                if (currentlyRunning != null)
                    return "SequentialExecutorWorker" + "{" + "running=" + currentlyRunning + "}";

                StringBuilder stringBuilder = new StringBuilder("SequentialExecutorWorker");
                stringBuilder.append("{").append("state=");

                // Maps the numeric state to a name. For example, 4 gives
                // SequentialExecutorWorker{state=RUNNING}, and any value outside 1 to 4 prints
                // null.
                switch (((SequentialQueue)source).state) {
                    case 1:
                        toString = "IDLE";
                        break;
                    case 2:
                        toString = "QUEUING";
                        break;
                    case 3:
                        toString = "QUEUED";
                        break;
                    case 4:
                        toString = "RUNNING";
                        break;
                    default:
                        toString = "null";
                        break;
                };

                stringBuilder.append(toString);

                stringBuilder.append("}");

                return stringBuilder.toString();

            case 0:
                StringHelper helper = new StringHelper(MultiTaskRunnable2.class.getSimpleName());
                AnalyticsLogWriter writer = (AnalyticsLogWriter)source;
                // Links a new helper holding the log writer after the current tail, makes it the
                // new tail, then renders the chain.
                MultiRoleHelper holder = new MultiRoleHelper(14);
                ((MultiRoleHelper) helper.tail).source = holder;
                helper.tail = holder;
                holder.payload = writer;
                return helper.toString();
        }
        return super.toString();
    }

    @Override
    public final void run()
    {
        // Each branch casts source and payload to its own types, so a constructor paired with the
        // wrong kind fails here with a ClassCastException.
        switch (kind) {
            default: {
                // Answers a session-id request. The receiver gets null when analytics-storage
                // consent is denied, when the session has expired at the current time, or when the
                // stored id is 0. Otherwise it gets the id as a long.
                SessionIdReceiver receiver = (SessionIdReceiver) payload;
                AnalyticsBridge bridge = (AnalyticsBridge) source;
                RuntimeComponent component = ((MeasurementRuntime) bridge.host).sessionHost;
                MeasurementRuntime.checkRegistered(component);
                MeasurementRuntime runtime = (MeasurementRuntime) component.runtime;
                PersistedState state = runtime.persistedState;
                MeasurementRuntime.checkInitialized(state);
                Long sessionId;
                if (!state.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    AnalyticsLogger logger = runtime.logger;
                    MeasurementRuntime.checkLogger(logger);
                    logger.verbose.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    MeasurementRuntime.checkInitialized(state);
                    if (!state.isSessionExpired(System.currentTimeMillis())) {
                        MeasurementRuntime.checkInitialized(state);
                        // A stored id of 0 means no session.
                        if (state.sessionId.get() != 0L) {
                            MeasurementRuntime.checkInitialized(state);
                            sessionId = state.sessionId.get();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        sessionId = null;
                    }
                }

                if (sessionId != null) {
                    MeasurementUtils utils = ((MeasurementRuntime) bridge.host).utils;
                    MeasurementRuntime.checkInitialized(utils);
                    utils.sendLong(receiver, sessionId);
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // Every path sends the receiver a reply, and here it is null. A
                        // RemoteException while replying is only logged.
                        receiver.send(null);
                    } catch (RemoteException exception) {
                        AnalyticsLogger logger = ((MeasurementRuntime) bridge.host).logger;
                        MeasurementRuntime.checkLogger(logger);
                        logger.error.logValue(exception, "getSessionId failed with exception");
                    }
                }
                break;
            }

            case 28:
                failTaskWithException();
                break;

            case 27: {
                // Kind 27: ensures the service is initialized, then finds the app by the request's
                // package name. It reports a cleared value when the parameter resolves to null and
                // a set value otherwise. Unknown packages are ignored, and the package name must
                // be non-null.
                SessionHandler handler = ((SessionHandler) source);

                handler.service.ensureInitialized();

                PendingRequest request = ((PendingRequest) payload);
                Object value = request.parameter.resolve();
                MeasurementService service = handler.service;

                if (value == null) {
                    String packageName = request.packageName;
                    CommonChecks.checkNotNull(packageName);
                    AppRecord app = service.findApp(packageName);
                    if (app != null)
                        service.onCleared(request, app);
                } else {
                    String packageName = request.packageName;
                    CommonChecks.checkNotNull(packageName);
                    AppRecord app = service.findApp(packageName);
                    if (app != null)
                        service.onSet(request, app);
                }
                break;
            }

            case 26:
                handleServiceConnected();
                break;

            case 25: {
                // Kind 25: runs the continuation on the finished task. Any exception fails the
                // result task. A returned task gets this continuation attached three times on the
                // direct executor, and a null return fails it with a NullPointerException.
                TaskContinuation taskContinuation = ((TaskContinuation) source);
                Task s;
                try {
                    s = (Task) taskContinuation.continuation.then((Task) payload);
                } catch (TaskFailure failure) {
                    // A TaskFailure whose cause is not an Exception, such as an Error, is passed
                    // on as itself.
                    if (failure.getCause() instanceof Exception)
                        taskContinuation.resultTask.setFailure((Exception) failure.getCause());
                    else
                        taskContinuation.resultTask.setFailure(failure);
                    return;
                } catch (Exception exception) {
                    taskContinuation.resultTask.setFailure(exception);
                    return;
                }

                if (s == null)
                    taskContinuation.onFailure(new NullPointerException("Continuation returned null"));
                else {
                    InlineExecutor executor = TaskExecutorHolder.DIRECT;
                    s.e(executor, taskContinuation);
                    s.c(executor, taskContinuation);
                    s.a(executor, taskContinuation);
                }
                break;
            }

            case 24: {
                // Kind 24: reports a failure with codes 24 and 7, then gives the callback the
                // failure together with an empty result list.
                BillingRequest request = ((BillingRequest) payload);
                ProductDetailsCallback callback = ((ProductDetailsCallback) source);
                BillingOutcome failure = BillingOutcomes.FAILED;

                request.reportFailure(24, 7, failure);

                ListSupportBase listSupport = ListSupport.DEFAULT;
                ImmutableObjectList empty = ImmutableObjectList.EMPTY;
                callback.onResult(failure, new GenericRoleHandler(8, empty));
                break;
            }

            case 23: {
                // Replays lifecycle calls up to the recorded state, and each threshold includes
                // the ones below it. Above 0 the helper is created from the saved
                // ConnectionlessLifecycleHelper bundle. From 2 it is marked started and started,
                // from 3 onStart runs again, and from 4 onStop follows, so state 4 runs all four
                // steps.
                ConnectionHelper helper = (ConnectionHelper)payload;
                DocFileRequest stateHolder = (DocFileRequest) source;

                if(stateHolder.state > 0) {
                    Bundle bundle = (Bundle) stateHolder.savedState;
                    // A missing saved bundle gives onCreate null.
                    helper.onCreate(bundle != null ? bundle.getBundle("ConnectionlessLifecycleHelper") : null);
                }

                if(stateHolder.state >= 2)
                {
                    helper.started = true;
                    helper.onStart();
                }

                if(stateHolder.state >= 3)
                {
                    helper.onStart();
                }

                if(stateHolder.state >= 4)
                {
                    helper.onStop();
                }
                break;
            }

            case 22: {
                // Kind 22: the same failure report as kind 24, but with code 13 and a callback
                // that takes only the outcome.
                BillingRequest request = (BillingRequest)payload;
                ApiHelper callback = (ApiHelper) source;
                BillingOutcome failure = BillingOutcomes.FAILED;

                request.reportFailure(24, 13, failure);
                callback.onResult(failure);
                break;
            }

            case 21: {
                // Kind 21: passes the outcome to the hub's purchase listener with no purchase
                // list. With no listener, only a warning is logged.
                BillingRequest request = (BillingRequest)payload;
                BillingOutcome outcome = (BillingOutcome) source;
                PurchaseUpdateListener listener = (PurchaseUpdateListener) request.broadcastHub.listener;
                BroadcastHub hub = request.broadcastHub;

                if (listener != null) {
                    ((PurchaseUpdateListener) hub.listener).onPurchasesUpdated(outcome, null);
                } else {
                    BillingLog.warn("BillingClient", "No valid listener is set in BroadcastManager");
                }
                break;
            }

            case 20:
                resolveConnectionFailure();
                break;
            case 19:
                processPendingMessages();
                break;
            case 18: {
                // Kind 18: resumes a coroutine continuation from a ListenableFuture. A cancelled
                // future cancels the continuation, and an ExecutionException resumes it with the
                // underlying cause as a failure. Otherwise it resumes with the state read from the
                // future.
                ListenableFuture<?> future = (ListenableFuture<?>) payload;
                FutureContinuation continuation = (FutureContinuation) source;
                if (future.isCancelled()) {
                    continuation.cancel(null);
                } else {
                    try {
                        if(false)
                            throw (ExecutionException) null;

                        ResultFactoryCompanion companion = ResultFactory.Companion;
                        continuation.resumeWith(FutureState.fromFuture(future));
                    } catch (ExecutionException e) {
                        ResultFactoryCompanion companion = ResultFactory.Companion;
                        continuation.resumeWith(new FailureResult(e.getCause()));
                    }
                }
                break;
            }
            case 17: {
                View view1 = (View)payload;
                TabPageIndicator tabPageIndicator = (TabPageIndicator)source;

                // Centres the tab in the indicator: its left edge minus half the spare width. For
                // example, a 100px tab at left 500 in a 300px indicator scrolls to 500 - (300 -
                // 100) / 2 = 400.
                tabPageIndicator.smoothScrollTo(view1.getLeft() - (tabPageIndicator.getWidth() - view1.getWidth()) / 2, 0);
                tabPageIndicator.d = null;
                break;
            }
            case 16:
                try {
                    ((Runnable) source).run();
                } finally {
                    // Schedule the next task even if this one failed.
                    SerialExecutor serialExecutor = ((SerialExecutor) payload);

                    // The executor's lock is held while choosing the next task, so concurrent
                    // submissions and scheduling do not interleave.
                    synchronized (serialExecutor.lock) {
                        serialExecutor.scheduleNext();
                    }
                }
                break;
            case 15:
                // An Error from draining would leave the queue marked RUNNING (4) with no drainer,
                // and every later drain would stop at that check. The state is reset to IDLE under
                // the queue lock before the Error is rethrown.
                try {
                    drainQueue();
                } catch(Error e)
                {
                    synchronized (((SequentialQueue) source).tasks) {
                        ((SequentialQueue) source).state = 1;
                    }
                    throw e;
                }
                break;
            case 14:
                ((AnalyticsEngine)source).track(((EventParams)payload).name, ((EventParams)payload).category, ((EventParams)payload).label, ((EventParams)payload).attributes, ((EventParams)payload).context, true);
                break;
            case 13:
                ((Consumer2)payload).accept(source);
                break;
            case 11: {
                // Removes the client's death recipient, keyed by its messenger's binder, and
                // unlinks it. If none was registered, nothing is unlinked.
                IBinder targetBinder = ((Messenger) (((MultiCallbackHolder)payload).target)).getBinder();
                ClientDeathRecipient deathRecipient = (ClientDeathRecipient) ((ServiceHost) (((PolymorphicHolder)source).payload)).deathRecipients.remove(targetBinder);

                if (deathRecipient != null)
                    targetBinder.unlinkToDeath(deathRecipient, 0);
                break;
            }

            case 10:
                ((GenericRoleHandler)payload).handleResult((Bundle)source, null);
                break;
            case 9: {
                // Kind 9: runs tasks from the executor one after another on this thread. A task's
                // exception goes to the coroutine exception handler and the loop continues. It
                // returns when the executor has no next task.
                int count = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) payload).run();
                        } catch (Throwable throwable) {
                            CommonChecks.handleException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, throwable);
                        }
                        Runnable runnable = ((DrainingExecutor)source).nextTask();
                        if (runnable == null) {
                            return;
                        }
                        payload = runnable;
                        // Give the dispatcher a chance to run other work after a batch of tasks
                        if (++count >= 16) {
                            DrainingExecutor executor = (DrainingExecutor)source;
                            // Once count reaches 16, this check repeats after every further task.
                            // If it re-dispatches, payload already holds the next task, so that
                            // task is not lost.
                            if (DispatchSupport.isDispatchNeeded(executor.dispatcher, executor)) {
                                DispatchSupport.dispatch(executor.dispatcher, executor, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    // Only nextTask, dispatch or the handler can throw here, because task
                    // exceptions are caught inside the loop. The running-worker count is lowered
                    // under the lock before rethrowing, so a worker that has stopped is not still
                    // counted.
                    DrainingExecutor executor = (DrainingExecutor)source;
                    synchronized (executor.lock) {
                        DrainingExecutor.RUNNING_WORKERS.decrementAndGet(executor);
                    }
                    throw throwable;
                }
            }
            case 8:
                ((RequestRunner)payload).execute(new RequestParams[]{((RequestRunner)source).request});
                break;
            case 7: {
                View view2 = (View)payload;
                IconPageIndicator iconPageIndicator = (IconPageIndicator)source;

                // Applies the same centring as kind 17, for the icon indicator.
                iconPageIndicator.smoothScrollTo(view2.getLeft() - (iconPageIndicator.getWidth() - view2.getWidth()) / 2, 0);
                iconPageIndicator.v = null;
                break;
            }
            case 5: {
                FontCallback fontCallback1 = (FontCallback) ((MultiTypeHandler)payload).target;

                // The typeface is delivered only if the handler still has a callback target.
                if (fontCallback1 != null)
                    fontCallback1.onFontRetrieved(((Typeface)source));
                break;
            }
            case 4:
                // Rethrows the transformation's RuntimeException, wrapped with the transformation
                // key in the message.
                throw new RuntimeException("Transformation " + ((ImageTransformation)payload).key() + " crashed with exception.", (RuntimeException)source);
            case 3: {
                // Dispatches one queued event per run. An empty queue is reported as an error
                // instead.
                PendingEvent dequeued = ((PendingEventQueue)payload).next();

                if(dequeued != null)
                    ((EventDispatcher)source).dispatch(dequeued);

                else
                    ErrorReporter.report("No pending post available");
                break;
            }
            case 2: {
                // Unless the request is cancelled, builds and prepares the call and hands it to
                // the listener, on the response executor when deliverAsync is set or inline
                // otherwise. The request is finished in every case. A reply handler, if present,
                // receives message 0 carrying the call, which is null for a cancelled request.
                ApiCall call = null;
                ApiRequest request = (ApiRequest)payload;

                if (!request.cancelled) {
                    call = ReflectiveHolder.createCall(ApiUtils.config, request);
                    ApiUtils.prepare(call, request);

                    if (ApiUtils.listener != null) {
                        if(request.deliverAsync)
                            ApiExecutors.executor.execute(new ResponseRunnable(1, call));
                        else
                            ApiUtils.listener.onResponse(call);
                    }
                }

                ApiRequest.finish(request);
                ReplyHolder replyHolder = (ReplyHolder)source;

                if (replyHolder != null) {
                    ReplyHandler handler = replyHolder.handler;
                    if (handler != null) {
                        Message message = Message.obtain(handler, 0);
                        message.obj = call;
                        message.sendToTarget();
                    }
                }
                break;
            }
            case 1: {
                // Animates each pending change, then empties the list and removes it from
                // mChangesList. Clearing waits until after the loop so the list is not changed
                // while it is being iterated.
                ArrayList<ChangeInfo> copy = (ArrayList<ChangeInfo>)payload;

                for (ChangeInfo change : copy)
                    ((ItemAnimatorBase)source).animateChangeImpl(change);

                copy.clear();
                ((ItemAnimatorBase)source).mChangesList.remove(copy);
                break;
            }

            case 0: {
                // Kind 0: reads the integer result of a finished future. A positive value becomes
                // an outcome that is logged as event 93 and passed to the consumer, while 0 or
                // less runs the fallback. A failed future goes to onError instead.
                AnalyticsLogWriter logWriter = ((AnalyticsLogWriter)source);

                Future future2 = (ListenableFuture2)payload;

                Throwable failureResult;
                // A failure that can be read without blocking is reported before anything else.
                if(future2 instanceof FailureFuture) {
                    if ((failureResult = ((FailureFuture) future2).tryGetFailure()) != null) {
                        logWriter.onError(failureResult);
                        return;
                    }
                }
                Object result;

                try {

                    // The future must already be done, so the get() below never waits for work. An
                    // unfinished future reaches onError as an IllegalStateException through the
                    // Throwable catch.
                    if(!future2.isDone()) {
                        String s = StringFormatter.format("Future was expected to be done: %s", future2);
                        throw new IllegalStateException(s);
                    }
                    boolean interrupted = false;
                    // get() is retried after an interrupt. The interrupt is remembered and set
                    // again afterwards, so it cannot cut the read short and is not lost.
                    while (true) {
                        try {
                            result = future2.get();
                            break;
                        } catch (InterruptedException interruptedException) {
                            interrupted = true;
                        } catch (Throwable throwable) {
                            if (interrupted)
                                java.lang.Thread.currentThread().interrupt();
                            throw throwable;
                        }
                    }

                    if (interrupted)
                        java.lang.Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    // The ExecutionException is unwrapped so onError sees the future's own cause.
                    logWriter.onError(e.getCause());
                    return;
                } catch (Throwable t) {
                    logWriter.onError(t);
                    return;
                }

                Integer integer = (Integer) result;
                int resultAsInt = integer;
                BillingLogger logger = (BillingLogger) logWriter.logger;

                if (resultAsInt > 0) {
                    int operationId = logWriter.operationId;
                    // For example, a result of 3 builds an outcome from 3 and the license-tester
                    // message.
                    BillingOutcome outcome = BillingOutcomes.of(resultAsInt, "Billing override value was set by a license tester.");
                    logger.log(93, operationId, outcome);
                    ((OutcomeConsumer) logWriter.outcomeConsumer).accept(outcome);
                } else {
                    ((Runnable) logWriter.fallback).run();
                }
                break;
            }
        }
    }
}
