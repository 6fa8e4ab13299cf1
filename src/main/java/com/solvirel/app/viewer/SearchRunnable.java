/*
 * Delayed step posted by SearchFromSelectionTask; it opens the search panel with the task's query.
 */
package com.solvirel.app.viewer;

class SearchRunnable implements Runnable {

    final SearchFromSelectionTask task;

    SearchRunnable(SearchFromSelectionTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.openSearch(task.query);
    }
}
