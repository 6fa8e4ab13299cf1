/*
 * Polls VerticalScrollview for the end of a scroll. Each run compares the current scroll Y with
 * the value from the previous run and reports a stop to the listener when they match. Otherwise it
 * records the new value and runs again after scrollCheckDelay.
 */
package com.solvirel.app.home;

class ScrollCheckRunnable implements Runnable {

    final VerticalScrollview scrollView;

    ScrollCheckRunnable(VerticalScrollview scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.currentScrollY = scrollView.getScrollY();
        if(scrollView.lastScrollY - scrollView.currentScrollY == 0) {
            if (scrollView.scrollStoppedListener != null) {
                scrollView.scrollStoppedListener.onScrollStopped();
                // Polling ends after each stop report.
            }
        }
        else{
            scrollView.lastScrollY= scrollView.getScrollY();
            scrollView.handler.postDelayed(scrollView.scrollCheckRunnable, scrollView.scrollCheckDelay);
        }
    }
}
