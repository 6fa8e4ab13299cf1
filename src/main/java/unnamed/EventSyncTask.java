/*
 * Sends one stored respondent event to the server and reports whether it was removed from the
 * pending store. Seen and answered events go through the synchronizer; any other event type is
 * removed without a request. Returns true after removal, and false when the event is kept for a
 * retry.
 */
package unnamed;

import com.talsano.surveys.entities.models.RespondentEvent;
import com.talsano.surveys.infrastructure.network.HttpException;
import com.talsano.surveys.infrastructure.network.HttpExceptionKt;
import com.talsano.surveys.infrastructure.network.QuestionAnsweredRequestBodyKt;

public final class EventSyncTask {
    public final EventSynchronizer synchronizer;
    public final RespondentEvent event;

    public EventSyncTask(final EventSynchronizer synchronizer, final RespondentEvent event) {
        this.synchronizer = synchronizer;
        this.event = event;
    }

    public final Object synchronize() {
        final RespondentEvent event = this.event;
        final EventSynchronizer synchronizer = this.synchronizer;
        final EventLogger logger = synchronizer.logger;
        final boolean b = true;
        try {
            if (event instanceof RespondentEvent.SurveySeen) {
                synchronizer.sendSurveySeen((RespondentEvent.SurveySeen)event);
            }
            else if (event instanceof RespondentEvent.QuestionAnswered) {
                final RespondentEvent.QuestionAnswered questionAnswered = (RespondentEvent.QuestionAnswered)event;
                synchronizer.apiClient.sendQuestionAnswered(questionAnswered.getSurveyId(), QuestionAnsweredRequestBodyKt.toRequestBody(questionAnswered));
                ((TalsanoLogger)logger).logInfo("Answer has been synchronized.");
            }
            // Reached only after a successful send, or for event types that have no send step.
            synchronizer.removeEvent(event);
            return b;
        }
        catch (Exception ex) {
            ((TalsanoLogger)logger).logError("Failed to synchronize " + event.getClass().getSimpleName() + " event", ex);
            // Events that cannot be retried are dropped as if synchronized
            if (!(ex instanceof HttpException) || HttpExceptionKt.canRetry((HttpException)ex)) {
                // Non-HTTP failures and retryable HTTP errors keep the event for a later attempt.
                return false;
            }
            synchronizer.removeEvent(event);
            return b;
        }
    }
}
