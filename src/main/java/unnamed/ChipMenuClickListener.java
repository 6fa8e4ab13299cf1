/*
 * Toggles a chip's selected state on click. It keeps a shared selection count under a limit, tells
 * the scroll view's chip listener, and scrolls the grid toward the chip.
 */
package unnamed;

import android.view.View;

import component.ChipMenuButton;
import component.ChipScrollView;
import component.StaggeredGridWithSmoothScrollLayoutManager;

public final class ChipMenuClickListener implements View.OnClickListener {
    public final ChipMenuButton chipMenuButton;
    public final ChipMenuState state;
    public final int position;
    public final ChipItem chipItem;

    public ChipMenuClickListener(ChipMenuButton chipMenuButton, ChipMenuState state, ChipItem chipItem, int position) {
        this.chipMenuButton = chipMenuButton;
        this.state = state;
        this.chipItem = chipItem;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Deselecting is always allowed, but selecting is allowed only while the count is below
        // limit - 1. With limit 5, the selection that brings the count to 4 is the last one
        // accepted, and later ones are ignored.
        if ((!chipMenuButton.isSelected() && state.selectedCount < state.limit - 1) || chipMenuButton.isSelected()) {
            ChipScrollView scrollView = state.scrollView;
            OnChipClickListener onChipClickListener = scrollView.getOnChipClickListener();
            if (onChipClickListener != null) {
                FilterChip chip = (FilterChip) chipItem;
                // chipItem must be a FilterChip, and its id is passed on as a string.
                onChipClickListener.onEvent(position, String.valueOf(chip.id));
            }
            if (chipMenuButton.isSelected()) {
                state.selectedCount--;
                // the first chip has no previous item to scroll to
                if (position != 0) {
                    ((StaggeredGridWithSmoothScrollLayoutManager) scrollView.getLayoutManager()).smoothScrollTo(scrollView, position-1);
                }
            } else {
                state.selectedCount++;
                ((StaggeredGridWithSmoothScrollLayoutManager) scrollView.getLayoutManager()).smoothScrollTo(scrollView, position);
            }
            // The toggle comes last because the checks above must read the state from before this
            // click.
            chipMenuButton.setSelected(!chipMenuButton.isSelected());
        }
    }
}
