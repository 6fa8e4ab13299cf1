/*
 * Adapter observer for MyHorizontalListView. A change marks the list so its next layout rebuilds
 * the children at the current scroll offset, while an invalidation resets the list to its start.
 */
package com.solvirel.app.home;

import android.database.DataSetObserver;

class DataChangeObserver extends DataSetObserver {

    final MyHorizontalListView listView;

    DataChangeObserver(final MyHorizontalListView list) {
        this.listView = list;
    }

    @Override
    public void onChanged() {
        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.resetView();
        listView.invalidate();
        listView.requestLayout();
    }
}
