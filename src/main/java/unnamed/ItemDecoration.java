/*
 * Base class for RecyclerView item decorations. Each state-aware callback delegates to its
 * deprecated overload, so a subclass may override either form. By default nothing is drawn and
 * every item gets zero offsets.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecoration {

    @Deprecated
    public void onDraw(Canvas c, RecyclerView parent) {
    }

    @Deprecated
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Zero on all four sides gives the item no extra spacing. The rect is overwritten, not
        // added to.
        outRect.set(0, 0, 0, 0);
    }

    @Deprecated
    public void onDrawOver(Canvas c, RecyclerView parent) {
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, rrd state) {
        // Casts the view's layout params to frd and passes the layout position held by its d
        // field. Params of any other type throw ClassCastException.
        getItemOffsets(outRect, ((frd) view.getLayoutParams()).d.getLayoutPosition(), parent);
    }

    public void onDraw(Canvas c, RecyclerView parent, rrd state) {
        onDraw(c, parent);
    }

    public void onDrawOver(Canvas c, RecyclerView parent, rrd state) {
        onDrawOver(c, parent);
    }
}
