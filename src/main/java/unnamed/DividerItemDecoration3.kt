/*
 * Reserves space under RecyclerView rows for a horizontal divider drawable and paints it on top of
 * the children after they are drawn. The constructor sets `mode`, which fixes how `source` is
 * read: in mode 0 a `DividerRules` decides, by adapter position, whether a divider follows a row
 * and whether the first row gets top space; in mode 1 an optional `DividerProvider` can suppress a
 * row's divider and inset it from the left and right. `getItemOffsets` and `onDrawOver` ask the
 * same source per position, so the space and the painted divider match. The drawable and the
 * `bounds` rect are shared, and each child's draw changes them.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

open class DividerItemDecoration3 : RecyclerView.ItemDecoration {

    /**
     * Its intrinsicHeight is both the space reserved per row and the painted height; alpha and
     * bounds are overwritten for every child drawn.
     */
    @JvmField
    val divider: Drawable

    /**
     * Scratch rect reused for every child in onDrawOver: emptied, then set to that child's divider
     * area.
     */
    @JvmField
    val bounds: Rect = Rect()

    /**
     * Cast to DividerRules in mode 0 and to DividerProvider? in mode 1, so it must match the mode
     * the constructor chose.
     */
    @JvmField
    val source: Any?

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (mode == 0) {
            val rules = source as DividerRules
            val index: Int = parent.getChildAdapterPosition(view)
            if (index != -1) {
                // With intrinsicHeight 2, index 0, a top divider and a divider after 0, outRect
                // becomes (0, 2, 0, 2); later rows never get top space.
                outRect.set(0, if (index == 0 && rules.showsTopDivider()) divider.intrinsicHeight else 0,
                    0, if (rules.showsDividerAfter(index)) divider.intrinsicHeight else 0)
            } else {
                // Rows with no adapter position, such as ones being removed, take no space.
                outRect.setEmpty()
            }
            return
        }

        val index: Int = parent.getChildAdapterPosition(view)
        // A null provider yields null, and null != false, so every positioned row gets the
        // divider's height below it.
        if (index != -1 &&
            (source as DividerProvider?)?.shouldShowDividerForRow(parent, index) != false) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.setEmpty()
        }
    }

    /**
     * Runs after the children are drawn, so dividers paint over any row content that reaches them.
     */
    final override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        if (mode == 0) {
            val rules = source as DividerRules

            for (child in 0 until childCount) {
                val view = parent.getChildAt(child)

                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) {
                    Logger.logWarningWithTag("DividerItemDecorator", "NO_POSITION returned for " +
                            "RecyclerView child")
                    continue
                }

                // The same rule as getItemOffsets, so a divider is painted only where space was
                // reserved.
                if (!rules.showsDividerAfter(position)) {
                    continue
                }

                bounds.setEmpty()

                val left = parent.paddingLeft
                val right = (parent.width - parent.paddingRight)

                val params = view.layoutParams as RecyclerView.LayoutParams

                // Starts under the row's bottom margin and follows translationY, so the divider
                // moves with a row while it animates; toInt truncates fractions.
                val top = view.bottom + params.bottomMargin + view.translationY.toInt()
                val bottom: Int = top + divider.intrinsicHeight

                bounds.set(left, top, right, bottom)

                // Fades with the row: a view alpha of 0.5 gives 127.
                divider.alpha = (view.alpha * 255).toInt()
                divider.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
                divider.draw(canvas)
            }
            return
        }

        val provider = source as DividerProvider?

        for (child in 0 until childCount) {
            val view = parent.getChildAt(child)

            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                Logger.logWarningWithTag("DividerItemDecorator", "NO_POSITION returned for " +
                        "RecyclerView child")
                continue
            }

            // With no provider, every positioned row gets a full-width divider.
            if (provider != null && !provider.shouldShowDividerForRow(parent, position)) {
                continue
            }

            bounds.setEmpty()

            val left: Int
            var marginLeft = 0

            val right: Int
            var marginRight = 0

            left = parent.paddingLeft
            right = (parent.width - parent.paddingRight)

            val params = view.layoutParams as RecyclerView.LayoutParams

            val top = view.bottom + params.bottomMargin + view.translationY.toInt()
            val bottom: Int = top + divider.intrinsicHeight

            bounds.set(left, top, right, bottom)

            if (provider != null) {
                marginLeft = provider.getExtraMarginLeft(parent, position)
                marginRight = provider.getExtraMarginRight(parent, position)
            }

            divider.alpha = (view.alpha * 255).toInt()
            // Margins narrow only the painted rect: width 1080, no padding, marginLeft 72 and
            // marginRight 0 paint from 72 to 1080.
            divider.setBounds(bounds.left + marginLeft, bounds.top, bounds.right - marginRight,
                bounds.bottom)
            divider.draw(canvas)
        }
    }

    /**
     * Loads the drawable through the app-wide context; when tinted, wrap plus mutate keeps the
     * tint on this drawable instead of shared resource state.
     */
    constructor(source: DividerRules, @DrawableRes resId: Int, tintColor: Int?) : super() {
        mode = 0
        this.source = source
        var drawable: Drawable = ResourceUtils.getResourceDrawable(AppContainer.component.context, resId)
        if (tintColor != null) {
            val tinted = DrawableCompat.wrap(drawable).mutate().also { DrawableCompat.setTint(it, tintColor) }
            if (tinted != null) {
                drawable = tinted
            }
        }
        divider = drawable
    }

    /**
     * Mode 1 with a ready drawable; a null source draws under every row.
     */
    constructor(divider: Drawable, source: DividerProvider?) : super() {
        mode = 1
        this.divider = divider
        this.source = source
    }

    /**
     * Mode 1, loading the drawable from the given context.
     */
    constructor(context: Context, @DrawableRes resId: Int, source: DividerProvider?) : super() {
        mode = 1
        divider = ResourceUtils.getResourceDrawable(context, resId)
        this.source = source
    }

    // 0: [source] is a DividerRules; 1: [source] is an optional DividerProvider
    @JvmField
    val mode: Int
}
