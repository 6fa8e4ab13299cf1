/*
 * Item decoration whose drawing step acts only when the RecyclerView has a GridItemAdapter and a
 * GridLayoutManager. With any other adapter or layout manager, or with none, onDraw returns
 * without drawing.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridAdapterItemDecoration extends RecyclerItemDecoration {

    public GridAdapterItemDecoration() {
        super();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerview, RecyclerState recyclerstate) {
        if (recyclerview.getAdapter() instanceof GridItemAdapter && recyclerview.getLayoutManager() instanceof GridLayoutManager) {
            GridItemAdapter adapter = (GridItemAdapter) recyclerview.getAdapter();
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerview.getLayoutManager();
            throw null;
        }
    }
}
