/*
 * Runnable handed to TaskDispatcher by SyncDrmJobService; it starts the DRM API request with a
 * DrmCallback tied to this task.
 */
package com.solvirel.app.sync;

import M7.SafeRunnable;

import android.app.job.JobParameters;

import fa.ApiRequestFactory;

class DrmTask implements SafeRunnable {

    final SyncDrmJobService service;

    final JobParameters parameters;

    DrmTask(SyncDrmJobService service, JobParameters parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        // Storing the request on the service is what lets onStopJob cancel it later.
        SyncDrmJobService.setApiRequest(service, ApiRequestFactory.create(new DrmCallback(this)));
    }
}
