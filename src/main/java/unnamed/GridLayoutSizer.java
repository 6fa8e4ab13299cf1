/*
 * One-shot layout listener that sets up a fragment's grid once the view is laid out. It works out
 * how many fixed-width cells fit across the screen and installs a GridLayoutManager with that many
 * columns and a span lookup. It then splits the leftover width into equal side padding to center
 * the grid and adds a scroll listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.fragments.GridCollectionFragment;

public final class GridLayoutSizer implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GridCollectionFragment fragment;
    public final View view;
    public final RecyclerView recyclerView;

    public GridLayoutSizer(GridCollectionFragment gridCollectionFragment, View view, RecyclerView recyclerView) {
        this.fragment = gridCollectionFragment;
        this.view = view;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so the work runs once; otherwise every layout pass would rebuild the
        // manager and add another scroll listener.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int v;
        // Cell width is the large thumbnail width plus half the grid spacing on each side.
        v = this.fragment.getResources().getDimensionPixelSize(R.dimen.thumbnail_width_large) + (this.fragment.getResources().getDimensionPixelOffset(R.dimen.list_grid_spacing_half) * 2);
        // At least one column even when the screen is narrower than a cell. Example: a 1080 px
        // screen and 300 px cells give 3 columns and 180 px left over, so 90 px padding on each
        // side.
        int max = Math.max(DocumentMapper.getScreenWidth(this.fragment.getActivity()) / v, 1);
        int screenWidth = DocumentMapper.getScreenWidth(this.fragment.getActivity()) - (v * max);
        // Stored on the fragment because the span lookup below reads its span count from there.
        this.fragment.layoutManager = new GridLayoutManager(this.fragment.getActivity(), max);
        // The collection header (view type 0) and the loading footer (-1) take the whole row; each
        // document takes one column.
        this.fragment.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = fragment.adapter.getItemViewType(position);
                return viewType == 0 || viewType == -1 ? fragment.layoutManager.getSpanCount() : 1;
            }
        });
        int i = screenWidth / 2;
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setPadding(i, recyclerView.getPaddingTop(), i, this.recyclerView.getPaddingBottom());
        this.recyclerView.setLayoutManager(this.fragment.layoutManager);
        this.recyclerView.addOnScrollListener(new ScrollPageTrigger(this, this.recyclerView, 2));
    }
}
