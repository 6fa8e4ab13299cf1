/*
 * Draws thin divider lines between RecyclerView items, styled from the Material divider theme
 * attributes. The constructor reads color, thickness and insets once. getItemOffsets reserves
 * space for a divider and onDraw paints it, and both ask shouldDrawDivider, which combines the
 * adapter position, the last-item setting and the subclass hook shouldDrawAt. One ShapeDrawable
 * and one bounds Rect are reused for every child on every draw. Orientation is fixed at 1, the
 * value under which dividers sit below each item, so the other branches run only if that
 * assignment changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;

import com.solvirel.app.reader0.R;

import java.util.List;

public abstract class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Scratch rect that getDecoratedBoundsWithMargins refills for each child in onDraw.
     */
    public final Rect bounds = new Rect();
    public int color;
    public ShapeDrawable drawable;
    public final int insetEnd;
    public final int insetStart;
    public final boolean lastItemDecorated;
    public final int orientation;
    public int thickness;

    public DividerItemDecoration(Context context) {
        // The indexes read below are 0 for color, 1 for insetEnd, 2 for insetStart, 3 for
        // thickness and 4 for lastItemDecorated, in the MaterialDivider styleable. Thickness falls
        // back to the material_divider_thickness dimension, and the insets fall back to 0.
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, null, com.google.android.material.R.styleable.MaterialDivider, R.attr.materialDividerStyle, R.style.Widget_MaterialComponents_MaterialDivider, new int[0]);
        this.color = MaterialResources.getColorStateList(context, a, 0).getDefaultColor();
        this.thickness = a.getDimensionPixelSize(3, context.getResources().getDimensionPixelSize(R.dimen.material_divider_thickness));
        this.insetStart = a.getDimensionPixelOffset(2, 0);
        this.insetEnd = a.getDimensionPixelOffset(1, 0);
        this.lastItemDecorated = a.getBoolean(4, true);
        // The TypedArray must be recycled after the last read, so no attribute may be read past
        // this point.
        a.recycle();
        this.drawable = new ShapeDrawable();
        // Applies the theme color to the new drawable as a tint.
        setColor(this.color);
        this.orientation = 1;
    }

    public final void setColor(int color) {
        this.color = color;
        this.drawable = this.drawable;
        this.drawable.setTint(color);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Clears offsets left in the reused rect, so an item that gets no divider reserves no
        // space.
        rect.set(0, 0, 0, 0);
        if (!shouldDrawDivider(parent, view)) {
            return;
        }
        // Vertical lists reserve thickness below each item. Otherwise the gap goes on the left in
        // right-to-left layouts (direction 1) and on the right in left-to-right ones.
        if (this.orientation == 1) {
            rect.bottom = this.thickness;
        } else if (parent.getLayoutDirection() == 1) {
            rect.left = this.thickness;
        } else {
            rect.right = this.thickness;
        }
    }

    public final boolean shouldDrawDivider(RecyclerView parent, View view) {
        // A position of -1 means the view has no adapter position, and such a view never gets a
        // divider.
        int itemPosition = parent.getChildAdapterPosition(view);
        boolean isLastItem = false;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, no item counts as last. With 5 items, position 4 is last and is skipped
        // when lastItemDecorated is false.
        if (adapter != null && itemPosition == adapter.getItemCount() - 1) {
            isLastItem = true;
        }
        if (itemPosition == -1 || ((isLastItem && !this.lastItemDecorated) || !shouldDrawAt(itemPosition))) {
            return false;
        }
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no decorated bounds to measure, so nothing is drawn.
        if (parent.getLayoutManager() == null) {
            return;
        }
        int insetEnd = this.insetEnd;
        int insetStart = this.insetStart;
        if (this.orientation == 1) {
            // save and restore bracket the optional clip so it does not affect later drawing on
            // the same canvas.
            canvas.save();
            int parentLeft;
            int parentRight;
            // When the list clips to its padding, dividers are clipped to and span only the padded
            // area. Otherwise they run the full width.
            if (parent.getClipToPadding()) {
                parentLeft = parent.getPaddingLeft();
                parentRight = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(parentLeft, parent.getPaddingTop(), parentRight, parent.getHeight() - parent.getPaddingBottom());
            } else {
                parentRight = parent.getWidth();
                parentLeft = 0;
            }
            boolean isRtl = parent.getLayoutDirection() == 1;
            // In RTL the start inset applies on the right. Width 300, no padding, insetStart 16
            // and insetEnd 8 give 8..284 in RTL and 16..292 in LTR.
            int dividerLeft = parentLeft + (isRtl ? insetEnd : insetStart);
            int dividerRight = parentRight - (isRtl ? insetStart : insetEnd);
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (shouldDrawDivider(parent, child)) {
                    parent.getLayoutManager().getDecoratedBoundsWithMargins(child, this.bounds);
                    // Adding translationY keeps the divider with an item that is moving. The
                    // divider ends at the item's decorated bottom and extends thickness upward
                    // into the space from getItemOffsets.
                    int dividerBottom = this.bounds.bottom + Math.round(child.getTranslationY());
                    int dividerTop = dividerBottom - this.thickness;
                    this.drawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    // Fades the divider with the child, mapping alpha 0..1 to 0..255.
                    this.drawable.setAlpha(Math.round(child.getAlpha() * 255.0f));
                    this.drawable.draw(canvas);
                }
            }
            canvas.restore();
        } else {
            canvas.save();
            int parentTop;
            int parentBottom;
            if (parent.getClipToPadding()) {
                parentTop = parent.getPaddingTop();
                parentBottom = parent.getHeight() - parent.getPaddingBottom();
                canvas.clipRect(parent.getPaddingLeft(), parentTop, parent.getWidth() - parent.getPaddingRight(), parentBottom);
            } else {
                parentBottom = parent.getHeight();
                parentTop = 0;
            }
            // In this orientation the insets trim the top and bottom and are not swapped for RTL.
            int dividerTop = parentTop + insetStart;
            int dividerBottom = parentBottom - insetEnd;
            boolean isRtl = parent.getLayoutDirection() == 1;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (shouldDrawDivider(parent, child)) {
                    parent.getLayoutManager().getDecoratedBoundsWithMargins(child, this.bounds);
                    int round = Math.round(child.getTranslationX());
                    int dividerLeft;
                    int dividerRight;
                    // In RTL the divider starts at the child's left edge and grows rightward. In
                    // LTR it ends at the child's right edge: right 200 with thickness 2 gives
                    // 198..200.
                    if (isRtl) {
                        dividerLeft = this.bounds.left + round;
                        dividerRight = this.thickness + dividerLeft;
                    } else {
                        dividerRight = round + this.bounds.right;
                        dividerLeft = dividerRight - this.thickness;
                    }
                    this.drawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    this.drawable.setAlpha(Math.round(child.getAlpha() * 255.0f));
                    this.drawable.draw(canvas);
                }
            }
            canvas.restore();
        }
    }

    public abstract void updateItems(List list);

    /**
     * Subclass hook. Returning false for an adapter position suppresses both the reserved space
     * and the drawing for that item.
     */
    public abstract boolean shouldDrawAt(int i);
}
