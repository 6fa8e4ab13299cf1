/*
 * Forwards every Window.Callback method unchanged to the callback given at construction, so a
 * subclass can sit between a window and its original callback and intercept only what it needs.
 * Just four methods can be overridden: key dispatch, touch dispatch, content change and menu item
 * selection. All the others are final and pass straight through. Return values come back from the
 * wrapped callback as they are.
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

import java.util.List;

public abstract class WindowCallbackWrapper2 implements Window.Callback {
    /**
     * Target of every forwarded call; the constructor stores it without a check, so a null
     * callback fails only when the first event is forwarded.
     */
    public final Window.Callback wrapped;

    public WindowCallbackWrapper2(Window.Callback callback) {
        this.wrapped = callback;
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return this.wrapped.dispatchGenericMotionEvent(motionEvent);
    }

    /**
     * Overridable hook for key events; an override that skips this call stops the wrapped callback
     * from seeing the key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return this.wrapped.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return this.wrapped.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return this.wrapped.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    /**
     * Overridable like key dispatch; the boolean returned tells the window whether the touch was
     * consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return this.wrapped.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return this.wrapped.dispatchTrackballEvent(motionEvent);
    }

    @Override
    public final void onActionModeFinished(ActionMode actionMode) {
        this.wrapped.onActionModeFinished(actionMode);
    }

    @Override
    public final void onActionModeStarted(ActionMode actionMode) {
        this.wrapped.onActionModeStarted(actionMode);
    }

    @Override
    public final void onAttachedToWindow() {
        this.wrapped.onAttachedToWindow();
    }

    /**
     * Overridable notice that the window's content view changed; it returns nothing, so an
     * override can only add side effects before or after forwarding.
     */
    @Override
    public void onContentChanged() {
        this.wrapped.onContentChanged();
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        return this.wrapped.onCreatePanelMenu(featureId, menu);
    }

    /**
     * Null from the wrapped callback lets the window build its default panel view.
     */
    @Override
    public final View onCreatePanelView(int featureId) {
        return this.wrapped.onCreatePanelView(featureId);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.wrapped.onDetachedFromWindow();
    }

    /**
     * Overridable; the result reports whether the selection was handled.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
        return this.wrapped.onMenuItemSelected(featureId, menuItem);
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        return this.wrapped.onMenuOpened(featureId, menu);
    }

    @Override
    public final void onPanelClosed(int featureId, Menu menu) {
        this.wrapped.onPanelClosed(featureId, menu);
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        this.wrapped.onPointerCaptureChanged(hasCapture);
    }

    /**
     * A false result from the wrapped callback keeps the panel from being shown.
     */
    @Override
    public final boolean onPreparePanel(int featureId, View view, Menu menu) {
        return this.wrapped.onPreparePanel(featureId, view, menu);
    }

    @Override
    public final void onProvideKeyboardShortcuts(List list, Menu menu, int deviceId) {
        this.wrapped.onProvideKeyboardShortcuts(list, menu, deviceId);
    }

    @Override
    public final boolean onSearchRequested() {
        return this.wrapped.onSearchRequested();
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        this.wrapped.onWindowAttributesChanged(layoutParams);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        this.wrapped.onWindowFocusChanged(hasFocus);
    }

    /**
     * Null from the wrapped callback lets the system start the action mode itself.
     */
    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.wrapped.onWindowStartingActionMode(callback);
    }

    /**
     * The overloads are forwarded separately, so the wrapped callback receives the same variant
     * the window called.
     */
    @Override
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return this.wrapped.onSearchRequested(searchEvent);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return this.wrapped.onWindowStartingActionMode(callback, type);
    }
}
