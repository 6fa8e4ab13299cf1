/*
 * Binds one image request to a view through the view's ViewRequestManager, which holds a single
 * current request per view. start registers this delegate and its target with the FlowSource, then
 * tears down whatever request the manager held and installs this one. cancel repeats that
 * takeover, but only when the view is detached from its window, and then throws
 * CancellationException. onDestroy swaps the manager's job for a fresh one on the main dispatcher
 * while holding the manager's lock.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AttachedViewRequestDelegate implements Task2 {

    public final ViewRequest request;

    public final ImageRequest2 imageRequest;

    public final DrawableTarget target;

    public final FlowSource source;

    public final LaunchedJob job;

    public AttachedViewRequestDelegate(ViewRequest request, ImageRequest2 imageRequest, DrawableTarget target, FlowSource source, LaunchedJob job) {
        this.request = request;
        this.imageRequest = imageRequest;
        this.target = target;
        this.source = source;
        this.job = job;
    }

    @Override
    public final void cancel() {
        DrawableTarget target = this.target;
        if (!target.getView().isAttachedToWindow()) {
            ViewRequestManager manager = ImageUtils.requestManagerFor(target.getView());
            AttachedViewRequestDelegate previous = manager.currentRequest;
            // The previous request is torn down in full: its job is cancelled, and its target and
            // the delegate itself are unregistered from its own source, not from this one.
            if (previous != null) {
                FlowSource previousSource = previous.source;
                previous.job.cancel(null);
                DrawableTarget previousTarget = previous.target;
                if (previousTarget != null) {
                    previousSource.unregister(previousTarget);
                }
                previousSource.unregister(previous);
            }
            manager.currentRequest = this;
            throw new CancellationException("'ViewTarget.view' must be attached to a window.");
        }
    }

    @Override
    public final void onDestroy(LifecycleHost owner) {
        ViewRequestManager manager = ImageUtils.requestManagerFor(this.target.getView());
        // Locking the manager keeps the job swap and the pendingRequest reset from interleaving
        // with other code synchronized on the same manager.
        synchronized (manager) {
            PlaybackJob previousJob = manager.job;
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            AppScope scope = AppScope.INSTANCE;
            kotlinx.coroutines.Dispatchers.getDefault().getClass();
            // Main.immediate lets the new job start without a re-dispatch when the caller is
            // already on the main thread.
            manager.job = CoroutineLauncher.launch(scope, kotlinx.coroutines.Dispatchers.getMain().getImmediate(), null, new ViewRequestManager4(manager, null, 4), 2);
            manager.pendingRequest = null;
        }
    }

    @Override
    public final void start() {
        FlowSource source = this.source;
        source.register(this);
        DrawableTarget target = this.target;
        if (target != null) {
            // The target is removed and then added again, so it is re-registered after this
            // delegate.
            source.unregister(target);
            source.register(target);
        }
        ViewRequestManager manager = ImageUtils.requestManagerFor(target.getView());
        AttachedViewRequestDelegate previous = manager.currentRequest;
        if (previous != null) {
            FlowSource previousSource = previous.source;
            previous.job.cancel(null);
            DrawableTarget previousTarget = previous.target;
            if (previousTarget != null) {
                previousSource.unregister(previousTarget);
            }
            previousSource.unregister(previous);
        }
        manager.currentRequest = this;
    }
}
