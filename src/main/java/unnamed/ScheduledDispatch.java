/*
 * Uploads the next stored batch through the UploadController's storage and uploader, using the
 * current upload context from the session store. The run stops early when there is no context or
 * no batch. After the upload, the batch's read is confirmed with the result's status code, and an
 * ErrorResult7 result appends a new ScheduledDispatch with the same queue, store and controller.
 */
package unnamed;

import java.util.LinkedList;

/**
 * Uploads the next stored batch; if the upload ends in an error result, queues another run.
 */
public final class ScheduledDispatch implements Runnable {
    public final LinkedList queue;
    public final SessionStore bus;
    public final UploadController controller;

    public ScheduledDispatch(LinkedList queue, SessionStore bus, UploadController controller) {
        // Calling getClass makes a null controller fail with NullPointerException when the object
        // is built.
        controller.getClass();
        this.queue = queue;
        this.bus = bus;
        this.controller = controller;
    }

    @Override
    public final void run() {
        ContextRequest intakeType = ContextRequest.CURRENT;
        SessionStore eventBus = this.bus;
        UploadContext context = eventBus.getContext(intakeType);
        if (context == null) {
            return;
        }

        UploadController controller = this.controller;
        BatchStorage batchHandler = controller.storage;
        BatchUploader uploadWorker = controller.uploader;
        BatchData nextBatch = batchHandler.readNext();
        if (nextBatch == null) {
            return;
        }

        BatchKey batchId = nextBatch.id;
        LoadResult result = uploadWorker.upload(context, nextBatch.data, nextBatch.metadata, batchId);
        // The third argument is the negation of retryable, so a result that can't be retried
        // passes true.
        batchHandler.confirmRead(batchId, new StatusReason(result.statusCode), !result.retryable);
        if (result instanceof ErrorResult7) {
            LinkedList runnableQueue = this.queue;
            // offer only appends the new run; it starts when whoever drains the queue reaches it.
            runnableQueue.offer(new ScheduledDispatch(runnableQueue, eventBus, controller));
        }
    }
}
