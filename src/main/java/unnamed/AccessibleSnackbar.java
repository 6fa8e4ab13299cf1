/*
 * Creates a transient bottom bar that shows text, optionally with one action button, and lengthens
 * its display time for accessibility users. make climbs from a given view to a host container,
 * inflates the content layout chosen by two theme attributes, and sets the text and duration.
 * setAction shows or hides the button and records hasAction. getDuration combines hasAction with
 * the AccessibilityManager captured at construction, so setAction affects every duration read
 * after it. Both dismiss and an action click end through dispatchDismiss, each with its own event
 * code.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.solvirel.app.reader0.R;

public final class AccessibleSnackbar extends BaseTransientBottomBar<AccessibleSnackbar> {
    /**
     * Read together in make, where getResourceId indexes 0 and 1 depend on this order: button
     * style first, text style second.
     */
    public static final int[] SNACKBAR_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    /**
     * False until setAction receives a non-empty text and a non-null listener; a later call with
     * empty text or a null listener clears it again.
     */
    public boolean hasAction;

    /**
     * Resolves the text through the view's resources and delegates to make, so it also returns
     * null when no host is found.
     */
    public static AccessibleSnackbar makeFromResource(final View view, int stringResId, int duration) {
        CharSequence text = view.getResources().getText(stringResId);
        return make(view, text, duration);
    }

    /**
     * Climbs from view toward the root. A CoordinatorLayout, or the FrameLayout whose id is
     * android.R.id.content, ends the search at once. Any other FrameLayout is kept as a fallback
     * and replaced by each higher one. Example: a view inside FrameLayout A inside FrameLayout B,
     * where neither is content and no CoordinatorLayout lies above, gives B. With no match, or
     * with a null view, it reports through ErrorReporter and returns null, so callers must check
     * the result.
     */
    public static AccessibleSnackbar make(final View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        // Check the view and its parents
        View currentView = view;

        do {
            if (currentView instanceof CoordinatorLayout) {
                // We have found a CoordinatorLayout, use it
                parent = (ViewGroup) currentView;
                break;
            } else {
                if (currentView instanceof FrameLayout) {
                    if (currentView.getId() == android.R.id.content) {
                        // If we've reached the top-level content view, use it
                        parent = (ViewGroup) currentView;
                        break;
                    } else {
                        // Save it temporarily but keep looking
                        parent = (ViewGroup) currentView;
                    }
                }
            }

            // Move on to the parent view
            if (currentView != null) {
                // A parent that is not a View marks the top of the hierarchy and ends the loop.
                ViewParent parentView = currentView.getParent();

                if (parentView instanceof View) {
                    currentView = (View) parentView;
                } else {
                    currentView = null;
                }
            }
        } while (currentView != null);

        if (parent != null) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // -1 marks an attribute the theme does not define; the TypedArray is recycled once
            // both ids are read.
            TypedArray a = context.obtainStyledAttributes(SNACKBAR_ATTRS);
            int snackbarButtonStyleResId = a.getResourceId(0, -1);
            int snackbarTextViewStyleResId = a.getResourceId(1, -1);
            a.recycle();
            // When both styles are defined the mtrl layout is used, otherwise the design layout;
            // attachToRoot is false, so the view is not added to parent here.
            SnackbarContentLayout content =
                    (SnackbarContentLayout)
                            inflater.inflate(
                                    snackbarButtonStyleResId != -1 && snackbarTextViewStyleResId != -1
                                            ? R.layout.mtrl_layout_snackbar_include
                                            : R.layout.design_layout_snackbar_include,
                                    parent,
                                    false);

            // The same content object serves as the displayed view and as the content view
            // callback.
            AccessibleSnackbar snackbar = new AccessibleSnackbar(context, parent, content, content);
            // The content layout is expected as the first child of the bar's view, and setAction
            // reads it the same way.
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.view.getChildAt(0);
            TextView tv = contentLayout.getMessageView();
            tv.setText(text);
            snackbar.setDuration(duration);
            return snackbar;
        } else {
            ErrorReporter.report("No suitable parent found from the given view. Please provide a valid view.");
        }

        return null;
    }

    public final void setActionFromResource(int stringResId, View.OnClickListener listener) {
        setAction(getContext().getText(stringResId), listener);
    }

    /**
     * Empty text or a null listener hides the button and drops any old listener. Otherwise the
     * click handler runs the caller's listener first and only then dispatches the action
     * dismissal.
     */
    public final void setAction(CharSequence text, View.OnClickListener listener) {
        SnackbarContentLayout content = (SnackbarContentLayout) view.getChildAt(0);
        Button button = content.getActionView();

        if (TextUtils.isEmpty(text) || listener == null) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
            hasAction = false;
        } else {
            hasAction = true;
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(v -> {
                listener.onClick(v);
                dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION);
            });
        }
    }

    /**
     * The AccessibilityManager comes from the parent's context, not from the context argument.
     */
    public AccessibleSnackbar(final Context context, final ViewGroup parent, final SnackbarContentLayout content, final SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        this.accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public final int getDuration() {
        int duration = super.getDuration();
        // -2 keeps the snackbar shown until dismissed
        if (duration == LENGTH_INDEFINITE) {
            return LENGTH_INDEFINITE;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        boolean hasAction = this.hasAction;
        final AccessibilityManager accessibilityManager = this.accessibilityManager;

        // Before Android Q, only an action combined with touch exploration changes the result,
        // turning for example LENGTH_LONG into LENGTH_INDEFINITE. Every other case returns the
        // stored duration unchanged.
        if (sdkInt < Build.VERSION_CODES.Q) {
            if (hasAction) {
                if (accessibilityManager.isTouchExplorationEnabled()) {
                    duration = LENGTH_INDEFINITE;
                }
            }

            return duration;
        }

        // From Android Q on, the system's recommended timeout is returned, and the
        // content-controls flag is added only when an action button is shown.
        int flags = 0;
        if (hasAction) {
            flags |= AccessibilityManager.FLAG_CONTENT_CONTROLS;
        }

        return accessibilityManager.getRecommendedTimeoutMillis(duration, 3 | flags);
    }

    /**
     * Overrides the base dismissal so that a plain dismiss is reported as a manual dismiss event.
     */
    @Override
    public final void dismiss() {
        dispatchDismiss(BaseCallback.DISMISS_EVENT_MANUAL);
    }
}
