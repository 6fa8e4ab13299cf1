/*
 * Routes Android handler messages to one of six targets, picked by the kind given at construction;
 * target must have the type that this kind casts it to. Each case reads message.what, and for some
 * also arg1, arg2 and obj, then calls into its target. Kind 0 drives a download helper's prepare
 * and failure steps, kind 1 updates a download scheduler and notifies its listeners, and kind 2
 * flushes queued listener events. Kinds 3 and 4 act only on code 1, and every other kind runs one
 * of four actions on an activity provider.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageHandler implements Handler.Callback {
    public final int kind;
    public final Object target;

    @Override
    public final boolean handleMessage(Message message) {
        // Returning false tells the Handler to pass the message on to its own handleMessage; each
        // case returns true only for messages it consumed.
        boolean handled = false;
        switch (this.kind) {
            case 0: {
                DownloadHelper helper = (DownloadHelper) this.target;
                DownloadOptions options = helper.options;
                boolean released = helper.released;
                // Once the helper is released, every message is left unhandled and false is
                // returned.
                if (!released) {
                    int what = message.what;
                    // Code 1 prepares the options, code 2 reports a failure, and any other code
                    // returns false.
                    if (what != 1) {
                        if (what != 2) {
                            return handled;
                        }

                        if (!released) {
                            // The helper is marked released first, so every later message falls
                            // into the unhandled branch above; code 4 then goes to the worker
                            // handler.
                            helper.released = true;
                            helper.workerHandler.sendEmptyMessage(4);
                        }

                        Object obj = message.obj;
                        String tag = BundleUtils.TAG;
                        // The obj of a code 2 message must be an IOException, as built in the
                        // catch below; the error is posted to the options' callback handler.
                        IOException error = (IOException) obj;
                        Handler callbackHandler = options.callbackHandler;
                        callbackHandler.post(new TaskDispatcher(21, options, error));
                    }
                    else {
                        try {
                            DownloadOptions.prepare(options);
                        }
                        catch (RenderException e) {
                            // A failed prepare is wrapped in an IOException and sent as a code 2
                            // message on the helper's handler.
                            helper.handler.obtainMessage(2, new IOException(e)).sendToTarget();
                        }
                    }

                    handled = true;
                }

                return handled;
            }
            case 1: {
                DownloadScheduler scheduler = (DownloadScheduler) this.target;
                CopyOnWriteArraySet listeners = scheduler.listeners;
                switch (message.what) {
                    case 1: {
                        List downloads = (List) message.obj;
                        scheduler.initialized = true;
                        // The scheduler keeps a read-only view of the list. Waiting state is
                        // recomputed before the listeners run, but its change is announced only
                        // after all of them have seen onInitialized.
                        scheduler.downloads = Collections.unmodifiableList(downloads);
                        boolean waitingChanged = scheduler.updateWaitingState();
                        for (DownloadErrorListener listener : (CopyOnWriteArraySet<DownloadErrorListener>) listeners) {
                            listener.onInitialized(scheduler);
                        }

                        if (waitingChanged) {
                            scheduler.notifyWaitingChanged();
                        }

                        return true;
                    }
                    case 2: {
                        int finishedTasks = message.arg1;
                        int activeDownloads = message.arg2;
                        // arg1 counts finished tasks and arg2 the active downloads: with 3
                        // pending, arg1 of 3 and arg2 of 0, pending drops to 0 and every listener
                        // gets onIdle.
                        int pendingTasks = scheduler.pendingTasks -= finishedTasks;
                        scheduler.activeDownloads = activeDownloads;
                        if (activeDownloads == 0 && pendingTasks == 0) {
                            for (DownloadErrorListener listener : (CopyOnWriteArraySet<DownloadErrorListener>) listeners) {
                                listener.onIdle();
                            }
                        }

                        return true;
                    }
                    case 3: {
                        LoadResult2 result = (LoadResult2) message.obj;
                        scheduler.downloads = Collections.unmodifiableList(result.downloads);
                        DownloadEvent event = result.event;
                        boolean waitingChanged = scheduler.updateWaitingState();
                        // A removal calls onDownloadRemoved; any other update passes the event and
                        // the result's error to onDownloadChanged.
                        if (result.removed) {
                            for (DownloadErrorListener listener : (CopyOnWriteArraySet<DownloadErrorListener>) listeners) {
                                listener.onDownloadRemoved();
                            }
                        }
                        else {
                            for (DownloadErrorListener listener : (CopyOnWriteArraySet<DownloadErrorListener>) listeners) {
                                listener.onDownloadChanged(scheduler, event, result.error);
                            }
                        }

                        if (waitingChanged) {
                            scheduler.notifyWaitingChanged();
                        }

                        return true;
                    }
                    default: {
                        // Unknown codes go to ProtoUtil.throwIllegalState; if that call returns,
                        // the message counts as unhandled.
                        ProtoUtil.throwIllegalState();
                        return handled;
                    }
                }
            }
            case 2: {
                ListenerRegistry registry = (ListenerRegistry) this.target;
                Callback3 callback = registry.callback;
                // getClass is a null check, so a null callback throws before any listener is
                // visited.
                callback.getClass();
                for (Listener2 entry : (CopyOnWriteArraySet<Listener2>) registry.listeners) {
                    if (!entry.released && entry.needsIteration) {
                        EventFlags flags = entry.flagsBuilder.build();
                        // The builder is swapped for a new one and the flag is cleared before the
                        // callback runs, so this batch is handed over only once.
                        entry.flagsBuilder = new MultiTypeHolder();
                        entry.needsIteration = false;
                        callback.invoke2(entry.listener, flags);
                    }

                    // The queue check runs after every entry, released ones included, so the
                    // remaining listeners wait for the queued pass.
                    HandlerWrapper wrapper = registry.handler;
                    wrapper.getClass();
                    // Stop early when another iteration is already queued
                    if (wrapper.handler.hasMessages(1)) {
                        break;
                    }
                }

                return true;
            }
            case 3: {
                TypedHolder holder = (TypedHolder) this.target;
                if (message.what == 1) {
                    holder.flushCommandQueue();
                }

                return true;
            }
            case 4: {
                PlayerListenerHost host = (PlayerListenerHost) this.target;
                if (message.what == 1) {
                    PlayerController controller = host.controller;
                    // Code 1 makes the controller update with false and its current state; other
                    // codes are still reported as handled.
                    controller.updateState(false, controller.state);
                }

                return true;
            }
            default: {
                // Every kind above 4, and any negative kind, lands here.
                ActivityProvider provider = (ActivityProvider) this.target;
                switch (message.what) {
                    case 1: {
                        ((StartAction) provider.onStart).run();
                        return true;
                    }
                    case 2: {
                        ((PositionTracker) provider.onPosition).run();
                        return true;
                    }
                    case 3: {
                        ((PauseAction) provider.onPause).run();
                        return true;
                    }
                    case 4: {
                        ((StopAction) provider.onStop).run();
                        return true;
                    }
                    default: {
                        return handled;
                    }
                }
            }
        }
    }

    /**
     * kind is not checked here; a target of the wrong type fails with ClassCastException only when
     * a message is handled.
     */
    public MessageHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
