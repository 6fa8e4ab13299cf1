/*
 * Decorates RecyclerView items in one of two modes fixed by the constructor: the no-argument
 * constructor gives mode 0, which paints a divider drawable between flexbox items and reserves
 * matching space, and the OptionsListView constructor gives mode 1, which only adds bottom
 * spacing. The fields verticalMargin and divider change meaning with the mode, so each use casts
 * divider to the type that mode expects. In mode 0 getItemOffsets opens the gaps and onDraw paints
 * into them, both reading the same flag bits and the drawable's intrinsic size, and both need the
 * layout manager to be a FlexboxLayoutManager.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.solvirel.app.reader0.R;

import component.option.OptionsListView;

import java.util.ArrayList;

/**
 * Mode 0 draws flexbox dividers with the drawable held in {@link #divider}, using the bit flags
 * in {@link #verticalMargin} (1 = horizontal dividers, 2 = vertical dividers).
 * Mode 1 adds bottom spacing below the rows of an {@link OptionsListView}.
 */
public final class FlexboxDividerDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * In mode 1 this holds a pixel size from a dimension resource rather than flag bits.
     */
    public int verticalMargin;
    /**
     * The no-argument constructor sets neither this nor verticalMargin, so until a caller assigns
     * them divider is null, the flags are 0, nothing is drawn and items after the first get zero
     * offsets.
     */
    public Object divider;
    public final int mode;

    public FlexboxDividerDecoration(final OptionsListView optionsListView, final Context context) {
        // The list view is kept only to read its single option mode in getItemOffsets; mode 1
        // never reaches the drawing code.
        this.mode = 1;
        this.divider = optionsListView;
        this.verticalMargin = context.getResources().getDimensionPixelSize(R.dimen.option_list_view_margin_vertical);
    }

    @Override
    public void onDraw(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.State recyclerViewState) {
        switch (this.mode) {
            case 0:
                // Each child gets a strip one intrinsic height tall just above its top margin, or
                // just below its bottom margin when the direction is COLUMN_REVERSE.
                if ((this.verticalMargin & 0x1) > 0) {
                    final FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager) recyclerView.getLayoutManager();
                    final int flexDirection = flexboxLayoutManager.getFlexDirection();
                    // Clamp limits for stretched strips: the RecyclerView's outer edges widened by
                    // its padding.
                    final int minLeft = recyclerView.getLeft() - recyclerView.getPaddingLeft();
                    final int maxRight = recyclerView.getRight() + recyclerView.getPaddingRight();
                    for (int childCount = recyclerView.getChildCount(), i = 0; i < childCount; ++i) {
                        final View child = recyclerView.getChildAt(i);
                        final androidx.recyclerview.widget.RecyclerView.LayoutParams customLayoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) child.getLayoutParams();
                        int top;
                        int bottom;
                        if (flexDirection == FlexDirection.COLUMN_REVERSE) {
                            top = child.getBottom() + customLayoutParams.bottomMargin;
                            bottom = top + ((Drawable) this.divider).getIntrinsicHeight();
                        }
                        else {
                            bottom = child.getTop() - customLayoutParams.topMargin;
                            top = bottom - ((Drawable) this.divider).getIntrinsicHeight();
                        }
                        int left;
                        int right;
                        // On a horizontal main axis the strip is stretched by the drawable's width
                        // toward the child's leading side; for example, in LTR a child at left 100
                        // with a left margin of 4 and a 2-pixel-wide drawable starts at max(94,
                        // minLeft). On a vertical main axis it spans only the child and its side
                        // margins.
                        if (flexboxLayoutManager.isMainAxisDirectionHorizontal()) {
                            if ((flexboxLayoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)) {
                                final int rightEdge = child.getRight() + customLayoutParams.rightMargin;
                                right = Math.min(((Drawable) this.divider).getIntrinsicWidth() + rightEdge, maxRight);
                                left = child.getLeft() - customLayoutParams.leftMargin;
                            }
                            else {
                                left = Math.max(child.getLeft() - customLayoutParams.leftMargin - ((Drawable) this.divider).getIntrinsicWidth(), minLeft);
                                right = child.getRight() + customLayoutParams.rightMargin;
                            }
                        }
                        else {
                            left = child.getLeft() - customLayoutParams.leftMargin;
                            right = child.getRight() + customLayoutParams.rightMargin;
                        }
                        ((Drawable) this.divider).setBounds(left, top, right, bottom);
                        ((Drawable) this.divider).draw(canvas);
                    }
                }
                // Vertical strips mirror the horizontal ones: one intrinsic width wide, left of
                // the child's left margin, or right of its right margin in RTL.
                if ((this.verticalMargin & 0x2) > 0) {
                    final FlexboxLayoutManager flexboxLayoutManager2 = (FlexboxLayoutManager) recyclerView.getLayoutManager();
                    final int minTop = recyclerView.getTop() - recyclerView.getPaddingTop();
                    final int maxBottom = recyclerView.getBottom() + recyclerView.getPaddingBottom();
                    final int childCount2 = recyclerView.getChildCount();
                    final int flexDirection = flexboxLayoutManager2.getFlexDirection();
                    for (int j = 0; j < childCount2; ++j) {
                        final View child2 = recyclerView.getChildAt(j);
                        final androidx.recyclerview.widget.RecyclerView.LayoutParams customLayoutParams2 = (androidx.recyclerview.widget.RecyclerView.LayoutParams) child2.getLayoutParams();
                        int left;
                        int right;
                        if ((flexboxLayoutManager2.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)) {
                            left = child2.getRight() + customLayoutParams2.rightMargin;
                            right = left + ((Drawable) this.divider).getIntrinsicWidth();
                        }
                        else {
                            right = child2.getLeft() - customLayoutParams2.leftMargin;
                            left = right - ((Drawable) this.divider).getIntrinsicWidth();
                        }
                        int top;
                        int bottom;
                        // On a column axis the strip is stretched by the drawable's height,
                        // downward and clamped to maxBottom for COLUMN_REVERSE, otherwise upward
                        // and clamped to minTop.
                        if (flexboxLayoutManager2.isMainAxisDirectionHorizontal()) {
                            top = child2.getTop() - customLayoutParams2.topMargin;
                            bottom = child2.getBottom() + customLayoutParams2.bottomMargin;
                        }
                        else if (flexDirection == FlexDirection.COLUMN_REVERSE) {
                            final int bottomEdge = child2.getBottom() + customLayoutParams2.bottomMargin;
                            bottom = Math.min(((Drawable) this.divider).getIntrinsicHeight() + bottomEdge, maxBottom);
                            top = child2.getTop() - customLayoutParams2.topMargin;
                        }
                        else {
                            top = Math.max(child2.getTop() - customLayoutParams2.topMargin - ((Drawable) this.divider).getIntrinsicHeight(), minTop);
                            bottom = child2.getBottom() + customLayoutParams2.bottomMargin;
                        }
                        ((Drawable) this.divider).setBounds(left, top, right, bottom);
                        ((Drawable) this.divider).draw(canvas);
                    }
                    break;
                }
                break;
            // Mode 1 paints nothing itself and leaves drawing to the base class.
            default:
                super.onDraw(canvas, recyclerView, recyclerViewState);
                break;
        }
    }

    @Override
    public void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State recyclerViewState) {
        switch (this.mode) {
            default:
                // Spacing is added only while the list has no single option mode; otherwise the
                // rect keeps whatever the caller passed.
                if (((OptionsListView)this.divider).getSingleOptionMode() == null) {
                    rect.bottom = this.verticalMargin;
                    break;
                }
                break;
            case 0: {
                // The item at adapter position 0 keeps the rect as passed, with no gap on any
                // side.
                final int position = recyclerView.getChildAdapterPosition(view);
                if (position != 0) {
                    if ((this.verticalMargin & 0x1) > 0 || (this.verticalMargin & 0x2) > 0) {
                        final FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager) recyclerView.getLayoutManager();
                        // Only non-empty lines are kept; the last of them marks the last item
                        // already placed in a line.
                        final ArrayList<FlexLine> list = new ArrayList<FlexLine>(flexboxLayoutManager.getFlexLinesInternal().size());
                        for (int n = 0, size = flexboxLayoutManager.getFlexLinesInternal().size(); n < size; ++n) {
                            final FlexLine flexLine = flexboxLayoutManager.getFlexLinesInternal().get(n);
                            if (flexLine.getItemCount() != 0) {
                                list.add(flexLine);
                            }
                        }
                        final int flexDirection = flexboxLayoutManager.getFlexDirection();
                        final int lineIndex = flexLineIndexOf(flexboxLayoutManager, position);
                        if ((lineIndex == -1 || lineIndex >= flexboxLayoutManager.getFlexLinesInternal().size() || flexboxLayoutManager.getFlexLinesInternal().get(lineIndex).getFirstIndex() != position) && position != 0 && (list.size() == 0 || list.get(list.size() - 1).getFirstIndex() + list.get(list.size() - 1).getItemCount() - 1 != position - 1)) {
                            if (flexboxLayoutManager.isMainAxisDirectionHorizontal()) {
                                if ((this.verticalMargin & 0x2) > 0) {
                                    if ((flexboxLayoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)) {
                                        rect.right = ((Drawable)this.divider).getIntrinsicWidth();
                                        rect.left = 0;
                                    }
                                    else {
                                        rect.left = ((Drawable)this.divider).getIntrinsicWidth();
                                        rect.right = 0;
                                    }
                                }
                                else {
                                    rect.left = 0;
                                    rect.right = 0;
                                }
                            }
                            else if ((this.verticalMargin & 0x1) > 0) {
                                if (flexDirection == FlexDirection.COLUMN_REVERSE) {
                                    rect.bottom = ((Drawable)this.divider).getIntrinsicHeight();
                                    rect.top = 0;
                                }
                                else {
                                    rect.top = ((Drawable)this.divider).getIntrinsicHeight();
                                    rect.bottom = 0;
                                }
                            }
                            else {
                                rect.top = 0;
                                rect.bottom = 0;
                            }
                        }
                        // Items outside the first line get a cross-axis gap; an item in no line
                        // yields -1, which also differs from 0. In the example, items 3 to 5 get
                        // rect.top = 2, while items 1 and 2 do not.
                        if (list.size() != 0 && flexLineIndexOf(flexboxLayoutManager, position) != 0) {
                            if (flexboxLayoutManager.isMainAxisDirectionHorizontal()) {
                                if ((this.verticalMargin & 0x1) > 0) {
                                    rect.top = ((Drawable)this.divider).getIntrinsicHeight();
                                    rect.bottom = 0;
                                }
                                else {
                                    rect.top = 0;
                                    rect.bottom = 0;
                                }
                            }
                            else if ((this.verticalMargin & 0x2) > 0) {
                                // With a column main axis and flag 2 clear, left and right keep
                                // the values set earlier.
                                if ((flexboxLayoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)) {
                                    rect.right = ((Drawable)this.divider).getIntrinsicWidth();
                                    rect.left = 0;
                                }
                                else {
                                    rect.left = ((Drawable)this.divider).getIntrinsicWidth();
                                    rect.right = 0;
                                }
                            }
                        }
                    }
                    else {
                        // With neither flag set, every item after position 0 gets a zero offset.
                        rect.set(0, 0, 0, 0);
                    }
                }
                break;
            }
        }
    }

    public FlexboxDividerDecoration() {
        // Mode 0 shows dividers only once a caller assigns a Drawable to divider and sets flag
        // bits in verticalMargin.
        this.mode = 0;
    }

    /**
     * Index of the flex line that holds the item at position (the layout manager's index-to-line
     * map), or -1 when no line holds it.
     */
    private static int flexLineIndexOf(final FlexboxLayoutManager layoutManager, final int position) {
        final java.util.List<FlexLine> lines = layoutManager.getFlexLinesInternal();
        // Linear scan over every line; empty lines never match. getItemOffsets calls this twice
        // per item, so the cost grows with the number of lines.
        for (int i = 0; i < lines.size(); ++i) {
            final FlexLine line = lines.get(i);
            if (position >= line.getFirstIndex() && position < line.getFirstIndex() + line.getItemCount()) {
                return i;
            }
        }
        return -1;
    }
}
