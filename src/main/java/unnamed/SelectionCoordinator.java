/*
 * Coordinates either a group of checkable views or a pair of handlers, with the constructor's mode
 * deciding what the shared Object fields hold. In mode 0, checkedIds is a HashSet of ids and
 * viewMap maps ids to views; select, deselect, getCheckedId and getCheckedViews keep that set and
 * the views' checked states in step. The handler constructor stores a wrapper for the given looper
 * and one for the main looper, which showHide and animateHide post tasks to. setEnabledState calls
 * one of those two when isEnabled changes while isTracking is set. Methods cast the fields without
 * checking mode.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Shared helper whose fields are used differently depending on {@code mode}.
 */
public final class SelectionCoordinator {
    /**
     * Last value set by setEnabledState; that method acts only when a call changes it.
     */
    public boolean isEnabled;
    /**
     * In mode 0, getCheckedId returns an id only when this is true. setEnabledState posts nothing
     * unless it is true. The handler constructor leaves it false.
     */
    public boolean isTracking;
    /**
     * Mode 0: HashSet of checked view ids. Mode 2: the id string. Handler constructor: wrapper for
     * the looper passed in.
     */
    public final Object checkedIds;
    /**
     * Mode 0: AlignmentChangeListener or null, read by applyCheckedChange. Mode 2: the scroll
     * host. Handler constructor: main-looper wrapper that carries the delayed timeout.
     */
    public Object listenerHandlers;
    /**
     * Mode 0: HashMap from id to view, which select uses to find the previously checked view. Mode
     * 2: the context. Handler constructor: a MultiRoleHelper.
     */
    public final Object viewMap;
    public final int mode;

    public SelectionCoordinator() {
        this.mode = 0;
        this.viewMap = new HashMap<>();
        this.checkedIds = new HashSet<>();
    }

    /**
     * Mode 4 builds its helper with 9 and any other mode with 7; both handler wrappers are created
     * the same way in either case.
     */
    public SelectionCoordinator(Context context, Looper looper, HandlerFactory handlerFactory, int mode) {
        this.mode = mode;
        switch (mode) {
            case 4:
                this.viewMap = new MultiRoleHelper(9, context.getApplicationContext());
                this.checkedIds = handlerFactory.createHandler(looper, null);
                this.listenerHandlers = handlerFactory.createHandler(Looper.getMainLooper(), null);
                return;
            default:
                this.viewMap = new MultiRoleHelper(7, context.getApplicationContext());
                this.checkedIds = handlerFactory.createHandler(looper, null);
                this.listenerHandlers = handlerFactory.createHandler(Looper.getMainLooper(), null);
                return;
        }
    }

    /**
     * Only context and scrollHost are null-checked; id is stored as given.
     */
    public SelectionCoordinator(Context context, String id, ScrollHost scrollHost,
                 boolean v, boolean isEnabled) {
        this.mode = 2;
        context.getClass();
        scrollHost.getClass();
        this.viewMap = context;
        this.checkedIds = id;
        this.listenerHandlers = scrollHost;
        this.isTracking = v;
        this.isEnabled = isEnabled;
    }

    public final void applyCheckedChange() {
        AlignmentChangeListener listener = (AlignmentChangeListener) this.listenerHandlers;
        // Does nothing while no listener is stored.
        if (listener != null) {
            new HashSet((HashSet) this.checkedIds);
            ChipGroup chipGroup = (ChipGroup) listener.target;
            CheckedStateListener stateListener = chipGroup.B;
            if (stateListener != null) {
                chipGroup.I.getCheckedViews(chipGroup);
                ChipGroup chipGroup1 = (ChipGroup) (((TaggedWrapper) stateListener).target);
                if (chipGroup1.I.isTracking) {
                    chipGroup1.getCheckedChipId();
                    throw null;
                }
            }
        }
    }

    /**
     * Returns ids, not views, in child order, scanning a copy of the set. For example, children 5,
     * 7 and 9 with {9, 5} checked give [5, 9]. A child that is not a CheckableItem is skipped even
     * if its id is in the set.
     */
    public final ArrayList getCheckedViews(ViewGroup group) {
        HashSet checkedIdCopy = new HashSet((HashSet) this.checkedIds);
        ArrayList checkedViews = new ArrayList<>();

        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof CheckableItem && checkedIdCopy.contains(view.getId())) {
                checkedViews.add(view.getId());
            }
        }

        return checkedViews;
    }

    /**
     * Returns -1 when not tracking or when nothing is checked; with several ids checked, HashSet
     * order decides which one comes back.
     */
    public final int getCheckedId() {
        HashSet ids = (HashSet) this.checkedIds;
        return this.isTracking && !ids.isEmpty() ? (Integer) ids.iterator().next() : -1;
    }

    /**
     * Returns false, with no change, when the id is already in the set. Example while tracking
     * with {3}: selecting view 8 deselects view 3 without the keep rule, leaves {8} and checks
     * view 8.
     */
    public final boolean select(CheckableItem view) {
        int id = view.getId();
        HashSet ids = (HashSet) this.checkedIds;
        if (ids.contains(id)) {
            return false;
        } else {
            CheckableItem checked = (CheckableItem) ((HashMap) this.viewMap).get(this.getCheckedId());
            if (checked != null) {
                this.deselect(checked, false);
            }

            boolean set = ids.add(id);
            // setChecked is called only when needed, so an already checked view is not set again.
            if (!view.isChecked()) {
                view.setChecked(true);
            }

            return set;
        }
    }

    /**
     * With both flags true, a single StateUpdateTask goes to the worker handler. Otherwise a fresh
     * flag set to true is shared by a guarded task on the worker handler and a TimeoutTask posted
     * to the main-looper handler 1000 ms later.
     */
    public final void showHide(boolean v, boolean z) {
        HandlerWrapper primary = (HandlerWrapper) this.checkedIds;
        if (!v || !z) {
            AtomicBoolean hasRun = new AtomicBoolean(true);
            HandlerWrapper secondary = (HandlerWrapper) this.listenerHandlers;
            TimeoutTask runnable = new TimeoutTask(2, this, hasRun);
            secondary.handler.postDelayed(runnable, 1000L);
            primary.post(new GuardedStateUpdateTask(this, hasRun, v, z, 0));
        } else {
            primary.post(new StateUpdateTask(0, this, v, z));
        }
    }

    /**
     * Returns false when the id is not in the set. keepAtLeastOne blocks removing the last checked
     * id: the view is checked again and false is returned. Example with {4}: keep true leaves {4};
     * keep false gives {} and unchecks view 4.
     */
    public final boolean deselect(CheckableItem view, boolean keepAtLeastOne) {
        int id = view.getId();
        HashSet ids = (HashSet) this.checkedIds;
        if (!ids.contains(id)) {
            return false;
        } else if (keepAtLeastOne && ids.size() == 1 && ids.contains(id)) {
            view.setChecked(true);
            return false;
        } else {
            boolean remove = ids.remove(id);
            if (view.isChecked()) {
                view.setChecked(false);
            }

            return remove;
        }
    }

    /**
     * Same structure as showHide, but with different task kinds for the timeout and the update.
     */
    public final void animateHide(boolean immediate, boolean visible) {
        HandlerWrapper primary = (HandlerWrapper) this.checkedIds;
        if (!immediate || !visible) {
            AtomicBoolean go = new AtomicBoolean(true);
            HandlerWrapper secondary = (HandlerWrapper) this.listenerHandlers;
            TimeoutTask runnable = new TimeoutTask(4, this, go);
            secondary.handler.postDelayed(runnable, 1000L);
            primary.post(new GuardedStateUpdateTask(this, go, immediate, visible, 1));
        } else {
            primary.post(new StateUpdateTask(1, this, immediate, visible));
        }
    }

    /**
     * Changes nothing unless enabled differs from isEnabled. Mode 3 goes to showHide and every
     * other mode to animateHide, and only while isTracking is set. The first argument is always
     * true, so enabling takes the direct path and disabling takes the path with the 1000 ms
     * timeout.
     */
    public final void setEnabledState(boolean enabled) {
        switch (mode) {
            case 3:
               boolean current = this.isEnabled;
               if (current != enabled) {
                  this.isEnabled = enabled;
                  if (this.isTracking) {
                     this.showHide(true, enabled);
                  }
               }

               return;
            default:
                if (isEnabled != enabled) {
                    isEnabled = enabled;
                    if (isTracking) {
                        this.animateHide(true, enabled);
                    }
                }
        }
    }

}
