/*
 * Routes a RecyclerView's touch events into the drag state held by an AutoScroller.
 * onInterceptTouchEvent starts each gesture on a down event: it records the pointer and start
 * point, opens a fresh VelocityTracker, and can pick an item back up while it is still animating
 * back. It returns true while a holder is selected, which makes RecyclerView send the rest of that
 * gesture to onTouchEvent. onTouchEvent then follows moves, pointer changes, up and cancel. A
 * request to disallow interception drops the selection.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ItemTouchListener implements RecyclerTouchListener {

    /**
     * All three callbacks read and write this one object, so activePointerId, selectedViewHolder
     * and velocityTracker carry over from event to event.
     */
    public final AutoScroller itemTouchHelper;

    public ItemTouchListener(AutoScroller itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public final void onTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        final AutoScroller itemTouchHelper = this.itemTouchHelper;
        final DispatchRunnable6 s = itemTouchHelper.scrollRunnable;
        // The gesture detector sees every event, even when no pointer is being tracked.
        itemTouchHelper.gestureDetector.onTouchEvent(motionEvent);
        final VelocityTracker velocityTracker = itemTouchHelper.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        // -1 means no pointer is tracked. Nothing below runs until a down event in
        // onInterceptTouchEvent sets one.
        if (itemTouchHelper.activePointerId == -1) {
            return;
        }
        final int actionMasked = motionEvent.getActionMasked();
        final int pointerIndex = motionEvent.findPointerIndex(itemTouchHelper.activePointerId);
        // findPointerIndex gives -1 when the tracked pointer is not in this event, so
        // processMotion only ever gets a valid index.
        if (pointerIndex >= 0) {
            itemTouchHelper.processMotion(actionMasked, pointerIndex, motionEvent);
        }
        final RecyclerView.ViewHolder selectedViewHolder = itemTouchHelper.selectedViewHolder;
        if (selectedViewHolder == null) {
            return;
        }
        // The cases are MotionEvent action codes: 1 up, 2 move, 3 cancel, 6 pointer up.
        switch (actionMasked) {
            case 6: {
                final int actionIndex = motionEvent.getActionIndex();
                // Only the lift of the tracked pointer matters. Tracking moves to the other
                // pointer: if index 0 was lifted it moves to index 1, otherwise to index 0.
                if (motionEvent.getPointerId(actionIndex) == itemTouchHelper.activePointerId) {
                    int activePointerId;
                    if (actionIndex == 0) {
                        activePointerId = 1;
                    } else {
                        activePointerId = 0;
                    }
                    itemTouchHelper.activePointerId = motionEvent.getPointerId(activePointerId);
                    itemTouchHelper.updateDragPosition(itemTouchHelper.selectedFromPosition, actionIndex, motionEvent);
                    return;
                }
                break;
            }
            // Cancel clears the velocity samples, then falls through into the up case, so both end
            // the selection and reset the pointer.
            case 3: {
                final VelocityTracker velocityTracker2 = itemTouchHelper.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.clear();
                }
            }
            case 1: {
                itemTouchHelper.select(null, 0);
                itemTouchHelper.activePointerId = -1;
                break;
            }
            case 2: {
                if (pointerIndex >= 0) {
                    itemTouchHelper.updateDragPosition(itemTouchHelper.selectedFromPosition, pointerIndex, motionEvent);
                    // After the drag position is updated, the held item may be moved to a new
                    // position.
                    itemTouchHelper.moveIfNecessary(selectedViewHolder);
                    // Any posted copy of the scroll runnable is removed before it is run right
                    // away, so it is not left pending as well. The view is then invalidated so it
                    // redraws at the new offset.
                    itemTouchHelper.recyclerView.removeCallbacks(s);
                    s.run();
                    itemTouchHelper.recyclerView.invalidate();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        final AutoScroller itemTouchHelper = this.itemTouchHelper;
        // value is reused: first it holds the matching SwipeRecoverInfo, later the boxed pointer
        // id and pointer index.
        Object value = null;
        itemTouchHelper.gestureDetector.onTouchEvent(motionEvent);
        final int actionMasked = motionEvent.getActionMasked();
        // A down event (0) starts a new gesture and takes the first pointer as the tracked one.
        if (actionMasked == 0) {
            itemTouchHelper.activePointerId = motionEvent.getPointerId(0);
            itemTouchHelper.initialTouchX = motionEvent.getX();
            itemTouchHelper.initialTouchY = motionEvent.getY();
            final VelocityTracker velocityTracker = itemTouchHelper.velocityTracker;
            if (velocityTracker != null) {
                // The old tracker is recycled before a new one is obtained, so each gesture starts
                // with no samples.
                velocityTracker.recycle();
            }
            itemTouchHelper.velocityTracker = VelocityTracker.obtain();
            // Only when nothing is selected can a touch on an item still running its recover
            // animation take hold of it again.
            if (itemTouchHelper.selectedViewHolder == null) {
                final ArrayList recoverAnimations = itemTouchHelper.recoverAnimations;
                if (!recoverAnimations.isEmpty()) {
                    final View child = itemTouchHelper.findChildViewUnder(motionEvent);
                    // The scan runs from the newest entry back and stops at the first one whose
                    // view is the child under the touch.
                    for (int i = ((List)recoverAnimations).size() - 1;; --i) {
                        if (i < 0) {
                            break;
                        }
                        final SwipeRecoverInfo swipeRecoverInfo = (SwipeRecoverInfo)((List)recoverAnimations).get(i);
                        if (swipeRecoverInfo.holder.itemView == child) {
                            value = swipeRecoverInfo;
                            break;
                        }
                    }

                    final SwipeRecoverInfo swipeRecoverInfo2 = (SwipeRecoverInfo)value;
                    if (swipeRecoverInfo2 != null) {
                        final RecyclerView.ViewHolder holder = swipeRecoverInfo2.holder;
                        // The origin is shifted by the animation's current offset. For example, a
                        // touch at x=300 with dX=40 gives initialTouchX=260.
                        itemTouchHelper.initialTouchX -= swipeRecoverInfo2.dX;
                        itemTouchHelper.initialTouchY -= swipeRecoverInfo2.dY;
                        itemTouchHelper.endRecoverAnimation(holder, true);
                        // If the view was waiting for removal, it is taken off pendingRemoval and
                        // reset through HistoryRing.clearView before it is selected again with the
                        // animation's action state.
                        if (itemTouchHelper.pendingRemoval.remove(holder.itemView)) {
                            itemTouchHelper.callback.getClass();
                            HistoryRing.clearView(holder);
                        }
                        itemTouchHelper.select(holder, swipeRecoverInfo2.actionState);
                        itemTouchHelper.updateDragPosition(itemTouchHelper.selectedFromPosition, 0, motionEvent);
                    }
                }
            }
        } else if (actionMasked != 3 && actionMasked != 1) {
            value = itemTouchHelper.activePointerId;
            if ((int) value != -1) {
                value = motionEvent.findPointerIndex(itemTouchHelper.activePointerId);
                if ((int) value >= 0) {
                    itemTouchHelper.processMotion(actionMasked, (int) value, motionEvent);
                }
            }
        } else {
            // Cancel or up ends tracking and drops the selection.
            itemTouchHelper.activePointerId = -1;
            itemTouchHelper.select(null, 0);
        }
        // On a down event the tracker is created above before this point, so the down event
        // becomes its first sample.
        final VelocityTracker velocityTracker2 = itemTouchHelper.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        // Returning true while a holder is selected makes RecyclerView pass the rest of the
        // gesture to onTouchEvent.
        return itemTouchHelper.selectedViewHolder != null;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(final boolean b) {
        // Only a request to disallow (true) drops the selection. False is ignored.
        if (!b) {
            return;
        }
        this.itemTouchHelper.select(null, 0);
    }
}
