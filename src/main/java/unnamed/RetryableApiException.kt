package unnamed

import com.solvirel.api.FailureInfo

/**
 * An API failure that may succeed when tried again later: the unacknowledged-purchases check
 * (ContinuationOwner2 case 3) answers it with Try.RETRY instead of logging it as a failure.
 */
class RetryableApiException(failure: FailureInfo?) : ApiException(failure)
