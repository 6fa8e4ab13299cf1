/*
 * Dispatches a DrmTask on every start, with no visibility or login check, and always reports the
 * job as still running. DrmTask stores its API request here through setApiRequest, and onStopJob
 * cancels that request if one has been stored.
 */
package com.solvirel.app.sync;

import M7.TaskDispatcher;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.solvirel.api.ApiClient;

import unnamed.Logger;

public class SyncDrmJobService extends JobService {

    private ApiClient.ApiRequest apiRequest;

    /**
     * This setter is static so that DrmTask, in the same package, can set the private field.
     */
    static void setApiRequest(SyncDrmJobService service, ApiClient.ApiRequest apiRequest) {
        service.apiRequest = apiRequest;
    }

    @Override
    public boolean onStartJob(final JobParameters parameters) {

        Logger.log("SyncDrmJobService", "on start job: " + parameters.getJobId());

        TaskDispatcher.dispatch(new DrmTask(this, parameters));

        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters parameters) {
        Logger.log("SyncDrmJobService", "on stop job: " + parameters.getJobId());
        if (apiRequest != null) {
            Logger.log("SyncDrmJobService", "cancelling api request");
            apiRequest.cancel();
        }
        return true;
    }
}
