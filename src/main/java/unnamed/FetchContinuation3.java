/*
 * Continues a remote config fetch once the installation ID and auth token tasks have finished. If
 * either task failed, the result is a failed task wrapping that task's exception. Otherwise the
 * handler fetches with the ID, token, fetch time and custom headers; a response with nonzero
 * status comes back as-is in a completed task. For status 0, the config store processes the
 * response's config values in two chained steps on its own executor, and a last step on the
 * handler's background executor builds the result from the response. A DataParseException thrown
 * by the fetch becomes a failed task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class FetchContinuation3 implements TaskResultConverter {
    public final AuthFlowBuilder handler;

    public final Task installationIdTask;

    public final Task authTokenTask;

    public final Date fetchTime;

    public final HashMap customHeaders;

    public FetchContinuation3(AuthFlowBuilder handler, TaskImpl installationIdTask, TaskImpl authTokenTask, Date fetchTime, HashMap customHeaders) {
        this.handler = handler;
        this.installationIdTask = installationIdTask;
        this.authTokenTask = authTokenTask;
        this.fetchTime = fetchTime;
        this.customHeaders = customHeaders;
    }

    @Override
    public final Object onFetchComplete(Task task) {
        AuthFlowBuilder handler = this.handler;
        Date fetchTime = this.fetchTime;
        HashMap customHeaders = this.customHeaders;
        Task installationIdTask = this.installationIdTask;
        // The ID is checked first, so when both tasks failed only the installation ID error is
        // reported.
        if (!installationIdTask.isSuccessful()) {
            return ViewAlphaHelper.failedTask(new WrappedFailureException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));
        }
        Task authTokenTask = this.authTokenTask;
        if (!authTokenTask.isSuccessful()) {
            return ViewAlphaHelper.failedTask(new WrappedFailureException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException()));
        }
        String installationId = (String) installationIdTask.getResult();
        // Only the token string is kept from the InstallationAuthToken result.
        String token = ((InstallationAuthToken) authTokenTask.getResult()).token;

        try {
            FetchResponse fetchResponse = handler.fetch(installationId, token, fetchTime, customHeaders);
            // A nonzero status skips the config store steps.
            if (fetchResponse.status != 0) {
                return ViewAlphaHelper.completedTask(fetchResponse);
            }
            ConfigStore configStore = (ConfigStore) handler.configStore;
            ConfigValues configValues = fetchResponse.configValues;
            Executor executor = configStore.executor;
            // Each chained step starts only after the previous one, and both store steps use the
            // same executor.
            return ViewAlphaHelper.callAsync(executor, new TaskRunnable3(0, configStore, configValues))
                    .chain(executor, new DispatchCallback(5, configStore, configValues))
                    .chain((Executor) handler.backgroundExecutor, new ConstructorInstanceCreator(14, fetchResponse));
        } catch (DataParseException e) {
            return ViewAlphaHelper.failedTask(e);
        }
    }
}
