/*
 * Horizontally scrolling AdapterView that keeps only the visible items as children and recycles
 * the rest. Gestures and a Scroller move the target offset scrollX. Each layout pass compares
 * scrollX with lastScrollX, drops children that would leave the screen, and adds adapter views on
 * either side to cover the gaps. It then places every child in a row with itemSpacing between them
 * and records the new offset. While a fling runs, onLayout reposts LayoutRunnable so the next
 * frame lays out again. The gesture listener and the data observer share the scroll fields and
 * dataChanged, and locking on the view guards them.
 */
package com.solvirel.app.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.solvirel.app.reader0.R;

import java.util.LinkedList;
import java.util.Queue;

public class MyHorizontalListView extends AdapterView<ListAdapter> {

    protected ListAdapter adapter;
    /**
     * Adapter index just left of the first child (-1 when item 0 is shown). rightPosition is the
     * next index to add on the right, so the children cover leftPosition + 1 through rightPosition
     * - 1.
     */
    protected int leftPosition = -1;
    protected int rightPosition = 0;
    /**
     * lastScrollX is the offset the children were laid out for; scrollX is the offset to reach on
     * the next layout.
     */
    protected int lastScrollX;
    protected int scrollX;
    protected Scroller scroller;

    private GestureDetector gestureDetector;
    /**
     * Unknown until fillRight measures the last adapter item; until then, scrolling right has no
     * bound.
     */
    private int maxScrollX = Integer.MAX_VALUE;
    /**
     * X position of the first child, updated as children are added or removed on the left.
     */
    private int childrenOffset = 0;
    /**
     * Views removed from either end; one is offered to the adapter as the convert view for the
     * next item added.
     */
    private Queue<View> recycler = new LinkedList<View>();
    OnItemSelectedListener onItemSelectedListener;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    boolean dataChanged = false;

    public boolean shouldLayout = true;

    private int itemSpacing = 0;

    public MyHorizontalListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // touchSlop and scrollRunnable are set here. gestureListener and dataSetObserver come from
        // field initializers that run before this body, so resetState can already build the
        // GestureDetector.
        scrollRunnable = new LayoutRunnable(this);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SolvirelStyle, 0, 0);
        try {
            // index 2 of SolvirelStyle holds the item spacing
            itemSpacing = ta.getDimensionPixelOffset(2, 0);
        } finally {
            ta.recycle();
        }

        resetState();
    }

    /**
     * Returns to the start of the list with no fling running; the new Scroller and GestureDetector
     * drop any motion in progress. Children are not removed here.
     */
    private synchronized void resetState() {
        leftPosition = -1;
        rightPosition = 0;
        childrenOffset = 0;
        lastScrollX = 0;
        scrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * No selection is tracked: this returns null and setSelection ignores its argument.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one. A null adapter throws
        // NullPointerException at registration.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
        // Recycled views came from the old adapter, so they are discarded before rebuilding.
        recycler.clear();
        resetView();
    }

    final synchronized void resetView() {
        resetState();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setSelection(final int position) {
    }
    /**
     * Adds a child without triggering another layout request, and measures it no larger than the
     * list so its width is known before placement. An idx of -1 appends; 0 prepends.
     */
    private void attachView(final View view, final int idx) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        }

        addViewInLayout(view, idx, params, true);
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);

        if (adapter == null) {
            return;
        }

        // An adapter change rebuilds the children from item 0 but keeps the offset. After
        // resetState, lastScrollX is 0 and scrollX holds the old value, so dx below is minus the
        // old scroll and the new row is shifted left by that amount.
        if (dataChanged) {
            int oldScrollX = lastScrollX;
            resetState();
            removeAllViewsInLayout();
            scrollX = oldScrollX;
            dataChanged = false;
        }

        // During a fling, the Scroller supplies the next offset.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }

        // Offsets are clamped to the range 0 to maxScrollX, and reaching either end stops the
        // fling.
        if (scrollX <= 0) {
            scrollX = 0;
            scroller.forceFinished(true);
        }
        if (scrollX >= maxScrollX) {
            scrollX = maxScrollX;
            scroller.forceFinished(true);
        }
        // The pixel shift for this pass. Moving from lastScrollX 100 to scrollX 130 gives -30, so
        // every child moves 30 px left.
        int distanceToEnd = lastScrollX - scrollX;

        removeOffscreenViews(distanceToEnd);
        fillBothSides(distanceToEnd);

        layoutChildren(distanceToEnd);

        lastScrollX = scrollX;

        // A running fling schedules another layout pass, which reads the Scroller again.
        if (!scroller.isFinished()) {
            post(scrollRunnable);
        }
    }

    /**
     * The right fill starts after the last child plus itemSpacing, and the left fill starts before
     * the first child. With no children both start at 0, so an empty list fills rightward from
     * item 0.
     */
    private void fillBothSides(final int dx) {
        View rightMostChild = getChildAt(getChildCount() - 1);
        int rightEdge = (rightMostChild != null) ? rightMostChild.getRight() + itemSpacing : 0;
        fillRight(rightEdge, dx);

        View leftMostChild = getChildAt(0);
        int leftEges = (leftMostChild != null) ? leftMostChild.getLeft() : 0;
        fillLeft(leftEges, dx);
    }

    private void fillRight(int rightEdge, final int dx) {
        // Items are added while their left edge, shifted by dx, is still inside the width.
        while (rightEdge + dx < getWidth() && rightPosition < adapter.getCount()) {

            View newRightChild = adapter.getView(rightPosition, recycler.poll(), MyHorizontalListView.this);
            attachView(newRightChild, -1);

            rightEdge += newRightChild.getMeasuredWidth();
            if (rightPosition == adapter.getCount() - 1) {
                // Once the last item is placed, maxScrollX is the offset at which its right edge
                // meets the view's right side. With lastScrollX 0, a right edge at 1500 and a
                // width of 1080, it is 420; content narrower than the view gives 0.
                maxScrollX = lastScrollX + rightEdge - getWidth();
            }
            if (maxScrollX < 0) {
                maxScrollX = 0;
            }
            rightEdge += itemSpacing;
            rightPosition++;
        }
    }

    private void fillLeft(int leftEdge, final int dx) {
        // Items are prepended while the shifted left edge still leaves a gap after 0 and earlier
        // items remain.
        while (leftEdge + dx > 0 && leftPosition >= 0) {
            View newLeftChild = adapter.getView(leftPosition, recycler.poll(), MyHorizontalListView.this);
            attachView(newLeftChild, 0);
            leftEdge -= newLeftChild.getMeasuredWidth() + itemSpacing;
            leftPosition--;
            // childrenOffset moves left by each prepended width and itemSpacing so existing
            // children keep their place.
            childrenOffset -= newLeftChild.getMeasuredWidth() + itemSpacing;
        }
    }

    private void removeOffscreenViews(final int dx) {
        View leftMostChild = getChildAt(0);
        // A child whose right edge would be at or past 0 after the shift is fully off-screen. Its
        // width and itemSpacing are added to childrenOffset because the next child now starts the row.
        while (leftMostChild != null && leftMostChild.getRight() + dx <= 0) {
            childrenOffset += leftMostChild.getMeasuredWidth() + itemSpacing;
            recycler.offer(leftMostChild);
            removeViewInLayout(leftMostChild);
            leftPosition++;
            leftMostChild = getChildAt(0);

        }

        View rightMostChild = getChildAt(getChildCount() - 1);
        // A child whose shifted left edge is at or past the width is fully off-screen.
        // rightPosition steps back so the item is fetched again when it returns.
        while (rightMostChild != null && rightMostChild.getLeft() + dx >= getWidth()) {
            recycler.offer(rightMostChild);
            removeViewInLayout(rightMostChild);
            rightPosition--;
            rightMostChild = getChildAt(getChildCount() - 1);

        }
    }

    private void layoutChildren(final int dx) {
        int childCount = getChildCount();
        if (childCount > 0) {
            // childrenOffset is the x of the first child. Each child is placed at its measured
            // width, and the next one starts after its width and itemSpacing.
            childrenOffset += dx;
            int left = childrenOffset;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();

                // Every child is placed at top 0 with its measured height.
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width + itemSpacing;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // The bitwise or evaluates both sides, so the gesture detector sees every event even when
        // a child consumed it.
        return super.dispatchTouchEvent(ev) | gestureDetector.onTouchEvent(ev);
    }

    protected boolean handleFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        synchronized (MyHorizontalListView.this) {
            // The velocity is negated because a rightward fling (positive velocityX) must lower
            // the offset, and the fling is bounded to 0 through maxScrollX. requestLayout then
            // starts the frame loop in onLayout.
            scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
        }
        requestLayout();
        return true;
    }

    protected boolean handleDown(final MotionEvent e) {
        // A new touch stops any running fling where it is.
        scroller.forceFinished(true);
        return true;
    }

    private GestureDetector.OnGestureListener gestureListener = new HorizontalGestureListener(this);

    private DataSetObserver dataSetObserver = new DataChangeObserver(this);

    /**
     * When set, onInterceptTouchEvent takes clearly horizontal drags away from the children and
     * stops the parent from intercepting them.
     */
    public void setDoRequestParentToDisallowInterceptTouchEvent(final boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    private boolean disallowIntercept = false;
    private float touchDownX = 0f;
    private float touchDownY = 0f;

    private int touchSlop;

    private Runnable scrollRunnable;

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // After a down, a move counts as a horizontal drag when its horizontal distance exceeds
        // twice the touch slop and is larger than the vertical distance; with a slop of 8 px that
        // needs more than 16 px. The list then keeps the gesture and tells the parent not to
        // intercept.
        if (disallowIntercept) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = ev.getX();
                    touchDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = Math.abs(touchDownX - ev.getX());
                    float moveY = Math.abs(touchDownY - ev.getY());

                    if (moveX > touchSlop * 2 && moveX > moveY) {
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                            return true;

                        }
                    } else {
                        break;
                    }
            }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
