/*
 * Turns GestureDetector callbacks into MyHorizontalListView actions. Down and fling go to the
 * list's handlers, and scrolls add to its scrollX and request a layout. Taps and long presses are
 * hit-tested against the visible children and reported to the list's item listeners with adapter
 * positions.
 */
package com.solvirel.app.home;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

    final MyHorizontalListView listView;

    HorizontalGestureListener(final MyHorizontalListView list) {
        this.listView = list;
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        return listView.handleDown(e);
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // onLayout is synchronized on the list and reads scrollX, so this update takes the same
        // lock. A positive distanceX, a drag to the left, moves the content forward.
        synchronized (listView) {
            listView.scrollX += (int) distanceX;
        }
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e){
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isTouchOn(e, child)) {
                if (listView.onItemClickListener != null) {
                    // Children start at adapter index leftPosition + 1, so child i maps to
                    // leftPosition + 1 + i. With leftPosition 4, the second child (i = 1) is
                    // position 6.
                    listView.onItemClickListener.onItemClick(listView, child, listView.leftPosition + 1 + i, listView.adapter.getItemId(listView.leftPosition + 1 + i));
                }

                if (listView.onItemSelectedListener != null) {
                    listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftPosition + 1 + i, listView.adapter.getItemId(listView.leftPosition + 1 + i));
                }
                // Only the first child under the touch is reported, and both listeners fire for
                // it.
                break;
            }
        }
        return true;
    }

    @Override
    public void onLongPress(final MotionEvent e){
        for (int i = 0, count = listView.getChildCount(); i < count; i++) {
            View child = listView.getChildAt(i);
            if (isTouchOn(e, child)) {
                if (listView.onItemLongClickListener != null) {
                    listView.onItemLongClickListener.onItemLongClick(listView, child, listView.leftPosition + 1 + i, listView.adapter.getItemId(i + (listView.leftPosition + 1)));
                }
                break;
            }
        }
    }

    /**
     * Both sides are in screen coordinates: the child's rectangle comes from getLocationOnScreen
     * and the touch point from getRawX and getRawY.
     */
    private boolean isTouchOn(MotionEvent e, View child) {
        Rect childRect = new Rect();
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        int childX = location[0];
        int childMaxX = childX + child.getWidth();
        int childY = location[1];
        int childMaxY = childY + child.getHeight();
        childRect.set(childX, childY, childMaxX, childMaxY);

        return childRect.contains((int) e.getRawX(), (int) e.getRawY());
    }
}
