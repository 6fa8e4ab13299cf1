/*
 * Runs one of many deferred jobs chosen by kind, each casting target to the type that case
 * expects. Several cases reschedule themselves by posting this same Runnable again: kinds 5 and 23
 * on the next animation frame and kind 11 every 100 ms. One instance therefore drives a repeating
 * loop until its own state says stop. Other cases make one-shot handoffs, such as releasing a
 * latch, delivering a dialog dismissal, draining due tasks from a queue or moving a pending
 * LiveData value onto the live one. Any kind without its own case goes to the default, which
 * removes a client connection.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Messenger;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.solvirel.data.worker.sync.DrmSyncWorker;
import com.solvirel.dataia.room.model.Transaction;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

import zendesk.commonui.AlmostRealProgressBar;
import zendesk.commonui.AlmostRealProgressBar.AnimatorHandle;

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of the merged
 * Runnable unnamed/DispatchRunnable6 that no file builds, moved here word for word: all but
 * 13, 14, 24 and 26 (17 and 25 are built only by DrawerDragCallback and
 * NotificationOrientationListener, which no file constructs), with the former client-removal default.
 * A case comes back when the job it holds is worked on and its constructor found.
 */
public final class DispatchRunnable6UnbuiltCases implements Runnable {
    /**
     * Fixed at construction, so a reposted instance repeats the same case on every run.
     */
    public final int kind;
    /**
     * Every case dereferences the target, so a null target throws NullPointerException, and a
     * target of the wrong type throws ClassCastException at the cast.
     */
    public final Object target;

    public DispatchRunnable6UnbuiltCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Threads waiting in await() are released once the count reaches zero; extra runs
                // after that do nothing, because countDown() at zero has no effect.
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                countDownLatch.countDown();
                return;
            case 1:
                AlmostRealProgressBar progressBar = (AlmostRealProgressBar) this.target;
                progressBar.w = null;
                AnimatorHandle animatorHandle = progressBar.d;
                // The sequence below is built only when a handle is held in d; with d null, the
                // job only clears w.
                if (animatorHandle != null) {
                    animatorHandle.animator.cancel();
                    progressBar.d = null;
                    ObjectAnimator progressAnimation = progressBar.a(progressBar.getProgress(), 100, 300);
                    ObjectAnimator progressFadeOut = ObjectAnimator.ofFloat(progressBar, "alpha", new float[]{1.0f, 0.0f});
                    progressFadeOut.setDuration(100);
                    ObjectAnimator progressAnimation2 = progressBar.a(100, 0, 0);
                    ObjectAnimator progressFadeIn = ObjectAnimator.ofFloat(progressBar, "alpha", new float[]{0.0f, 1.0f});
                    progressFadeIn.setDuration(0);
                    AnimatorSet progressSlide = new AnimatorSet();
                    // The first pair plays progressAnimation and then a 100 ms alpha fade from 1
                    // to 0.
                    progressSlide.play(progressAnimation).before(progressFadeOut);
                    AnimatorSet progressReset = new AnimatorSet();
                    // The second pair plays progressAnimation2 and then an instant alpha return to
                    // 1, so the bar is visible again once this pair ends.
                    progressReset.play(progressAnimation2).before(progressFadeIn);
                    AnimatorSet progressAnimatorSet = new AnimatorSet();
                    progressAnimatorSet.setDuration(300);
                    // The outer set plays the first pair before the second, so the fade-out always
                    // finishes before the reset begins.
                    progressAnimatorSet.play(progressSlide).before(progressReset);
                    // The new handle is kept in e, while d was cleared above.
                    progressBar.e = new AnimatorHandle(progressAnimatorSet);
                    progressBar.e.animator.start();
                    return;
                }
                return;
            case 2:
                AndroidComposeView composeView = (AndroidComposeView) this.target;
                // Pending posts of this instance are removed first, so a copy queued twice does
                // its work only once.
                composeView.removeCallbacks(this);
                MotionEvent previousMotionEvent = composeView.Y0;
                if (previousMotionEvent != null) {
                    int actionMasked = previousMotionEvent.getActionMasked();
                    // Stored events with masked action 10 or 1 are not re-sent. Any other action
                    // is re-sent with type 7 when the action is 7 or 9 and with type 2 otherwise;
                    // for example, a stored action of 2 is re-sent with type 2.
                    if (!(actionMasked == 10 || actionMasked == 1)) {
                        boolean isHoverEvent;
                        int type;
                        if (actionMasked == 7 || actionMasked == 9) {
                            isHoverEvent = true;
                        } else {
                            isHoverEvent = false;
                        }
                        if (isHoverEvent) {
                            type = 7;
                        } else {
                            type = 2;
                        }
                        composeView.Z(previousMotionEvent, type, composeView.Z0, false);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ApiRequest request = (ApiRequest) this.target;
                // getClass() on the DAO throws NullPointerException when the DAO is null, so
                // nothing is saved or queued without one.
                ApiUtils.transactionDao.getClass();
                // runBlocking blocks the thread running this job until the SuspendTaskBlock
                // finishes, and its result becomes the saved Transaction.
                Transaction savedTransaction = (Transaction) CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new SuspendTaskBlock(request, ApiUtils.transactionDao, null, 29));
                TransactionRetry action = new TransactionRetry(ApiUtils.transactionDao, savedTransaction);
                // The error is copied before enqueue, so the action already holds it when the
                // queue takes it up.
                action.lastError = ((ApiRequest) this.target).lastError;
                ApiUtils.transactionQueue.enqueue(action);
                return;
            case 4:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // L is set only while K is still null; once K is set, later runs leave L
                // unchanged.
                if (appStartTrace.K == null) {
                    appStartTrace.L = new ClockSnapshot();
                    return;
                }
                return;
            case 5:
                ScrollAnimator scrollAnimator = (ScrollAnimator) this.target;
                View targetView = scrollAnimator.target;
                FadeCurve fadeCurve = scrollAnimator.curve;
                // Nothing happens unless animating is true. Each stop path below clears animating,
                // and the frame repost is on the only path that keeps it true, so the loop ends at
                // the first stop.
                if (scrollAnimator.animating) {
                    // needsReset restarts the curve once. Start time and last time become now,
                    // fadeOutStart -1 counts as no fade-out by the check below, and stopValue
                    // becomes 0.5.
                    if (scrollAnimator.needsReset) {
                        scrollAnimator.needsReset = false;
                        long startTime = fadeCurve.startTime = AnimationUtils.currentAnimationTimeMillis();
                        fadeCurve.fadeOutStart = -1;
                        fadeCurve.lastTime = startTime;
                        fadeCurve.stopValue = 0.5f;
                    }
                    // The loop continues while no fade-out has started (fadeOutStart <= 0) or the
                    // fade-out has lasted less than fadeOutDuration. For example, fadeOutStart
                    // 1000 and duration 500 keep it going until the clock passes 1500.
                    if (fadeCurve.fadeOutStart <= 0 || AnimationUtils.currentAnimationTimeMillis() <= fadeCurve.fadeOutStart + fadeCurve.fadeOutDuration) {
                        if (scrollAnimator.canScroll()) {
                            // A single synthesized event with action 3 goes to the target view on
                            // the first frame after needsCancel is set. It is then recycled back
                            // into the MotionEvent pool.
                            if (scrollAnimator.needsCancel) {
                                scrollAnimator.needsCancel = false;
                                long now = SystemClock.uptimeMillis();
                                MotionEvent cancel = MotionEvent.obtain(now, now, 3, 0, 0, 0);
                                targetView.onTouchEvent(cancel);
                                cancel.recycle();
                            }
                            // A lastTime of 0 means the curve has no start time yet, so no delta
                            // can be computed; the error is reported and the loop ends without a
                            // repost.
                            if (fadeCurve.lastTime != 0) {
                                long now2 = AnimationUtils.currentAnimationTimeMillis();
                                float alpha = fadeCurve.alphaAt(now2);
                                long dt = now2 - fadeCurve.lastTime;
                                fadeCurve.lastTime = now2;
                                // Delta = dt × (4a − 4a²) × maxValue, where a is the curve's
                                // alpha; the factor peaks at 1 when a is 0.5 and is 0 at a = 0 or
                                // 1. For example, dt 16 ms, a 0.5 and maxValue 2 give 32 pixels,
                                // while a 0.25 gives a factor of 0.75 and 24 pixels. The int cast
                                // truncates toward zero.
                                scrollAnimator.list.scrollListBy((int) (dt * (alpha * 4.0f + -4.0f * alpha * alpha) * fadeCurve.maxValue));
                                WeakHashMap viewProperties = ViewCompat.a;
                                // Reposting this same instance for the next animation frame is
                                // what keeps the scroll going.
                                targetView.postOnAnimation(this);
                                return;
                            }
                            ErrorReporter.reportError("Cannot compute scroll delta before calling start()");
                            return;
                        }
                        // When canScroll() returns false, the loop ends by clearing animating, and
                        // no repost happens.
                        scrollAnimator.animating = false;
                        return;
                    }
                    scrollAnimator.animating = false;
                    return;
                }
                return;
            case 6:
                throw new NullPointerException(((StringBuilder) this.target).toString());
            case 7:
                SettleTracker settleTracker = (SettleTracker) this.target;
                // scheduled is cleared before anything else, so the tracker no longer counts as
                // scheduled whichever branch is taken.
                settleTracker.scheduled = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) settleTracker.target;
                DragHelper viewDragHelper = behavior.s0;
                // While the drag helper is still settling, the same limit is scheduled again.
                // Otherwise B is called with the limit only when r0 equals 2, and in any other
                // state nothing more happens.
                if (viewDragHelper != null && viewDragHelper.isSettling()) {
                    settleTracker.scheduleUpdate(settleTracker.limit);
                    return;
                } else if (behavior.r0 == 2) {
                    behavior.B(settleTracker.limit);
                    return;
                } else {
                    return;
                }
            case 8:
                DelayedTaskQueue taskQueue = (DelayedTaskQueue) this.target;
                ConcurrentLinkedQueue<DelayedTask> concurrentLinkedQueue = taskQueue.queue;
                // Tasks are visited in queue order, and the loop stops at the first one not yet
                // due. For example, with due times 5, 10 and 30 and now at 12, the first two are
                // dispatched and 30 stops the loop; any due task behind a later-due one waits for
                // another run.
                if (!concurrentLinkedQueue.isEmpty()) {
                    long nowNano = System.nanoTime();
                    Iterator<DelayedTask> it = concurrentLinkedQueue.iterator();
                    while (it.hasNext()) {
                        DelayedTask queuedTask = it.next();
                        if (queuedTask.dueTimeNanos <= nowNano) {
                            // remove() returns true only for the caller that actually took the
                            // task out of the ConcurrentLinkedQueue, so a task reached by two runs
                            // at once is dispatched once.
                            if (concurrentLinkedQueue.remove(queuedTask)) {
                                taskQueue.dispatcher.dispatch(queuedTask);
                            }
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            case 9:
                ((Carousel) this.target).R.setProgress(0.0f);
                throw null;
            case 10:
                SyncJob syncJob = (SyncJob) this.target;
                boolean syncNeeded = false;
                // shouldSync() and the write of syncing happen under the job's monitor, so other
                // threads locking the job see them together. The inner synchronized re-enters the
                // lock this thread already holds.
                synchronized (syncJob) {
                    if (syncJob.shouldSync()) {
                        synchronized (syncJob) {
                            syncJob.syncing = true;
                        }
                        syncNeeded = true;
                    }
                }
                if (syncNeeded) {
                    TokenInfo tokenInfo = syncJob.tokenStore.load();
                    syncJob.clock.getClass();
                    // A token whose expiry is still after the current time is used directly
                    // through onTokenValid(). Otherwise fresh id and token tasks are fetched
                    // below.
                    if (new Date(System.currentTimeMillis()).before(tokenInfo.expiry)) {
                        syncJob.onTokenValid();
                        return;
                    }
                    Task[] tasks = new Task[1];
                    CredentialStore credentialStore = (CredentialStore) syncJob.credentials;
                    TaskRef iTask = credentialStore.getIdTask();
                    TaskRef pTask = credentialStore.getTokenTask();
                    // The two tasks are combined and continued on the job's executor with a
                    // PillClickListener2. The resulting task goes into the one-slot array passed
                    // to combineAll, and DispatchCallback kind 8 receives both the job and that
                    // task.
                    Task combinedTask = tasks[0] = ViewAlphaHelper.combineTasks(iTask, pTask).g(syncJob.executor, new PillClickListener2(syncJob, iTask, pTask, 1));
                    ViewAlphaHelper.combineAll(tasks).f(syncJob.executor, new DispatchCallback(8, syncJob, combinedTask));
                    return;
                }
                return;
            case 11:
                PaddingUpdater updater = (PaddingUpdater) this.target;
                View nestedContent = updater.anchor;
                if (updater.running) {
                    // The repost comes before the padding work, so the 100 ms loop keeps going
                    // while running stays true, even when the measured height is zero.
                    updater.handler.postDelayed(this, 100);
                    // The padding is the anchor's height, bottom minus top; for example, top 400
                    // and bottom 520 give 120 px. A height of 0 or less leaves the content's
                    // padding alone and skips onPaddingChanged().
                    updater.bottomPadding = nestedContent.getBottom() - nestedContent.getTop();
                    if (updater.bottomPadding > 0) {
                        updater.content.setPadding(0, 0, 0, updater.bottomPadding);
                        updater.onPaddingChanged();
                        return;
                    }
                    return;
                }
                return;
            case 12:
                DialogFragment dialogFragment = (DialogFragment) this.target;
                // The fragment's own dialog is passed to its dismiss listener; a null listener
                // throws NullPointerException.
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            case 15:
                LoadingDrawable loadingDrawable = (LoadingDrawable) this.target;
                // invalidateSelf() after refresh(true) asks the drawable's callback to redraw it
                // with the refreshed state.
                loadingDrawable.refresh(true);
                loadingDrawable.invalidateSelf();
                return;
            // Case 16 (BottomSheetSlideController's relayout poll) went back to DispatchRunnable6 (its builder is on the launch path).
            case 17:
                DrawerDragCallback drawerDragCallback = (DrawerDragCallback) this.target;
                DrawerLayout drawer = drawerDragCallback.drawerLayout;
                int peekDistance = drawerDragCallback.dragHelper.edgeSize;
                int gravity = drawerDragCallback.gravity;
                boolean leftEdge = gravity == 3;
                View toCapture;
                int childLeft;
                if (leftEdge) {
                    toCapture = drawer.e(3);
                    // On the left edge, a 300 px drawer with a 20 px edge gives childLeft −300 +
                    // 20 = −280, and with no drawer view it is just 20. On the right edge, a
                    // layout 1080 px wide gives 1080 − 20 = 1060.
                    childLeft = (toCapture != null ? -toCapture.getWidth() : 0) + peekDistance;
                } else {
                    toCapture = drawer.e(5);
                    childLeft = drawer.getWidth() - peekDistance;
                }
                // The drawer is slid only if it exists, sits further out than childLeft on its
                // side (left < −280 or left > 1060 in the example) and g returns 0 for it.
                // Otherwise the job does nothing.
                if (toCapture != null && (leftEdge && toCapture.getLeft() < childLeft || !leftEdge && toCapture.getLeft() > childLeft) && drawer.g(toCapture) == 0) {
                    LayoutParams lp = (LayoutParams) toCapture.getLayoutParams();
                    drawerDragCallback.dragHelper.smoothSlideViewTo(toCapture, childLeft, toCapture.getTop());
                    lp.isPeeking = true;
                    drawer.invalidate();
                    // The view on the opposite edge, gravity 5 when this edge is 3 and 3
                    // otherwise, is passed to c with true.
                    View ensureAsDrawer = drawer.e(gravity == 3 ? 5 : 3);
                    if (ensureAsDrawer != null) {
                        drawer.c(ensureAsDrawer, true);
                    }
                    // S gates the cancel: the child views receive one synthesized action-3 event,
                    // then S is set so later peeks skip it.
                    if (!drawer.S) {
                        long dateTime = SystemClock.uptimeMillis();
                        MotionEvent cancel2 = MotionEvent.obtain(dateTime, dateTime, 3, 0.0f, 0.0f, 0);
                        int childCount = drawer.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawer.getChildAt(i).dispatchTouchEvent(cancel2);
                        }
                        cancel2.recycle();
                        drawer.S = true;
                        return;
                    }
                    return;
                }
                return;
            case 18:
                ApiRequest syncRequest = ((DrmSyncWorker) this.target).request;
                // Only a flag is set here, and nothing waits for the request to end; a worker with
                // no request yet is left as it is.
                if (syncRequest != null) {
                    syncRequest.stopped = true;
                }
                return;
            case 19:
                ValueAnimatorHolder valueAnimatorHandle = (ValueAnimatorHolder) this.target;
                ValueAnimator animator = valueAnimatorHandle.animator;
                // State 1 cancels the running animator first, state 2 goes straight on, and any
                // other state returns unchanged. A second run after state becomes 3 therefore does
                // nothing.
                switch (valueAnimatorHandle.state) {
                    case 1:
                        animator.cancel();
                        break;
                    case 2:
                        break;
                    default:
                        return;
                }
                valueAnimatorHandle.state = 3;
                // The animator restarts from its current animated value down to 0 over 500 ms, so
                // a value of 0.8 fades from 0.8 instead of jumping. The cast requires the animated
                // value to be a Float.
                animator.setFloatValues(new float[]{((Float) animator.getAnimatedValue()).floatValue(), 0.0f});
                animator.setDuration(500);
                animator.start();
                return;
            case 20:
                androidx.fragment.app.h controller = (androidx.fragment.app.h) this.target;
                if (!controller.b.isEmpty()) {
                    controller.e();
                    return;
                }
                return;
            case 21:
                ((FragmentManager) this.target).execPendingActions(true);
                return;
            case 22:
                RecomputeTask recomputeTask = (RecomputeTask) this.target;
                recomputeTask.pending = false;
                recomputeTask.recompute();
                return;
            case 23:
                AutoScroller autoScroller = (AutoScroller) this.target;
                if (autoScroller.selected != null) {
                    long newRelativeScrollDurationMs = System.currentTimeMillis();
                    // Elapsed time is now minus scrollStartTime, or 0 while scrollStartTime holds
                    // the Long.MIN_VALUE sentinel; for example, a start at 1000 and now 1250 give
                    // 250 ms.
                    long activeRelativeScrollDurationMs = newRelativeScrollDurationMs - (autoScroller.scrollStartTime != Long.MIN_VALUE ? autoScroller.scrollStartTime : newRelativeScrollDurationMs);
                    int maxDx = 0;
                    int maxDy = 0;
                    RecyclerView.LayoutManager lm = autoScroller.recyclerView.getLayoutManager();
                    // itemBounds is allocated once and reused on later frames.
                    if (autoScroller.itemBounds == null) {
                        autoScroller.itemBounds = new Rect();
                    }
                    lm.n(autoScroller.selected.itemView, autoScroller.itemBounds);
                    if (lm.canScrollHorizontally()) {
                        int left = (int) (autoScroller.startX + autoScroller.dragX);
                        // leftDiff is how far the dragged item's left edge lies left of the padded
                        // start. Dragging left with leftDiff −30 sets maxDx to −30, while a
                        // leftDiff of 0 or more leaves it at 0.
                        int leftDiff = left - autoScroller.itemBounds.left - autoScroller.recyclerView.getPaddingLeft();
                        if (autoScroller.dragX < 0.0f && leftDiff < 0) {
                            maxDx = leftDiff;
                        } else if (autoScroller.dragX > 0.0f) {
                            // When dragging right, the overshoot is item width + left +
                            // itemBounds.right minus the padded right edge. For example, width
                            // 200, left 900, right 0, a RecyclerView width of 1080 and padding 0
                            // give 20; a result of 0 or less leaves maxDx at 0.
                            int maxDx2 = ((autoScroller.selected.itemView.getWidth() + left) + autoScroller.itemBounds.right) - (autoScroller.recyclerView.getWidth() - autoScroller.recyclerView.getPaddingRight());
                            if (maxDx2 > 0) {
                                maxDx = maxDx2;
                            }
                        }
                    }
                    // The vertical pass mirrors the horizontal one, using top, height and the top
                    // and bottom paddings.
                    if (lm.canScrollVertically()) {
                        int top = (int) (autoScroller.startY + autoScroller.dragY);
                        int topDiff = top - autoScroller.itemBounds.top - autoScroller.recyclerView.getPaddingTop();
                        if (autoScroller.dragY < 0.0f && topDiff < 0) {
                            maxDy = topDiff;
                        } else if (autoScroller.dragY > 0.0f) {
                            int maxDy2 = ((autoScroller.selected.itemView.getHeight() + top) + autoScroller.itemBounds.bottom) - (autoScroller.recyclerView.getHeight() - autoScroller.recyclerView.getPaddingBottom());
                            if (maxDy2 > 0) {
                                maxDy = maxDy2;
                            }
                        }
                    }
                    if (maxDx != 0) {
                        int itemWidth = autoScroller.selected.itemView.getWidth();
                        autoScroller.recyclerView.getWidth();
                        // The callback turns the raw overshoot into the step actually scrolled,
                        // given the item size and elapsed time.
                        maxDx = autoScroller.callback.interpolateScroll(autoScroller.recyclerView, itemWidth, maxDx, activeRelativeScrollDurationMs);
                    }
                    if (maxDy != 0) {
                        int itemHeight = autoScroller.selected.itemView.getHeight();
                        autoScroller.recyclerView.getHeight();
                        maxDy = autoScroller.callback.interpolateScroll(autoScroller.recyclerView, itemHeight, maxDy, activeRelativeScrollDurationMs);
                    }
                    // When neither axis needs scrolling, the start time returns to the sentinel
                    // and no repost happens, so the next scroll measures elapsed time from zero.
                    if (maxDx == 0 && maxDy == 0) {
                        autoScroller.scrollStartTime = Long.MIN_VALUE;
                        return;
                    }
                    // The start time is recorded only on the first scrolling frame, and later
                    // frames measure from it.
                    if (autoScroller.scrollStartTime == Long.MIN_VALUE) {
                        autoScroller.scrollStartTime = newRelativeScrollDurationMs;
                    }
                    autoScroller.recyclerView.scrollBy(maxDx, maxDy);
                    RecyclerView.ViewHolder selectedHolder = autoScroller.selected;
                    if (selectedHolder != null) {
                        autoScroller.onSelectedMoved(selectedHolder);
                    }
                    // Pending posts of scrollRunnable are removed before this instance is posted
                    // for the next frame, so a queued scrollRunnable does not also run.
                    autoScroller.recyclerView.removeCallbacks(autoScroller.scrollRunnable);
                    View scrollingView = autoScroller.recyclerView;
                    WeakHashMap viewPropertiesMap = ViewCompat.a;
                    scrollingView.postOnAnimation(this);
                    return;
                }
                return;
            case 25:
                Logger.logDebug("IterableInAppFragmentHTMLNotification", "Orientation changed, triggering resize");
                ((NotificationOrientationListener) this.target).notification.resize();
                return;
            case 27:
                LiveData liveData = (LiveData) this.target;
                Object pendingValue;
                synchronized (liveData.lock) {
                    // pendingValue is read and reset in one locked block, so each pending value is
                    // taken by only one run; setValue is called after the lock is released.
                    pendingValue = liveData.pendingValue;
                    liveData.pendingValue = LiveData.UNSET;
                }
                liveData.setValue(pendingValue);
                return;
            case 28:
                ((Closer) this.target).close();
                return;
            default:
                ClientConnection connection = (ClientConnection) this.target;
                // getClass() throws NullPointerException when the holder is null, before any
                // removal. The client entry is removed by the messenger's binder, with the stored
                // messenger cast to Messenger.
                ClientRegistry clients = connection.service.clients;
                MessengerHolder messengerHolder = connection.messengerHolder;
                messengerHolder.getClass();
                clients.remove(((Messenger) messengerHolder.messenger).getBinder());
                return;
        }
    }
}
