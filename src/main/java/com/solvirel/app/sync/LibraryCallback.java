/*
 * Finishes SyncLibraryJobService's job once LibrarySyncer reports its outcome, using the service
 * and parameters kept on the LibraryTask.
 */
package com.solvirel.app.sync;

import unnamed.Logger;

import fa.ResultCallback;

class LibraryCallback implements ResultCallback<Boolean> {

    final LibraryTask task;

    LibraryCallback(LibraryTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Boolean success) {
        Logger.log("SyncLibraryJobService", "on finished for job: " + task.parameters.getJobId() + " and will retry: " + Boolean.TRUE.equals(success));
        // Boolean.TRUE.equals maps a null result to false for the reschedule flag.
        task.service.jobFinished(task.parameters, Boolean.TRUE.equals(success));
    }
}
