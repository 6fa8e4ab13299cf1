/*
 * Watches an activity's window for draws. If the decor view does not exist yet, the listener joins
 * a per-activity window callback wrapper. Otherwise it adds itself as a draw listener once the
 * decor view is attached. The first onDraw schedules two tasks on mainHandler. release unregisters
 * from the registry, the attach listener and the view tree, and released stops any later attach.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.fullstory.FS;

import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class WindowDrawListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnDrawListener {
    public final WaitQueue sessionManager;
    public final Activity activity;
    public final SettingsContext telemetry;
    public final TimeSupplier recorder;
    public final TypedDelegate decorRegistry;
    public final Handler mainHandler;

    public boolean released;
    public boolean drawScheduled;

    public WindowDrawListener(WaitQueue sessionManager, Activity activity, SettingsContext telemetry, TimeSupplier recorder, TypedDelegate decorRegistry, Handler mainHandler) {
        this.sessionManager = sessionManager;
        this.activity = activity;
        this.telemetry = telemetry;
        this.recorder = recorder;
        this.decorRegistry = decorRegistry;
        this.mainHandler = mainHandler;

        View decorView = activity.getWindow().peekDecorView();
        // The wrapper is created once per activity, installed as the window callback through the
        // FS accessors and cached in callbackMap, so later instances for the same activity reuse
        // it.
        if (decorView == null) {
            // No decor view yet: register through a wrapper around the window callback
            WeakHashMap callbacks = (WeakHashMap) decorRegistry.callbackMap;
            Object wrapper = callbacks.get(activity);
            if (wrapper == null) {
                Window window = activity.getWindow();
                Window.Callback windowCallback = FS.getWindowCallback(window);
                WindowCallbackWrapper callbackWrapper = new WindowCallbackWrapper(Objects.requireNonNull(windowCallback));
                FS.setWindowCallback(window, callbackWrapper);
                callbacks.put(activity, callbackWrapper);
                wrapper = callbackWrapper;
            }
            DrawListenerSet drawListeners = ((WindowCallbackWrapper) wrapper).drawListeners;
            drawListeners.getClass();
            ((CopyOnWriteArraySet) drawListeners.listeners).add(this);
        } else if (!released) {
            // A detached decor view is handled later in onViewAttachedToWindow.
            if (decorView.isAttachedToWindow()) {
                attachDrawListener(decorView);
            } else {
                decorView.addOnAttachStateChangeListener(this);
            }
        }
    }

    @Override public void onViewAttachedToWindow(View v) {
        View decorView = activity.getWindow().getDecorView();
        attachDrawListener(decorView);
        // The attach listener removes itself, so the draw listener is added only on the first
        // attach.
        decorView.removeOnAttachStateChangeListener(this);
    }

    @Override public void onViewDetachedFromWindow(View v) {
    }

    public final void attachDrawListener(View decorView) {
        if (!released) {
            // A dead ViewTreeObserver is skipped. An IllegalStateException from adding the
            // listener is reported to telemetry instead of thrown; removal works the same way.
            if (decorView.getViewTreeObserver().isAlive()) {
                try {
                    decorView.getViewTreeObserver().addOnDrawListener(this);
                } catch (IllegalStateException e) {
                    ErrorReporter2.report(telemetry, 4, CreationExtras.TELEMETRY, ErrorCode2.DRAW_LISTENER_ADD_FAILED, e, false, 48);
                }
            }
        }
    }

    public final void detachDrawListener(View decorView) {
        if (decorView.getViewTreeObserver().isAlive()) {
            try {
                decorView.getViewTreeObserver().removeOnDrawListener(this);
            } catch (IllegalStateException e) {
                ErrorReporter2.report(telemetry, 4, CreationExtras.TELEMETRY, ErrorCode2.DRAW_LISTENER_REMOVE_FAILED, e, false, 48);
            }
        }
    }

    public final void release() {
        // Runs its cleanup only on the first call; later calls do nothing.
        if (!released) {
            released = true;

            decorRegistry.unregisterActivityCallbacks(activity, this);

            View decorView = activity.getWindow().peekDecorView();
            if (decorView != null) {
                decorView.removeOnAttachStateChangeListener(this);
                detachDrawListener(decorView);
            }
        }
    }

    @Override public void onDraw() {
        // Only the first draw schedules work, since nothing in this class clears drawScheduled.
        if (drawScheduled) {
            return;
        }
        drawScheduled = true;

        DispatchRunnable8 task = new DispatchRunnable8(13, this);
        Message msg = Message.obtain(mainHandler, task);
        // Marked asynchronous and sent to the front of the queue, so it runs ahead of queued
        // messages and is not held by sync barriers. The second task is posted normally behind
        // them.
        msg.setAsynchronous(true);
        mainHandler.sendMessageAtFrontOfQueue(msg);

        View root = activity.getWindow().getDecorView();
        mainHandler.post(new ActionRunnable2(14, this, root));
    }
}
