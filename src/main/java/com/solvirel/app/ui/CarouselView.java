/*
 * Horizontal RecyclerView that sizes every item so a configured number fit across its width, and
 * snaps flings to item boundaries. Styled attributes supply the paddings, spacing and visible
 * count. computeItemSizes turns these into itemWidth and maxScrollDistance. CarouselAdapter
 * applies the sizes to each bound item, and CarouselSnapHelper uses them to pick snap targets and
 * limit fling distance. setCarouselAdapter recomputes the sizes before installing the wrapping
 * adapter, so items bind with the current width.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solvirel.app.adapter.ViewHolderAdapter;
import com.solvirel.app.util.DisplayUtils;

/**
 * A widget for horizontal scrollers that snaps to its items.
 */
public class CarouselView extends RecyclerView
{
    /**
     * Pixel offsets read from styled attributes; each stays 0 when its attribute is absent.
     */
    private int startPadding = 0, itemSpacing = 0, edgePadding = 0;

    /**
     * Derived in computeItemSizes; both stay 0 until setCarouselAdapter first runs.
     */
    private int itemWidth, maxScrollDistance;

    /**
     * Number of items meant to fit across the width; it must be at least 1 because
     * computeItemSizes divides by it.
     */
    private int visibleCount = 1;

    /* public constructors */

    public CarouselView(Context context)
    {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attributes, int defStyleAttr)
    {
        super(context, attributes, defStyleAttr);

        readAttributes(attributes, defStyleAttr);

        new CarouselSnapHelper().attachToRecyclerView(this);
    }

    /* methods */

    @Override
    public void setLayoutManager(LayoutManager layout)
    {
        // The snap helper casts the layout manager to LinearLayoutManager and only works out
        // horizontal distances, so any other manager is rejected here.
        if (!(layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).getOrientation() == LinearLayoutManager.HORIZONTAL))
        {
            throw new IllegalArgumentException("CarouselView requires a HORIZONTAL LinearLayoutManager");
        }

        super.setLayoutManager(layout);
    }

    public CarouselAdapter setCarouselAdapter(ViewHolderAdapter<? extends ViewHolder> wrappedAdapter,
                                              ViewHolderAdapter<? extends ViewHolder> append,
                                              int prependDistance)
    {
        // Recomputed on every call, so a width that changed since the previous adapter is picked
        // up.
        computeItemSizes();

        final CarouselAdapter carouselAdapter = new CarouselAdapter(wrappedAdapter);
        if (append != null)
        {
            // The extra adapter is appended only when one is given, and prependDistance is passed
            // through unchanged.
            carouselAdapter.appendAdapter(append, prependDistance);
        }
        setAdapter(carouselAdapter);

        return carouselAdapter;
    }

    private void readAttributes(AttributeSet attributes, int defStyle)
    {
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(attributes,
                com.solvirel.app.res.ResourceIds.Styleable.CarouselView, defStyle, 0);
        try
        {
            // Styleable indices: 0 start padding, 1 item spacing, 3 edge padding, 2 visible count.
            // Each read falls back to the field's current value.
            startPadding = a.getDimensionPixelOffset(0, startPadding);
            itemSpacing = a.getDimensionPixelOffset(1, itemSpacing);
            edgePadding = a.getDimensionPixelOffset(3, edgePadding);

            visibleCount = a.getInt(2, visibleCount);
        }
        finally
        {
            // The finally block recycles the TypedArray even if a read throws.
            a.recycle();
        }
    }

    /**
     * Compute sizes of items. If view width is 0 (possible if View hasn't been laid out yet) then use width of Display.
     */
    private void computeItemSizes()
    {
        final int totalWidth = getWidth() > 0 ? getWidth() : DisplayUtils.getScreenWidth(getContext());

        // Example: width 1080, edgePadding 40, itemSpacing 20, visibleCount 2 gives (1080 - 40 -
        // 60) / 2 = 490 px per item. Integer division drops any remainder.
        itemWidth = (totalWidth - edgePadding - (itemSpacing * (visibleCount + 1))) / visibleCount;

        // With one visible item a fling may travel a full width; otherwise it may travel one item
        // width less, e.g. 1080 - 490 = 590.
        maxScrollDistance = totalWidth - (visibleCount == 1 ? 0 : itemWidth);
    }

    private int getStartMargin(int position)
    {
        // The first item starts with startPadding and every other item with half the spacing, so
        // the halves of two neighbours add up to one full itemSpacing gap.
        return (position == 0 ? startPadding : itemSpacing / 2);
    }

    private int getEndMargin(int position)
    {
        // The last item ends with a full itemSpacing; with a spacing of 20, inner edges get 10 and
        // the last item gets 20 after it.
        return (position == (getAdapter().getItemCount() - 1) ? itemSpacing : itemSpacing / 2);
    }

    /* nested classes */

    private class CarouselSnapHelper extends LinearSnapHelper
    {
        @Override
        public int[] calculateDistanceToFinalSnap(
                LayoutManager layoutManager, View targetView)
        {
            final LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            // LinearSnapHelper's centre snapping is used when the count is odd, so one item sits
            // in the middle, or when the list rests at either end.
            final boolean canTryNaiveMethod = (visibleCount % 2 == 1) || llm.findFirstCompletelyVisibleItemPosition() == 0
                    || llm.findLastCompletelyVisibleItemPosition() == (llm.getItemCount() - 1);
            if (canTryNaiveMethod)
            {
                return super.calculateDistanceToFinalSnap(layoutManager, targetView);
            }
            else
            {
                // this method only works for even-numbered item, non-edge cases
                int[] out = new int[2];
                // Scrolls so the target's left edge lands half the edge padding plus one spacing
                // from the left; left 300, edgePadding 40 and spacing 20 give a 260 px scroll.
                out[0] = targetView.getLeft() - (edgePadding / 2) - itemSpacing;
                out[1] = 0;

                return out;
            }
        }

        @Override
        public int[] calculateScrollDistance(int velocityX, int velocityY)
        {
            int[] out = super.calculateScrollDistance(velocityX, velocityY);
            int threshold;
            // Forward flings are capped at maxScrollDistance and backward flings at one item width
            // less. With the sizes above that is 590 forward and 100 back, and vertical distance
            // is always 0.
            if (velocityX > 0)
            {
                threshold = maxScrollDistance;
            }
            else
            {
                threshold = maxScrollDistance - itemWidth;
            }
            double maxDistance = Math.min(Math.abs(out[0]), threshold);
            out[0] = (int) (velocityX > 0 ? maxDistance : -maxDistance);
            out[1] = 0;

            return out;
        }

        @Override
        public View findSnapView(LayoutManager layoutManager)
        {
            final View snapView;
            final LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            // At either end of the list the edge item itself is the snap target, so the first or
            // last item can rest fully in view.
            if (llm.findFirstCompletelyVisibleItemPosition() == 0)
            {
                snapView = layoutManager.findViewByPosition(0);
            }
            else if (llm.findLastCompletelyVisibleItemPosition() == llm.getItemCount() - 1)
            {
                snapView = layoutManager.findViewByPosition(llm.getItemCount() - 1);
            }
            else
            {
                // An even count has no centre item, so the first completely visible item is used
                // instead of LinearSnapHelper's centre view.
                if (visibleCount % 2 == 1)
                {
                    snapView = super.findSnapView(layoutManager);
                }
                else
                {
                    final int firstSnappableView = llm.findFirstCompletelyVisibleItemPosition();
                    snapView = llm.findViewByPosition(firstSnappableView);
                }
            }
            return snapView;
        }
    }

    /**
     * Wraps another ViewHolderAdapter and hands it creation, counts, view types and clicks, but
     * sets each item's width and margins at bind time. It reports no headers or footers.
     */
    public class CarouselAdapter<T extends ViewHolder> extends ViewHolderAdapter<T>
    {
        private ViewHolderAdapter<T> wrappedAdapter;

        private CarouselAdapter(ViewHolderAdapter<T> adapter)
        {
            wrappedAdapter = adapter;
        }

        @Override
        public T onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(T holder, int position)
        {
            // Reuses existing layout params when present so their other fields survive. Only the
            // width and horizontal margins change, and vertical margins become 0.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            if (params == null)
            {
                // LayoutParams here means RecyclerView.LayoutParams, which is a
                // MarginLayoutParams, so setMargins below applies.
                params = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
            }
            else
            {
                params.width = itemWidth;
            }
            params.setMargins(getStartMargin(position), 0, getEndMargin(position), 0);
            holder.itemView.setLayoutParams(params);

            // Delegated after sizing, so the wrapped adapter sees the final layout params.
            wrappedAdapter.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount()
        {
            return wrappedAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int rawPosition)
        {
            return wrappedAdapter.getItemViewType(rawPosition);
        }

        @Override
        public int getHeaderCount()
        {
            return 0;
        }

        @Override
        public int getFooterCount()
        {
            return 0;
        }

        @Override
        public void onItemClick(int position)
        {
            wrappedAdapter.onItemClick(position);
        }
    }
}
