/*
 * Runnable that packs one of five deferred actions into a type code plus owner, payload, index and
 * callback fields, then in run casts those fields back according to the code. Codes 0 and 1
 * resolve a pending result through SessionCore and deliver it to a controller. Code 2 dispatches
 * only if its index still matches the host's pending index. Code 3 inserts media items into the
 * session's player and connects the controller. Any other code runs a connectivity-dependent
 * request step for a DisappearingItemsAnimator.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseBooleanArray;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.Objects;

public final class TaskRunnable5 implements Runnable {
    public final int taskType;
    public final Object owner;
    public final Object payload;
    public final int index;
    public final Object callback;

    /**
     * Argument order differs from the fields: id becomes index and t becomes taskType.
     */
    public TaskRunnable5(SessionCore sessionCore, ListenableFuture future, ControllerInfo controllerInfo, int id, int t) {
        this.taskType = t;
        this.owner = sessionCore;
        this.payload = future;
        this.callback = controllerInfo;
        this.index = id;
    }

    /**
     * The caller must pair taskType with an owner, payload and callback of the types run casts
     * them to, or run throws ClassCastException.
     */
    public TaskRunnable5(int index, int taskType, Object owner, Object payload, Object callback) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
        this.callback = callback;
    }

    /**
     * Fixes taskType at 4, which run handles in its default branch.
     */
    public TaskRunnable5(DisappearingItemsAnimator owner, RequestData payload, int index, Runnable callback) {
        this.taskType = 4;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
        this.callback = callback;
    }

    public final void run() {
        int taskType = this.taskType;
        Object callback = this.callback;
        int index = this.index;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (taskType) {
            case 0: {
                SessionCore sessionCore = (SessionCore) owner;
                Placeholder3 placeholder = (Placeholder3) payload;
                ControllerInfo controllerInfo = (ControllerInfo) callback;
                // When the resolved result is null, nothing is sent and complete is not called.
                ItemResult callable = (ItemResult) SessionCore.resolve(placeholder);
                if (callable != null) {
                    sessionCore.sendResult(controllerInfo, callable);
                    SessionCore.complete(index, callable);
                    return;
                }
                return;
            }
            case 1: {
                SessionCore sessionCore = (SessionCore) owner;
                ImmediateFuture2 immediateFuture = (ImmediateFuture2) payload;
                ControllerInfo controllerInfo = (ControllerInfo) callback;
                ItemResult callable = (ItemResult) SessionCore.resolve(immediateFuture);
                if (callable != null) {
                    sessionCore.sendResult(controllerInfo, callable);
                    SessionCore.complete(index, callable);
                    return;
                }
                return;
            }
            case 2: {
                ConsumerHost consumerHost = (ConsumerHost) owner;
                MediaSessionWrapper mediaSessionWrapper = (MediaSessionWrapper) payload;
                GenericRoleHandler genericRoleHandler = (GenericRoleHandler) callback;
                // A task whose index no longer equals the host's pendingIndex does nothing.
                if (index == consumerHost.pendingIndex) {
                    consumerHost.dispatch(mediaSessionWrapper, genericRoleHandler, consumerHost.buildState(false));
                    return;
                }
                return;
            }
            case 3: {
                DocFileRequest docFileRequest = (DocFileRequest) owner;
                List items = (List) payload;
                ControllerInfo controllerInfo = (ControllerInfo) callback;
                SessionCore session = ((SessionContainer) docFileRequest.container).session;
                // An index of -1 appends to the end.
                if (index == -1) {
                    session.player.addMediaItems(items);
                } else {
                    session.player.addMediaItemsAt(index, items);
                }
                SparseBooleanArray siblingFlags = new SparseBooleanArray();
                siblingFlags.append(20, true);
                Object siblingMask = IntSetBundle.EMPTY;
                session.connect(controllerInfo);
                return;
            }
            default: {
                DisappearingItemsAnimator disappearingItemsAnimator = (DisappearingItemsAnimator) owner;
                RequestData requestData = (RequestData) payload;
                Runnable runnable = (Runnable) callback;
                JobQueue executor = (JobQueue) disappearingItemsAnimator.executor;
                // If this block throws WrappedRuntimeException, the catch asks the counter to
                // retry with index plus one, so index 2 retries as 3.
                try {
                    JobQueue serialExecutor = (JobQueue) disappearingItemsAnimator.serialExecutor;
                    Objects.requireNonNull(serialExecutor);
                    executor.execute(new ChainedRunnable(serialExecutor, 1));
                    // getActiveNetworkInfo can return null; both null and a disconnected network
                    // lead to queuing a MediaSessionTask instead of dispatching directly.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) disappearingItemsAnimator.context)
                            .getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        disappearingItemsAnimator.dispatchRequest(requestData, index);
                        return;
                    }
                    executor.execute(new MediaSessionTask(disappearingItemsAnimator, requestData, index, 9));
                } catch (WrappedRuntimeException runtimeException) {
                    ((BoundedCounter) disappearingItemsAnimator.counter).scheduleRetry(requestData, index + 1, false);
                } finally {
                    // Running in finally, the callback fires after direct dispatch, after queuing
                    // and after a retry; any other exception still propagates once it has run.
                    runnable.run();
                }

                return;
            }
        }
    }
}
