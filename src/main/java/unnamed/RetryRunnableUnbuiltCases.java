/*
 * Holds a numeric kind and two untyped objects and, when run, switches on the kind to perform one
 * small deferred action, casting target and argument to the types that branch expects. Most
 * branches forward a single call to the target. A few carry their own logic: switching an
 * identity's email, registering a media controller callback, paging browse requests, or turning a
 * custom command future into a reply. The constructors only fill the three final fields, so the
 * kind chosen at construction decides everything run does. Any kind outside 0 to 28 falls to the
 * default branch, which restores a module list's saved scroll state.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.media.session.MediaController;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;
import com.google.common.util.concurrent.ListenableFuture;
import com.solvirel.controller.audioplayer.AudioPlaybackService;
import com.solvirel.presentation.modules.ModuleListFragment;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import kotlin.Unit;

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of the merged
 * Runnable RetryRunnable (unnamed/RetryRunnable.java) that no file builds, moved here word for word with
 * the kind-19 constructor: kinds 0 to 27 and the default branch (most copy library code: media3
 * session/legacy stub, Firebase/identity, MediaControllerCompat, futures); then kind 28,
 * built only by DispatchLambda kind 11 of the survey SDK's MatrixAnswerAdapter, which no file constructs. A
 * case comes back when the job it holds is worked on and its constructor found.
 */
public final class RetryRunnableUnbuiltCases implements Runnable {
    /**
     * Selects the branch in run. Any value not matched by a case, negative ones included, runs the
     * default branch.
     */
    public final int kind;
    /**
     * The receiver of the action. Each branch casts it to its own type, so a target of the wrong
     * type throws ClassCastException only when run is called.
     */
    public final Object target;
    /**
     * The value handed to the target: a request, a runnable, an event or saved state, depending on
     * the kind. It is cast the same way as target.
     */
    public final Object argument;

    /**
     * The controller parameter is never stored. Kind 19 only checks that the session is non-null
     * and then runs the runnable on the calling thread.
     */
    public RetryRunnableUnbuiltCases(LibrarySession session, ConnectedController controller, Runnable runnable) {
        this.kind = 19;
        this.target = session;
        this.argument = runnable;
    }

    /**
     * General form: the caller must pair a kind with a target and argument of the types that case
     * casts to.
     */
    public RetryRunnableUnbuiltCases(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void run() {
        switch (this.kind) {
            // Resumes the handle on the given dispatcher with Unit as the result.
            case 0: ((ContinuationHandle) this.target).resume((ContinuationDispatcher) this.argument, Unit.INSTANCE); break;
            // Looks up the cache entry tracked for the request's URI and releases it. A URI with
            // no entry is a no-op.
            case 1: MetadataHolder metadataHolder = (MetadataHolder) this.target; DownloadRequest request = (DownloadRequest) this.argument; ConfigHolder configHolder = metadataHolder.configHolder; Uri uri = request.uri; CacheEntry cacheEntry = (CacheEntry) ((CacheHolder) configHolder.owner).tracker.entries.get(uri); if (cacheEntry != null) { CacheEntry.release(cacheEntry, uri, true); } break;
            // Copies the source's value into the sink. Any exception thrown by get is passed to
            // setException instead of escaping run.
            case 2: ResultSource resultSource = (ResultSource) this.target; ResultSink resultSink = (ResultSink) this.argument; try { resultSink.setResult(resultSource.get()); } catch (Exception e) { resultSink.setException(e); } break;
            // Setting the email already held changes nothing. When email, user id and new email
            // are all null, nothing happens either. Otherwise the change is bracketed by
            // beforeIdentityChange and afterIdentityChange, the new email replaces the user id,
            // and the result is persisted. A null new email also drops the auth token and calls
            // onIdentityCleared. The bare getClass calls throw NullPointerException on a null
            // config or auth manager.
            case 3: IdentityClient identityClient = (IdentityClient) this.target; String newEmail = (String) this.argument; IdentityResolution identityResolution = identityClient.config.identityResolution; String currentEmail = identityClient.email; if (currentEmail != null && currentEmail.equals(newEmail)) { identityClient.config.getClass(); } else if (identityClient.email != null || identityClient.userId != null || newEmail != null) { identityClient.beforeIdentityChange(); identityClient.email = newEmail; identityClient.userId = null; identityClient.config.getClass(); identityClient.config.getClass(); if (newEmail == null) { identityClient.authManager.getClass(); identityClient.authToken = null; identityClient.onIdentityCleared(); } identityClient.persistIdentity(); identityClient.afterIdentityChange(); } break;
            // Reports the job finished with false, so the scheduler is not asked to reschedule it.
            case 4: JobInfoSchedulerService schedulerService = (JobInfoSchedulerService) this.target; JobParameters jobParameters = (JobParameters) this.argument; int schedulerConstant = JobInfoSchedulerService.d; schedulerService.jobFinished(jobParameters, false); break;
            // The runnable runs first. Then any pending layout params are applied once and
            // cleared, and a fresh layout pass is requested either way.
            case 5: MaterialButton materialButton = (MaterialButton) this.target; Runnable runnable = (Runnable) this.argument; int[] stateSet = MaterialButton.p0; runnable.run(); LinearLayout.LayoutParams layoutParams = materialButton.e0; if (layoutParams != null) { materialButton.setLayoutParams(layoutParams); materialButton.e0 = null; materialButton.b0 = -2.1474836E9f; } materialButton.requestLayout(); break;
            case 6: ((EventConsumer) this.target).accept((PlayerEventHandler) this.argument); break;
            // The factory is stored before anything else. It is applied at once only while the
            // controller is active, and then the connection starts with a deferred runnable and an
            // executor switch.
            case 7: SessionController sessionController = (SessionController) this.target; SessionFactory sessionFactory = (SessionFactory) this.argument; sessionController.factory = sessionFactory; if (sessionController.active) { sessionController.applyFactory(sessionFactory); } sessionController.connect(new DeferredRunnable(sessionController, sessionFactory, 1), new ExecutorSwitch(1, sessionController)); break;
            // Computes a result for the input with the holder's options and publishes it as the
            // latest result, replacing the previous one.
            case 8: TypedHolder typedHolder = (TypedHolder) this.target; RequestInput input = (RequestInput) this.argument; typedHolder.latestResult.set(typedHolder.compute(input, typedHolder.options, 0)); break;
            // A callback record can be registered only once: a second add to the set only logs a
            // warning. Without a session handler, new Handler() binds to the calling thread's
            // looper. Under the backend lock, a present extra binder gets a proxy that is mapped,
            // stored on the record and registered, and a RemoteException or SecurityException is
            // only logged. With no binder yet, the record is queued in pendingCallbacks with a
            // null stub.
            case 9: ConnectionHolder callbackHolder = (ConnectionHolder) this.target; CallbackRequest callbackRequest = (CallbackRequest) this.argument; ApiHelper helper = new ApiHelper(callbackHolder.context, callbackRequest); callbackHolder.apiHelper = helper; CallbackRecord record = callbackHolder.callbackRecord; Handler handler = callbackHolder.getSession().handler; if (!((Set) helper.registeredCallbacks).add(record)) { Logger.warn("MediaControllerCompat", "the callback has already been registered"); } else { if (handler == null) { handler = new Handler(); } record.setHandler(handler); ControllerBackend backend = (ControllerBackend) helper.backend; MediaController mediaController = backend.controller; record.callback.getClass(); mediaController.registerCallback(record.callback, handler); synchronized (backend.lock) { ExtraSession extraSession = backend.token.getExtraBinder(); if (extraSession != null) { ControllerCallbackProxy proxy = new ControllerCallbackProxy(record); backend.callbackMap.put(record, proxy); record.stub = proxy; try { extraSession.registerCallbackListener(proxy); record.postToHandler(13, null); } catch (RemoteException | SecurityException registerError) { Logger.error(registerError, "MediaControllerCompat", "Dead object in registerCallback."); } } else { record.stub = null; backend.pendingCallbacks.add(record); } } } break;
            // The pending action runs only while the session has not been released, so actions
            // queued after release are dropped.
            case 10: SessionCore sessionCore = (SessionCore) this.target; PendingSessionAction sessionAction = (PendingSessionAction) this.argument; if (!sessionCore.released) { sessionAction.run(sessionCore); } break;
            // Reads the already-resolved result and sends its extras. A null result fails the
            // check, and cancellation or failure is logged and answered with sendError.
            case 11: ResolvedFuture actionFuture = (ResolvedFuture) this.target; ReplyCallback actionCallback = (CustomActionCallback) this.argument; try { if (false) { throw (ExecutionException) null; } if (false) { throw (InterruptedException) null; } CommandResult actionResult = (CommandResult) actionFuture.value; Checks.checkNotNull(actionResult, "SessionResult must not be null"); actionCallback.sendResult(actionResult.extras); } catch (CancellationException | ExecutionException | InterruptedException actionError) { Logger.warn(actionError, "MLSLegacyStub", "Custom action failed"); actionCallback.sendError(); } break;
            // Only when the chained future ended cancelled is each non-null pending future
            // cancelled, with false so running work is not interrupted.
            case 12: BaseFuture chainedFuture = (ChainedFuture) this.target; ArrayList pendingFutures = (ArrayList) this.argument; if (chainedFuture.value instanceof CancelledMarker) { for (int futureIndex = 0; futureIndex < pendingFutures.size(); futureIndex++) { if (pendingFutures.get(futureIndex) != null) { ((ListenableFuture) pendingFutures.get(futureIndex)).cancel(false); } } } break;
            // Each item's page size defaults to Integer.MAX_VALUE. It takes the requested size
            // only when page is at least 0 and size at least 1, so PAGE 2 with PAGE_SIZE 20 gives
            // 20, while missing keys (-1) keep MAX_VALUE. A bundle that fails to unparcel answers
            // null and returns from run, skipping the remaining items. The children future is
            // mapped and its listener runs inline.
            case 13: BrowseRequestHandler browseRequestHandler = (BrowseRequestHandler) this.target; ArrayList browseItems = (ArrayList) this.argument; BrowserCallbacks browserCallbacks = browseRequestHandler.callbacks; LibrarySession browseSession = browserCallbacks.session; for (int itemIndex = 0; itemIndex < browseItems.size(); itemIndex++) { BrowseItem browseItem = (BrowseItem) browseItems.get(itemIndex); Bundle extras = browseItem.extras; ReplyCallback itemCallback = browseItem.callback; int pageSize = Integer.MAX_VALUE; int requestedPage; int requestedPageSize; if (extras != null) { try { extras.setClassLoader(browseSession.context.getClassLoader()); requestedPage = extras.getInt("android.media.browse.extra.PAGE", -1); requestedPageSize = extras.getInt("android.media.browse.extra.PAGE_SIZE", -1); } catch (BadParcelableException badParcel) { itemCallback.sendResult(null); return; } } else { requestedPage = 0; requestedPageSize = Integer.MAX_VALUE; } if (requestedPage >= 0 && requestedPageSize >= 1) { pageSize = requestedPageSize; } BundleOptions options = OptionsFactory.fromBundle(browseSession.context, extras); ChainedFuture childrenFuture = BundleUtils.transform(browseSession.getChildren(browseItem.parentId, browseItem.page, pageSize, options), new ChildrenResultMapper(browserCallbacks, 1)); childrenFuture.addListener(new BrowseResultListener(childrenFuture, itemCallback, 1), InlineExecutor.INSTANCE); } break;
            // Kinds 14 to 18 each forward one media metrics event of a single type to the
            // reporter's metrics session.
            case 14: ((PlaybackReporter) this.target).metricsSession.reportTrackChangeEvent((TrackChangeEvent) this.argument); break;
            case 15: PlaybackReporter playbackReporter2 = (PlaybackReporter) this.target; playbackReporter2.metricsSession.reportNetworkEvent((NetworkEvent) this.argument); break;
            case 16: PlaybackReporter playbackReporter3 = (PlaybackReporter) this.target; playbackReporter3.metricsSession.reportPlaybackErrorEvent((PlaybackErrorEvent) this.argument); break;
            case 17: PlaybackReporter playbackReporter4 = (PlaybackReporter) this.target; playbackReporter4.metricsSession.reportPlaybackMetrics((PlaybackMetrics) this.argument); break;
            case 18: PlaybackReporter playbackReporter5 = (PlaybackReporter) this.target; playbackReporter5.metricsSession.reportPlaybackStateEvent((PlaybackStateEvent) this.argument); break;
            // Runs the runnable after checking that the session is non-null.
            case 19: LibrarySession runSession = (LibrarySession) this.target; Runnable pendingRunnable = (Runnable) this.argument; runSession.getClass(); pendingRunnable.run(); break;
            // Hands the session's current callbacks to the listener.
            case 20: LibrarySession callbackSession = (LibrarySession) this.target; ((CallbacksListener) this.argument).onCallbacks(callbackSession.getCallbacks()); break;
            // Passes null as the first value to setControls.
            case 21: LibrarySession session = (LibrarySession) this.target; session.setControls(null, (PlayerControls) this.argument); break;
            // Always sends one reply to the receiver. A resolved result sends its code and extras,
            // cancellation sends a result with code 1, and execution failure or interruption sends
            // one with code -1. Each failure path is logged first.
            case 22: ResolvedFuture commandFuture = (ResolvedFuture) this.target; ResultReceiver resultReceiver = (ResultReceiver) this.argument; CommandResult commandResult; try { if (false) { throw (ExecutionException) null; } if (false) { throw (InterruptedException) null; } commandResult = (CommandResult) commandFuture.value; Checks.checkNotNull(commandResult, "SessionResult must not be null"); } catch (CancellationException cancelled) { Logger.warn(cancelled, "MediaSessionLegacyStub", "Custom command cancelled"); commandResult = new CommandResult(1); } catch (ExecutionException | InterruptedException commandError) { Logger.warn(commandError, "MediaSessionLegacyStub", "Custom command failed"); commandResult = new CommandResult(-1); } resultReceiver.send(commandResult.resultCode, commandResult.extras); break;
            // Prefers the session's current controller and derives one from the intent only when
            // there is none. A button the session does not handle is logged and ignored.
            case 23: LibrarySession buttonSession = (LibrarySession) this.target; Intent intent = (Intent) this.argument; ConnectedController currentController = buttonSession.getCurrentController(); if (currentController == null) { currentController = AudioPlaybackService.controllerForIntent(intent); } if (!buttonSession.handleMediaButton(currentController, intent)) { Logger.info("MSessionService", "Ignored unrecognized media button intent."); } break;
            // Unregisters the controller whose binder matches the callback's. An unknown binder is
            // ignored.
            case 24: MultiHolder multiHolder = (MultiHolder) this.target; IInterface iInterface = (CallbackService) this.argument; ConnectedControllers connectedControllers = multiHolder.controllers; ConnectedController binderController = connectedControllers.findByBinder(iInterface.asBinder()); if (binderController != null) { connectedControllers.unregister(binderController); } break;
            case 25: MultiHolder multiHolder2 = (MultiHolder) this.target; ConnectedController queuedController = (ConnectedController) this.argument; multiHolder2.controllers.enqueueCommand(queuedController); break;
            case 26: ((EventConsumer) this.target).accept((ActivePromo) this.argument); break;
            // Attaches only to EditText views, and is skipped entirely once InputHandler has a
            // recorded failure. Any Throwable from attach is recorded so later runs skip it too.
            case 27: View view = (View) this.target; InputHandler inputHandler = (InputHandler) this.argument; if (!SingletonRegistry.failedClasses.contains(InputHandler.class)) { try { if (view instanceof EditText) { inputHandler.attach(view); } } catch (Throwable failure) { SingletonRegistry.recordFailure(InputHandler.class, failure); } } break;
            case 28: ((MatrixAnswerAdapter) this.target).requestHeaderFocus((ParcelableGroup) this.argument); break;
            // Restores the list's saved scroll state. A list without a layout manager keeps no
            // state.
            default: ModuleListFragment moduleListFragment = (ModuleListFragment) this.target; Parcelable savedState = (Parcelable) this.argument; RecyclerView.LayoutManager layoutManager = moduleListFragment.getModuleListView().getLayoutManager(); if (layoutManager != null) { layoutManager.onRestoreInstanceState(savedState); } break;
        }
    }
}
