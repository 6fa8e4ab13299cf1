/*
 * Runs the show animation of a material SearchView. When a SearchBar is linked, the animation
 * expands from that bar; otherwise the content container is translated from its height to zero.
 * The constructor caches the view's parts, loads easing curves and durations from theme
 * attributes, and picks one of two transition strategies by its boolean. startShowAnimation
 * cancels anything running, then either drives a controller with the strategy's animator, listener
 * states and a completion listener, or starts the translate animation; cancelAnimations ends both
 * kinds. The static helpers compute positions inside the search view and set the alpha and focus
 * of its controls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.TouchObserverFrameLayout;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.List;

public final class SearchTransitionHelper {
    public static final LinearInterpolator linearInterpolator = AnimationUtils2.LINEAR_INTERPOLATOR;
    /**
     * The translate animation used when no search bar is set; cancelAnimations cancels it and sets
     * it back to null.
     */
    public AnimatorSet animatorSet;
    public final TimeInterpolator accelerateInterpolator;
    public final ClippableRoundedCornerLayout contentContainer;
    /**
     * Controller of the running bar-based transition, or null when none is running.
     */
    public SearchTransitionController currentTransition;
    public final TimeInterpolator decelerateInterpolator;
    public final FrameLayout dockedContainer;
    public final EditText editText;
    public final FrameLayout frameContainer;
    public final View headerView;
    public final int mediumDuration;
    public final MaterialToolbar materialToolbar;
    public final BackProgressAnimator roundedCornerHelper;
    /**
     * Optional; while it is null, startShowAnimation uses the translate animation instead of a
     * controller transition.
     */
    public SearchBar searchBar;
    public final SearchView searchView;
    public final int shortDuration;
    public final TextView subtitleView;
    public final TextView titleView;
    public final Toolbar toolbar;
    public final View toolbarContainer;
    public final TouchObserverFrameLayout touchObserver;
    /**
     * While this is null, startShowAnimation joins an extra icon animation set to the strategy's
     * animator.
     */
    public AnimatorSet transitionAnimator;
    public final TransitionStrategy transitionStrategy;
    public final View optionsView;
    public final ImageButton backButton;
    public final Context context;

    public SearchTransitionHelper(Context context, SearchView searchView, boolean z) {
        this.context = context;
        this.searchView = searchView;
        this.headerView = searchView.d;
        this.toolbarContainer = searchView.i;
        ClippableRoundedCornerLayout clippableRoundedCornerLayout = searchView.e;
        this.contentContainer = clippableRoundedCornerLayout;
        this.dockedContainer = searchView.w;
        this.frameContainer = searchView.A;
        this.materialToolbar = searchView.B;
        this.toolbar = searchView.I;
        this.titleView = searchView.K;
        this.subtitleView = searchView.L;
        this.editText = searchView.M;
        this.backButton = searchView.N;
        this.optionsView = searchView.O;
        this.touchObserver = searchView.P;
        // Built around the same container cached just above.
        this.roundedCornerHelper = new BackProgressAnimator(clippableRoundedCornerLayout);
        LinearInterpolator interpolator = linearInterpolator;
        // Both easing curves fall back to the linear interpolator when the theme attribute yields
        // none.
        this.accelerateInterpolator = ImageUrlBuilder.loadInterpolator(context, R.attr.motionEasingStandardAccelerateInterpolator, interpolator);
        this.decelerateInterpolator = ImageUrlBuilder.loadInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator, interpolator);
        // Both durations fall back to 100 when the theme attribute yields none.
        this.shortDuration = ImageUrlBuilder.loadDuration(R.attr.motionDurationShort1, context, 100);
        this.mediumDuration = ImageUrlBuilder.loadDuration(R.attr.motionDurationShort2, context, 100);
        // The constructor flag picks the strategy once; each strategy gets this helper, which
        // gives it the cached views.
        this.transitionStrategy = z ? new PreferenceStore(this) : new SearchTransitionAdapter(this);
    }

    /**
     * Does nothing when the toolbar has no navigation icon view. With b0 set, it adds one 0-to-1
     * animator for each recognised drawable type, and another for the icon view itself when the
     * search bar has no navigation icon of its own. With b0 clear, it adds nothing and moves the
     * drawables straight to progress 1.
     */
    public final void addIconAnimations(AnimatorSet animatorSet) {
        ImageView imageView = ModifierUtils.getNavigationIconView(this.materialToolbar);
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (this.searchView.b0) {
                ValueAnimator ofFloat;
                if (drawable instanceof NavArrowDrawable) {
                    NavArrowDrawable arrowDrawable = (NavArrowDrawable) drawable;
                    ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                    ofFloat.addUpdateListener(new IndexedUpdateListener(10, arrowDrawable));
                    animatorSet.playTogether(new Animator[]{ofFloat});
                }
                if (drawable instanceof MenuIconDrawable) {
                    MenuIconDrawable menuIconDrawable = (MenuIconDrawable) drawable;
                    ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                    ofFloat.addUpdateListener(new IndexedUpdateListener(11, menuIconDrawable));
                    animatorSet.playTogether(new Animator[]{ofFloat});
                }
                SearchBar searchBar = this.searchBar;
                if (searchBar != null && searchBar.getNavigationIcon() == null) {
                    ValueAnimator ofFloat2 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                    ofFloat2.addUpdateListener(new IndexedUpdateListener(12, imageView));
                    animatorSet.playTogether(new Animator[]{ofFloat2});
                    return;
                }
                return;
            }
            if (drawable instanceof NavArrowDrawable) {
                NavArrowDrawable arrowDrawable = (NavArrowDrawable) drawable;
                // Skips the redraw when the arrow is already at full progress.
                if (arrowDrawable.progress != 1.0f) {
                    arrowDrawable.progress = 1.0f;
                    arrowDrawable.invalidateSelf();
                }
            }
            if (drawable instanceof MenuIconDrawable) {
                ((MenuIconDrawable) drawable).setProgress(1.0f);
            }
        }
    }

    /**
     * Ends the running controller's animators, settles its listener states, clears its lists and
     * resets it, then cancels the translate animation. Does nothing when neither one is running.
     */
    public final void cancelAnimations() {
        SearchTransitionController searchTransitionController = this.currentTransition;
        if (searchTransitionController != null) {
            List list = (ArrayList) searchTransitionController.listeners;
            List<Animator> list2 = (ArrayList) searchTransitionController.executor;
            // The list is copied before it is cleared, so ending an animator cannot change the
            // list being walked.
            ArrayList<Animator> arrayList = new ArrayList<>(list2);
            list2.clear();
            for (Animator animator : arrayList) {
                animator.end();
            }
            List<ViewState2> arrayList2 = new ArrayList(list);
            list.clear();
            for (ViewState2 viewState2 : arrayList2) {
                if (viewState2 != null) {
                    // A state that has made some progress is cancelled; one still at zero progress
                    // is ended instead.
                    if (viewState2.state.progress > 0.0d) {
                        viewState2.dispatchCancel();
                    } else {
                        viewState2.dispatchEnd();
                    }
                } else {
                    viewState2.dispatchEnd();
                }
            }
            ((ArrayList) searchTransitionController.lock).clear();
            // The controller goes back to visibility 0 and not transitioning, and dropping
            // currentTransition makes the next call skip this block.
            searchTransitionController.visibilityState = 0;
            searchTransitionController.transitioning = false;
            this.currentTransition = null;
        }
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
    }

    /**
     * Moves the content container from its full height to 0, with the icon animations in the same
     * set; e.g. an 800 px container starts 800 px down. z is passed to InvertedInterpolator.wrap
     * with the ease-in curve and also picks 350 ms over 300 ms. The height must already be laid
     * out; a height of 0 leaves nothing to move.
     */
    public final AnimatorSet createTranslateAnimator(boolean z) {
        AnimatorSet animatorSet = new AnimatorSet();
        View view = this.contentContainer;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{(float) view.getHeight(), 0.0f});
        ofFloat.addUpdateListener(UpdateListeners.translationListener(view));
        animatorSet.playTogether(new Animator[]{ofFloat});
        addIconAnimations(animatorSet);
        animatorSet.setInterpolator(InvertedInterpolator.wrap(z, AnimationUtils2.EASE_IN_INTERPOLATOR));
        animatorSet.setDuration(z ? 350 : 300);
        return animatorSet;
    }

    /**
     * Gives the back button, the options view and the touch observer one alpha; the toolbar's
     * child container gets it too, but only when c0 is set and that container exists.
     */
    public static void setControlsAlpha(SearchTransitionHelper searchTransitionHelper, float f) {
        searchTransitionHelper.backButton.setAlpha(f);
        searchTransitionHelper.optionsView.setAlpha(f);
        searchTransitionHelper.touchObserver.setAlpha(f);
        if (searchTransitionHelper.searchView.c0) {
            View childContainer = ModifierUtils.getChildContainer(searchTransitionHelper.materialToolbar);
            if (childContainer != null) {
                childContainer.setAlpha(f);
            }
        }
    }

    /**
     * Adds the top of the view and of every ancestor View up to, but not including, the search
     * view's parent, giving the top relative to that parent. e.g. a view at 10 inside a layout at
     * 40 inside a search view at 5 gives 55.
     */
    public static int getTopInSearchView(SearchTransitionHelper searchTransitionHelper, View view) {
        int top = view.getTop();
        for (ViewParent parent = view.getParent(); parent instanceof View && parent != searchTransitionHelper.searchView.getParent(); parent = parent.getParent()) {
            top += ((View) parent).getTop();
        }
        return top;
    }

    /**
     * With a first view, returns the difference of the two left edges in search-view coordinates.
     * Without one, it uses searchBar, which must then be non-null. Left to right, that is the
     * bar's left minus the margin plus the padding; e.g. left 16, margin 8 and padding 4 give 12.
     * Right to left, it measures against the right edge instead.
     */
    public static int getTranslationXOffset(SearchTransitionHelper searchTransitionHelper, View view, View view2) {
        if (view == null) {
            int marginStart = ((ViewGroup.MarginLayoutParams) view2.getLayoutParams()).getMarginStart();
            int paddingStart = searchTransitionHelper.searchBar.getPaddingStart();
            int left = searchTransitionHelper.getLeftInSearchView(searchTransitionHelper.searchBar);
            if (RtlHelper.isRtl(searchTransitionHelper.searchBar)) {
                return searchTransitionHelper.searchBar.getWidth() + left + marginStart - paddingStart - searchTransitionHelper.searchView.getRight();
            }
            return left - marginStart + paddingStart;
        }
        return searchTransitionHelper.getLeftInSearchView(view) - searchTransitionHelper.getLeftInSearchView(view2);
    }

    /**
     * Maps the 0-to-1 fraction to 0-to-255 on a mutated background, so other users of the same
     * drawable keep their alpha; e.g. 0.5 gives 127. The background must be non-null.
     */
    public static void setToolbarContainerBackgroundAlpha(SearchTransitionHelper searchTransitionHelper, float f) {
        searchTransitionHelper.toolbarContainer.getBackground().mutate().setAlpha((int) (f * 255.0f));
    }

    /**
     * True only if the bar's menu resource id is not -1, c0 is set, and at least one menu item is
     * visible.
     */
    public static boolean hasVisibleMenuItems(SearchTransitionHelper searchTransitionHelper) {
        if (searchTransitionHelper.searchBar.getMenuResId() != -1 && searchTransitionHelper.searchView.c0) {
            Menu menu = searchTransitionHelper.searchBar.getMenu();
            if (menu != null) {
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i).isVisible()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Makes each direct child of the toolbar's child container non-clickable and non-focusable,
     * touch mode included; does nothing when there is no such container.
     */
    public static void disableToolbarChildren(SearchTransitionHelper searchTransitionHelper, Toolbar toolbar) {
        ViewGroup childContainer = ModifierUtils.getChildContainer(toolbar);
        if (childContainer != null) {
            for (int i = 0; i < childContainer.getChildCount(); i++) {
                View childAt = childContainer.getChildAt(i);
                childAt.setClickable(false);
                childAt.setFocusable(false);
                childAt.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * Animates the back button's alpha from 0 to 1. z picks 50 ms after a 250 ms delay; otherwise
     * 42 ms with no delay. z is also passed to InvertedInterpolator.wrap.
     */
    public static ValueAnimator createBackButtonFadeAnimator(SearchTransitionHelper searchTransitionHelper, boolean z) {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        ofFloat.setDuration(z ? 50L : 42L);
        ofFloat.setStartDelay(z ? 250L : 0L);
        ofFloat.setInterpolator(InvertedInterpolator.wrap(z, AnimationUtils2.LINEAR_INTERPOLATOR));
        ofFloat.addUpdateListener(UpdateListeners.alphaListener(searchTransitionHelper.backButton));
        return ofFloat;
    }

    /**
     * The same ancestor walk as getTopInSearchView, but adding left edges.
     */
    public final int getLeftInSearchView(View view) {
        int left = view.getLeft();
        for (ViewParent parent = view.getParent(); parent instanceof View && parent != this.searchView.getParent(); parent = parent.getParent()) {
            left += ((View) parent).getLeft();
        }
        return left;
    }

    /**
     * Cancelling first ends any running transition before a new one starts. The started animator
     * is returned so callers can attach listeners to it.
     */
    public final AnimatorSet startShowAnimation() {
        cancelAnimations();
        if (this.searchBar != null) {
            if (this.searchView.g()) {
                this.editText.clearFocus();
            }
            SearchTransitionController searchTransitionController = new SearchTransitionController();
            TransitionStrategy searchTransitionAdapter = this.transitionStrategy;
            // false is passed here and also to createListeners below.
            AnimatorSet createAnimator = searchTransitionAdapter.createAnimator(false);
            // The icon animations join only while transitionAnimator is unset, and they run for
            // 250 ms alongside the strategy's animator.
            if (this.transitionAnimator == null) {
                AnimatorSet animatorSet = new AnimatorSet();
                addIconAnimations(animatorSet);
                animatorSet.setDuration(250);
                animatorSet.setInterpolator(InvertedInterpolator.wrap(false, AnimationUtils2.EASE_IN_INTERPOLATOR));
                createAnimator.playTogether(new Animator[]{animatorSet});
            }
            ((ArrayList) searchTransitionController.executor).add(createAnimator);
            for (ViewState2 viewState2 : (List<ViewState2>) searchTransitionAdapter.createListeners(false)) {
                ((ArrayList) searchTransitionController.listeners).add(viewState2);
            }
            // Added before startTransition so the listener is in place from the start of the
            // transition.
            TransitionCompletionListener transitionCompletionListener = new TransitionCompletionListener(this, searchTransitionController, 1);
            ((ArrayList) searchTransitionController.lock).add(transitionCompletionListener);
            searchTransitionController.startTransition();
            // Stored so that a later cancelAnimations can end this transition.
            this.currentTransition = searchTransitionController;
            return createAnimator;
        }
        if (this.searchView.g()) {
            this.editText.clearFocus();
        }
        AnimatorSet createTranslateAnimator = createTranslateAnimator(false);
        // The listener is handed the set it watches, and the set is stored in animatorSet so
        // cancelAnimations can cancel it.
        createTranslateAnimator.addListener(new SearchViewAnimatorListener(this, createTranslateAnimator, 1));
        createTranslateAnimator.start();
        this.animatorSet = createTranslateAnimator;
        return createTranslateAnimator;
    }
}
