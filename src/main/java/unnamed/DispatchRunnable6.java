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
 * The kinds no file builds (all but 13, 14, 24 and 26; 17 and 25 only the never-constructed
 * DrawerDragCallback and NotificationOrientationListener build) stand word for word in
 * DispatchRunnable6UnbuiltCases.
 * Runs one of several actions chosen by kind. The target must have the type its case casts to, or
 * run throws ClassCastException. Any kind above 28 falls to the client-removal default.
 */
public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable6(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13:
                DocFileLoader.updateFullContentState((DocFileLoader) ((DeferredTask) this.target).payload);
                return;
            case 14:
                DocFileLoader.updateFullContentState((DocFileLoader) ((DocumentTask) this.target).target);
                return;
            case 16:
                BottomSheetSlideController bottomSheetSlideController = (BottomSheetSlideController) this.target;
                View parent = bottomSheetSlideController.parent;
                View content = bottomSheetSlideController.content;
                if (bottomSheetSlideController.attached) {
                    // Polls every 100 ms while attached. While the behaviour's state is 1 or 2 (dragging, settling), the
                    // padding is left as it is, but polling goes on.
                    bottomSheetSlideController.handler.postDelayed(this, 100);
                    if (bottomSheetSlideController.getBehavior().getState() == 1 || bottomSheetSlideController.getBehavior().getState() == 2) {
                        return;
                    }
                    bottomSheetSlideController.topOffset = content.getBottom() - content.getTop();
                    if (bottomSheetSlideController.topOffset > 0) {
                        parent.setPadding(0, 0, 0, bottomSheetSlideController.topOffset);
                        // slideOffset follows the parent height only when expandable is set.
                        if (bottomSheetSlideController.expandable) {
                            bottomSheetSlideController.slideOffset = parent.getHeight();
                        }
                        bottomSheetSlideController.applyTopMargin();
                        return;
                    }
                    return;
                }
                return;
            case 24:
                WeakListenerHub weakListenerHub = (WeakListenerHub) this.target;
                // Clears paused before notifying, so listeners see the hub as resumed.
                weakListenerHub.paused = false;
                Iterator iterator = weakListenerHub.listeners.iterator();
                while (iterator.hasNext()) {
                    Reference listenerRef = (WeakReference) iterator.next();
                    // Listeners that have been garbage collected are skipped, not removed.
                    ForegroundListener listener = (ForegroundListener) listenerRef.get();
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
                return;
            case 26:
                ((ReadingProgressSyncManager) this.target).syncRecentReadingProgress();
                return;
            default:
                // The kinds no file builds stand in DispatchRunnable6UnbuiltCases.
                ErrorReporter.unreachable();
                return;
        }
    }
}
