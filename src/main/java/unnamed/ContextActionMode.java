/*
 * Implements an action mode that forwards title, subtitle, custom view and the title-optional flag
 * to an ActionBarContextView, and forwards lifecycle and menu events to a callback wrapper. Menu
 * mode changes re-run the prepare callback, and item clicks go to the wrapper's primary callback.
 * The context, callback wrapper, context view and menu are public fields that must be set before
 * these methods run.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ContextActionMode extends ActionModeBase implements MenuCallback {
    public Context context;
    public DispatchHolder callbackWrapper;
    public ActionBarContextView contextView;
    public WeakReference customViewRef;
    public boolean finished;
    public PopupPosition2 menu;

    @Override
    public final void finish() {
        // finish runs once: only the first call notifies the callback wrapper, and later calls
        // return at once.
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callbackWrapper.onActionModeFinished(this);
    }

    @Override
    public final View getCustomView() {
        // The custom view is held weakly, so this can return null even after setCustomView if the
        // view has since been collected.
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final PopupPosition2 getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is built on every call, from the context view's context.
        return new ContextMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        // Invalidation asks the callback wrapper to prepare the current menu again.
        this.callbackWrapper.onPrepareMenu(this, this.menu);
    }

    @Override
    public final boolean onMenuItemSelected(PopupPosition2 menu, MenuItem menuItem) {
        // Item clicks are passed to the wrapper's primary callback, which is cast to
        // ActionModeCallback here.
        return ((ActionModeCallback) this.callbackWrapper.primary).onActionItemClicked(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(PopupPosition2 menu) {
        // The menu is re-prepared before the overflow is shown, so the overflow reflects the
        // latest items.
        invalidate();
        this.contextView.showOverflowMenu();
    }

    @Override
    public final boolean getTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // Passing null clears the weak reference as well as the view.
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        // The flag is kept in the base class field as well as applied to the view.
        this.titleOptionalHint = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final void setSubtitle(int resId) {
        // Resource ids are resolved through the stored context, not through the context view's
        // context.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }
}
