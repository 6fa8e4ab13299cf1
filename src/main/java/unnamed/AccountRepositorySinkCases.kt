package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Members AudioPlayerSink's built cases call on `repository as AccountRepository` that
 * AccountRepository (p1's) does not hold, written here over its public members and the API
 * requests beside them (p8, wave 14).
 */

/**
 * Sends the reader's feedback on [docId] (ApiRequests.DocumentFeedback as PUT, as
 * SubmitDocumentFeedback sends it); "more like this" asks for more, "don't show again" says not
 * interested and "finished" marks it read.
 */
suspend fun AccountRepository.sendFeedback(docId: Int, feedback: FeedbackType) {
    val value = when (feedback) {
        FeedbackType.MORE_LIKE_THIS -> ApiRequests.DocumentFeedback.Feedback.SUGGEST_MORE
        FeedbackType.DONT_SHOW_AGAIN -> ApiRequests.DocumentFeedback.Feedback.NOT_INTERESTED
        FeedbackType.MARK_FINISHED -> ApiRequests.DocumentFeedback.Feedback.MARK_AS_READ
        // Unfinished marks are not sent as feedback (the case never sends them).
        FeedbackType.MARK_UNFINISHED -> return
    }
    val failure = withContext(Dispatchers.IO) {
        ApiClient.put(ApiRequests.DocumentFeedback.create(docId, value)).execute().failure
    }
    if (failure != null) throw ApiException(failure)
}

@Volatile
private var pendingPlanDescriptor: IdResult? = null

/**
 * What the next plan list is opened for (a [DocumentSelection2] when it is for a document); the plan
 * list (AudioPlayerSink case 26) reads it once and clears it. No file sets it yet, so the list opens
 * for no document.
 */
var AccountRepository.pendingDescriptor: IdResult?
    get() = pendingPlanDescriptor
    set(value) {
        pendingPlanDescriptor = value
    }
