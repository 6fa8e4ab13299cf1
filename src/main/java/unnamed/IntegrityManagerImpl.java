/*
 * Answers integrity token requests by checking the request on the calling thread, then posting the
 * real work to a handler and returning a task that finishes later. The decoded nonce, the cloud
 * project number and the request go into an IntegrityTokenTask. That task and the posted
 * IntegrityRequestRunnable share one IntegrityTaskSource, and the caller receives that source's
 * task.
 */
package unnamed;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityTokenRequest;

public final class IntegrityManagerImpl implements IntegrityManager {
    public final IntegrityContext integrityContext;

    public IntegrityManagerImpl(IntegrityContext integrityContext) {
        this.integrityContext = integrityContext;
    }

    @Override
    public final Task requestIntegrityToken(IntegrityTokenRequest request) {
        IntegrityContext integrityContext = this.integrityContext;
        IntegrityHandler integrityHandler = integrityContext.handler;
        // Without a handler nothing can run the request, so the task fails at once with code -2.
        if (integrityHandler == null) {
            return ViewAlphaHelper.failedTask(new ApiError2(-2, null));
        }

        byte[] bytes;
        try {
            // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP. A nonce that is not valid base64 fails
            // the task with code -13, which wraps the exception.
            bytes = Base64.decode(request.nonce(), 10);
        } catch (IllegalArgumentException e) {
            return ViewAlphaHelper.failedTask(new ApiError2(-13, e));
        }

        Long projectNumber = request.cloudProjectNumber();
        integrityContext.logger.log("requestIntegrityToken(%s)", request);
        IntegrityTaskSource taskSource = new IntegrityTaskSource();
        IntegrityTokenTask tokenTask = new IntegrityTokenTask(integrityContext, taskSource, bytes, projectNumber, taskSource, request);
        // The task is completed through the shared taskSource by the posted work, not by this
        // method.
        integrityHandler.handler().post(new IntegrityRequestRunnable(integrityHandler, taskSource, taskSource, tokenTask));
        return taskSource.task;
    }
}
