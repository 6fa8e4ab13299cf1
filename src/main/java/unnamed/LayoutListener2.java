package unnamed;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Defers an adapter's impression logging to the first layout of its list: on that layout it
 * removes itself and logs the items then visible. kind only tells apart the places that create
 * one.
 */
public final class LayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final BaseCarouselAdapter adapter;

    public LayoutListener2(int kind, BaseCarouselAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onGlobalLayout() {
        RecyclerView recyclerView = adapter.recyclerView;
        if (recyclerView != null) {
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        adapter.logVisibleItems();
    }
}
