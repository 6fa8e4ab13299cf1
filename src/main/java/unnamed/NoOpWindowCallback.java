/*
 * Implements every Window.Callback method as a no-op, so a window can hold a callback that handles
 * nothing. Each boolean method returns false and the view and action mode factories return null.
 * The void methods do nothing, apart from onPanelClosed, which only checks its menu.
 */
package unnamed;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

public final class NoOpWindowCallback implements Window.Callback {
    public NoOpWindowCallback() {
    }

    @Override 
    public final void onAttachedToWindow() {
    }

    @Override 
    public final void onDetachedFromWindow() {
    }

    /**
     * Returning false reports the event as not consumed, which leaves it to any other handling in
     * the dispatch chain.
     */
    @Override 
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    @Override 
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return false;
    }

    @Override 
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override 
    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override 
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override 
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return false;
    }

    /**
     * Null asks the window to build its default panel view.
     */
    @Override 
    public final View onCreatePanelView(int i) {
        return null;
    }

    @Override 
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        // getClass throws NullPointerException on a null menu, and the other menu callbacks use
        // the same check.
        menu.getClass();
        // False means the panel is not created or shown.
        return false;
    }

    @Override 
    public final boolean onPreparePanel(int i, View view, Menu menu) {
        menu.getClass();
        return false;
    }

    @Override 
    public final boolean onMenuOpened(int i, Menu menu) {
        menu.getClass();
        return false;
    }

    @Override 
    public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
        menuItem.getClass();
        // False marks the item selection as not handled.
        return false;
    }

    @Override 
    public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
    }

    @Override 
    public final void onContentChanged() {
    }

    @Override 
    public final void onWindowFocusChanged(boolean z) {
    }

    @Override 
    public final void onPanelClosed(int i, Menu menu) {
        menu.getClass();
    }

    @Override 
    public final boolean onSearchRequested() {
        // False reports that no search was started.
        return false;
    }

    @Override 
    public final void onActionModeStarted(ActionMode actionMode) {
    }

    @Override 
    public final void onActionModeFinished(ActionMode actionMode) {
    }

    @Override 
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override 
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // Null leaves the action mode to the window's default handling.
        return null;
    }

    @Override 
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
        return null;
    }
}
