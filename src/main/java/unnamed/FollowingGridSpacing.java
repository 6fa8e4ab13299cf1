package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

/**
 * Even gaps between the cells of the followed-magazines grid (FollowingListFragment): every column
 * gets the same share of the gap, so the cells stay the same width, and each row but the first is
 * set off from the one above. An item spanning the whole row (the footer) gets no side gaps.
 */
public final class FollowingGridSpacing extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int columns;

    public FollowingGridSpacing(Context context, int columns) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.list_grid_spacing_small);
        this.columns = columns;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty();
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() >= columns) {
            outRect.set(0, position == 0 ? 0 : spacing, 0, 0);
            return;
        }
        int column = params.getSpanIndex();
        // Column c of n gets c/n of the gap on its left and the rest on its right, so each gap
        // between two columns adds up to spacing.
        outRect.left = column * spacing / columns;
        outRect.right = spacing - (column + 1) * spacing / columns;
        outRect.top = position < columns ? 0 : spacing;
    }
}
