/*
 * Reserves space and paints divider strips between RecyclerView grid items, using a drawable
 * loaded once at construction and a GridDividerSpec whose GridModel decides, per adapter position,
 * whether an item has a leading or trailing divider. RecyclerView calls getItemOffsets for each
 * child to size the gaps and onDraw to fill them, and both read the payload and config that the
 * constructor sets. VerticalSpec sizes top and bottom gaps by the drawable's intrinsic height,
 * while HorizontalSpec sizes side gaps by its intrinsic width. drawEdge places one strip against a
 * chosen side of a child's decorated bounds and follows the child's translation and alpha.
 */
package unnamed

import android.app.Application
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.carousel.CarouselLayoutManager
import com.solvirel.app.reader0.R
import java.util.ArrayList
import java.util.Collections

/**
 * Item decoration with two modes: mode 0 draws carousel keylines for debugging,
 * mode 1 draws grid dividers with a drawable.
 */
class GridDividerDecoration : RecyclerView.ItemDecoration {

    /**
     * The one constructor shown always sets this to 1; with any other value both callbacks defer
     * to the plain ItemDecoration behaviour.
     */
    @JvmField
    val mode: Int

    /**
     * Held as Any and cast to GridDividerSpec on every mode-1 callback, so any other object here
     * fails with ClassCastException there.
     */
    @JvmField
    val config: Any

    /**
     * The payload type depends on mode. In mode 0 it is a List of KeyLine and config is a Paint.
     * In mode 1 it is a Drawable or null and config is a GridDividerSpec.
     */
    @JvmField
    var payload: Any?

    constructor(key: GridDividerSpec, resId: Int) : super() {
        mode = 1
        config = key
        // Resolves the resource against the application context from AppContainer rather than the
        // RecyclerView's own context.
        val application: Application = AppContainer.component.context
        var drawable: Drawable? = null
        // A failed lookup leaves payload null, and then getItemOffsets also reserves zero space
        // for every child, not only onDraw skipping.
        try {
            drawable = ContextCompat.getDrawable(application, resId)
        } catch (e: Exception) {
            // Without a drawable no dividers are drawn.
        }
        payload = drawable
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (mode != 1) {
            super.onDraw(c, parent, state)
            return
        }
        val d: Drawable? = payload as Drawable?
        val saveCount: Int = c.save()
        // With clipToPadding set, strips of children partly scrolled under the padding are cut at
        // the padding edge instead of painting over it.
        if (parent.getClipToPadding()) {
            val paddingTop: Int = parent.getPaddingTop()
            val clipBottom: Int = parent.getHeight() - parent.getPaddingBottom()
            c.clipRect(parent.getPaddingLeft(), paddingTop, parent.getWidth() - parent.getPaddingRight(), clipBottom)
        }
        val iterator = parent.children.iterator()
        while (iterator.hasNext()) {
            val child = iterator.next() as View
            // A child with no adapter position cannot be looked up in the GridModel, so it is
            // logged and skipped.
            val pos: Int = parent.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION) {
                Logger.logMessage("GridDividerDecorator", "NO_POSITION returned for RecyclerView child")
                continue
            }
            val key: GridDividerSpec = config as GridDividerSpec
            // VerticalSpec draws top and bottom dividers, and HorizontalSpec draws only the right edge.
            // Any other spec is reported and stops drawing the remaining children.
            if (key is VerticalSpec) {
                val gridModel: GridModel = key.gridModel
                // These are the same two GridModel checks that getItemOffsets uses, so each strip
                // lands in the gap reserved for it.
                if (gridModel.hasLeadingDivider(pos, null) && d != null) {
                    drawEdge(d, c, parent, child, Edge.TOP)
                }
                if (gridModel.hasTrailingDivider(pos) && d != null) {
                    drawEdge(d, c, parent, child, Edge.BOTTOM)
                }
                continue
            }
            if (key !is HorizontalSpec) {
                ErrorReporter.unexpectedCase()
                // Uses break rather than return so that restoreToCount below still balances the
                // save.
                break
            }
            // A HorizontalSpec child gets the right-edge strip whenever a drawable exists; this
            // branch consults no GridModel check.
            if (d != null) {
                drawEdge(d, c, parent, child, Edge.RIGHT)
            }
        }
        c.restoreToCount(saveCount)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (mode != 1) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        val d: Drawable? = payload as Drawable?
        val key: GridDividerSpec = config as GridDividerSpec
        var left = 0
        val top: Int
        val right: Int
        val bottom: Int
        val pos: Int = parent.getChildAdapterPosition(view)
        // -1 is RecyclerView.NO_POSITION; such a view gets an all-zero rect.
        if (pos != -1) {
            if (key is VerticalSpec) {
                val gridModel: GridModel = key.gridModel
                // Example: with a drawable 2px high, an item with both dividers gets top 2 and
                // bottom 2, and an item with neither gets 0 and 0.
                top = if (gridModel.hasLeadingDivider(pos, null) && d != null) d.intrinsicHeight else 0
                bottom = if (gridModel.hasTrailingDivider(pos) && d != null) d.intrinsicHeight else 0
                right = 0
            } else {
                if (key !is HorizontalSpec) {
                    ErrorReporter.unexpectedCase()
                    // Returning here leaves outRect as the caller passed it.
                    return
                }
                // Only the horizontal path passes the span index to hasLeadingDivider, so its
                // leading divider can depend on the column; the cast requires GridLayoutManager
                // layout params.
                val spanIndex: Int = (view.getLayoutParams() as GridLayoutManager.LayoutParams).spanIndex
                val gridModel2: GridModel = key.gridModel
                left = if (gridModel2.hasLeadingDivider(pos, Integer.valueOf(spanIndex)) && d != null) d.intrinsicWidth else 0
                right = if (gridModel2.hasTrailingDivider(pos) && d != null) d.intrinsicWidth else 0
                bottom = 0
                top = 0
            }
        } else {
            right = 0
            top = 0
            bottom = 0
        }
        outRect.set(left, top, right, bottom)
    }

    companion object {
        @JvmStatic
        fun drawEdge(drawable: Drawable, c: Canvas, parent: RecyclerView, child: View, thisEdge: Edge) {
            // Starts from the child's decorated bounds including margins, which contain the
            // offsets reserved in getItemOffsets; with no layout manager the rect stays empty.
            val bounds: Rect = Rect()
            val layoutManager = parent.getLayoutManager()
            layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
            var left: Int = bounds.left
            var right: Int = bounds.right
            var top: Int = bounds.top
            var bottom: Int = bounds.bottom
            // Each branch keeps the other axis of the bounds and narrows one axis to a strip as
            // thick as the drawable, shifted by the rounded translation. Example: left 100, right
            // 300, translationX 4.6 and intrinsic width 2 under ordinal 2 give right 305 and left
            // 303.
            when (thisEdge.ordinal) {
                0 -> {
                    left = bounds.left + Math.round(child.getTranslationX())
                    right = left + drawable.getIntrinsicWidth()
                }

                1 -> {
                    top = bounds.top + Math.round(child.getTranslationY())
                    bottom = top + drawable.getIntrinsicHeight()
                }

                2 -> {
                    right = bounds.right + Math.round(child.getTranslationX())
                    left = right - drawable.getIntrinsicWidth()
                }

                3 -> {
                    bottom = bounds.bottom + Math.round(child.getTranslationY())
                    top = bottom - drawable.getIntrinsicHeight()
                }

                else -> {
                    // An unknown ordinal is reported and nothing is drawn for that child.
                    ErrorReporter.unexpectedCase()
                    return
                }
            }
            bounds.set(left, top, right, bottom)
            drawable.setBounds(bounds)
            // Example: a child alpha of 0.5 gives 127, so a fading item fades its divider with it.
            drawable.setAlpha((255 * child.getAlpha()).toInt())
            drawable.draw(c)
        }
    }
}
