/*
 * Click listener that passes one of the first two list items, cast to ActionState, to the
 * QuickViewFragment's view model.
 */
package unnamed;

import android.view.View;

import com.solvirel.presentation.quickview.QuickViewFragment;

import java.util.List;

public final class QuickViewClickListener2 implements View.OnClickListener {
    public final int index;
    public final QuickViewFragment fragment;
    public final List items;

    public QuickViewClickListener2(QuickViewFragment fragment, List items, int index) {
        this.index = index;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        int index = this.index;
        List items = this.items;
        QuickViewFragment fragment = this.fragment;
        // Index 0 sends items.get(0) and any other index sends items.get(1), so the list needs two
        // entries unless index is 0.
        switch (index) {
            case 0: {
                AppEventsHelper viewTypeFactory = QuickViewFragment.viewTypeFactory;
                QuickViewViewModel viewModel = fragment.getViewModel();
                Object ctasItem = items.get(0);
                // The cast throws ClassCastException if the item is not an ActionState.
                viewModel.handleAction((ActionState) ctasItem);
                break;
            }
            default: {
                AppEventsHelper viewTypeFactory = QuickViewFragment.viewTypeFactory;
                QuickViewViewModel viewModel = fragment.getViewModel();
                Object ctasItem = items.get(1);
                viewModel.handleAction((ActionState) ctasItem);
                break;
            }
        }
    }
}
