/*
 * Runs a search transition and notifies listeners of a visibility state. The same three Object
 * fields take different roles depending on the constructor. The Context constructor, which
 * getInstance uses, stores an executor, a CopyOnWriteArrayList of listener holders and a lock
 * object; addListener and setVisibilityState cast the fields to these types. The no-argument
 * constructor stores ArrayLists of steps, view states and animators, which startTransition casts
 * back.
 */
package unnamed;
import com.google.android.material.search.SearchView.TransitionState;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import com.google.android.material.search.SearchBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class SearchTransitionController {
    public static SearchTransitionController instance;

    public Object lock;

    public final Object executor;

    public final Object listeners;

    public int visibilityState = 0;

    public boolean transitioning = false;

    public SearchTransitionController(int kind, Logger22 logger, EntryPointType entryPoint, int flags) {
        // Bit 4 of flags discards the given entry point, so EntryPoint.MANUAL is used instead.
        if ((flags & 4) != 0) {
            entryPoint = null;
        }

        if (kind == 0) {
            // A zero kind is rejected by throwing NullPointerException, and the getClass call
            // below fails the same way on a null logger.
            throw null;
        }
        logger.getClass();
        this.visibilityState = kind;
        this.executor = logger;
        this.listeners = entryPoint == null ? EntryPoint.MANUAL : entryPoint;
    }

    public SearchTransitionController() {
        this.executor = new ArrayList();
        this.listeners = new ArrayList();
        this.lock = new ArrayList();
    }

    public SearchTransitionController(Context context) {
        this.executor = BaseUtils.createExecutor();
        this.listeners = new CopyOnWriteArrayList<>();
        this.lock = new Object();
        ((Executor) this.executor).execute(new ActionRunnable2(0, this, context));
    }

    public static synchronized SearchTransitionController getInstance(Context context) {
        SearchTransitionController searchTransitionController;

        // Lazily creates one shared instance from the first Context passed; later contexts are
        // ignored.
        synchronized (SearchTransitionController.class) {
            if (instance == null) {
                instance = new SearchTransitionController(context);
            }
            searchTransitionController = instance;
        }

        return searchTransitionController;
    }

    public int getVisibilityState() {
        synchronized (this.lock) {
            return this.visibilityState;
        }
    }

    public void addListener(StateListener stateListener, Executor executor) {
        // Holders whose reference returns null are pruned first. Removing while iterating works
        // because CopyOnWriteArrayList iterators walk a snapshot.
        Iterator<ListenerHolder> it = ((CopyOnWriteArrayList)this.listeners).iterator();
        while (it.hasNext()) {
            ListenerHolder next = it.next();
            if (next.reference.get() == null) {
                ((CopyOnWriteArrayList)this.listeners).remove(next);
            }
        }

        final ListenerHolder listenerHolder = new ListenerHolder(this, stateListener, executor);
        boolean z;

        // The add and the read of transitioning share a lock with setVisibilityState. A new
        // listener is therefore either in that method's snapshot or sees transitioning set here
        // and is notified at once on its own executor.
        synchronized (this.lock) {
            ((CopyOnWriteArrayList)this.listeners).add(listenerHolder);
            z = transitioning;
        }

        if (z) {
            listenerHolder.executor.execute(new DispatchRunnable8(4, listenerHolder));
        }
    }

    public void startTransition() {
        ArrayList arrayList = (ArrayList)this.lock;
        ArrayList arrayList2 = (ArrayList)this.listeners;
        ArrayList arrayList3 = (ArrayList)this.executor;

        if (transitioning) {
            return;
        }
        transitioning = true;

        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            TransitionStep step = (TransitionStep) iterator.next();
            SearchTransitionHelper helper = step.helper;
            // Kind 0 shows the content and fades out the search bar's centre view; any other kind
            // starts hiding the search view.
            switch (step.kind) {
                case 0:
                    helper.transitionStrategy.setActive(true);
                    helper.contentContainer.setVisibility(View.VISIBLE);
                    SearchBar searchBar = helper.searchBar;
                    View centerView = searchBar.getCenterView();
                    if (centerView != null) {
                        centerView.setAlpha(0.0f);
                    }
                    break;
                default:
                    helper.transitionStrategy.setActive(false);
                    helper.searchView.setTransitionState(TransitionState.HIDING);
                    break;
            }
        }

        // Counts pending completions: one per view state plus one for all animators together. For
        // example, 2 view states and 3 animators give 3.
        visibilityState = arrayList2.size();
        if (!arrayList3.isEmpty()) {
            visibilityState++;
        }

        // With nothing to wait for, every step finishes at once and transitioning is cleared for
        // the next call.
        if (visibilityState == 0) {
            Iterator iterator2 = arrayList.iterator();
            while (iterator2.hasNext()) {
                ((TransitionStep)iterator2.next()).finish();
            }
            transitioning = false;
            return;
        }

        SearchTransitionController searchTransitionController = this;
        // A single callback is added to each view state's callbacks, unless the list already
        // contains it, before that view state starts.
        ReleaseCallback releaseCallback = new ReleaseCallback(searchTransitionController);

        Iterator iterator3 = arrayList2.iterator();
        while (iterator3.hasNext()) {
            ViewState2 viewState2 = (ViewState2)iterator3.next();
            ArrayList arrayList4 = viewState2.callbacks;
            if (!arrayList4.contains(releaseCallback)) {
                arrayList4.add(releaseCallback);
            }
            viewState2.start();
        }

        if (!arrayList3.isEmpty()) {
            AnimatorSet animatorSet = new AnimatorSet();
            // A copy of the animator list is played together, and one TransitionListener on the
            // set covers them all.
            CtaButtonAction.playTogether(animatorSet, new ArrayList(arrayList3));
            animatorSet.addListener(new TransitionListener(1, this));
            animatorSet.start();
        }
    }

    public void setVisibilityState(int i) {
        Iterator<ListenerHolder> it = ((CopyOnWriteArrayList)this.listeners).iterator();
        while (it.hasNext()) {
            ListenerHolder next = it.next();
            if (next.reference.get() == null) {
                ((CopyOnWriteArrayList)this.listeners).remove(next);
            }
        }

        Iterator it2;
        synchronized (this.lock) {
            // A repeat of the current state while already transitioning is dropped, so listeners
            // are not notified twice for it.
            if (transitioning && visibilityState == i) {
                return;
            }
            transitioning = true;
            visibilityState = i;
            // The iterator is taken inside the lock as a snapshot of the holders, and dispatch
            // then happens outside it.
            it2 = ((CopyOnWriteArrayList) this.listeners).iterator();
        }

        while (it2.hasNext()) {
            ListenerHolder holder = (ListenerHolder) it2.next();
            holder.executor.execute(new DispatchRunnable8(4, holder));
        }
    }
}
