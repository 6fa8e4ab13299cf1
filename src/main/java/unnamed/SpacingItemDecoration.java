/*
 * Gives each RecyclerView item a leading gap based on NpsItemMetrics. Adapter position 0 gets
 * none, position 1 gets half of the inner spacing plus the item size, and later items get the
 * inner spacing. The gap goes on the right edge in RTL layouts and on the left otherwise, and
 * every item gets the inner spacing below it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
    public final NpsItemMetrics spacing;
    
    public SpacingItemDecoration(final NpsItemMetrics spacing) {
        this.spacing = spacing;
    }
    
    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State recyclerState) {
        final NpsItemMetrics spacing = this.spacing;
        final int innerSpacingPx = spacing.innerSpacingPx;
        // A view with no adapter position gets -1 and falls to the inner-spacing case.
        final int n = recyclerView.getChildAdapterPosition(view);
        int offset;
        if (n == 0) {
            offset = 0;
        }
        else if (n == 1) {
            // Example: inner spacing 16 and item size 100 give (16 + 100) / 2 = 58; integer
            // division drops any half pixel.
            offset = (innerSpacingPx + spacing.itemSizePx) / 2;
        }
        else {
            offset = innerSpacingPx;
        }
        final int layoutDirection = recyclerView.getLayoutDirection();
        int relativeCarouselLayout = 1;
        if (layoutDirection != View.LAYOUT_DIRECTION_RTL) {
            relativeCarouselLayout = 0;
        }
        if (relativeCarouselLayout != 0) {
            rect.right = offset;
        }
        else {
            rect.left = offset;
        }
        if (relativeCarouselLayout != 0) {
            rect.left = 0;
        }
        else {
            rect.right = 0;
        }
        rect.top = 0;
        rect.bottom = innerSpacingPx;
    }
}
