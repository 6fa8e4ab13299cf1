/*
 * Touch-mode listener that restores focus handling for a search view's input when the device
 * leaves touch mode while the search view is shown.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.search.SearchView;

import java.util.Objects;

public final class SearchViewTouchListener implements ViewTreeObserver.OnTouchModeChangeListener
{
    public final SearchView searchView;
    
    public SearchViewTouchListener(final SearchView searchView) {
        this.searchView = searchView;
    }
    
    @Override
    public final void onTouchModeChanged(final boolean b) {
        final SearchView searchView = this.searchView;
        final View view = searchView.M;
        // Acts only when touch mode turns off, the window has focus, the transition state is SHOWN
        // or SHOWING, and the stored view exists without focus.
        if (!b && searchView.hasWindowFocus() && (searchView.i0.equals(SearchTransitionState.SHOWN) || searchView.i0.equals(SearchTransitionState.SHOWING)) && view != null && !view.isFocused()) {
            Objects.requireNonNull(view);
            // Posting defers the action until the view's next message loop pass.
            view.post((Runnable)new DispatchRunnable8(15, view));
        }
    }
}
