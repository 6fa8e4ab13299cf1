/*
 * Relays the outcome of the DRM request started by DrmTask back to the job scheduler by finishing
 * that task's job.
 */
package com.solvirel.app.sync;

import unnamed.Logger;

import fa.ResultCallback;

class DrmCallback implements ResultCallback<Boolean> {

    final DrmTask task;

    DrmCallback(DrmTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Boolean success) {
        Logger.log("SyncDrmJobService", "on finished for job: " + task.parameters.getJobId() + " and will retry: " + Boolean.TRUE.equals(success));
        // Boolean.TRUE.equals maps a null result to false, so a missing result never asks the
        // scheduler to reschedule.
        task.service.jobFinished(task.parameters, Boolean.TRUE.equals(success));
    }
}
