/*
 * Requests a layout on the list; onLayout posts it to keep a fling animating frame by frame.
 */
package com.solvirel.app.home;

class LayoutRunnable implements Runnable {

    final MyHorizontalListView listView;

    LayoutRunnable(final MyHorizontalListView list) {
        this.listView = list;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
