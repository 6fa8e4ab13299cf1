package unnamed

/**
 * What AccountFlowActivity does next, as its view model's eventState/eventLiveData holds it:
 * nothing (NONE, also the value once an event is handled), finish (CANCEL), the post-login steps
 * or, in the Auth0 flow, finish with RESULT_OK (COMPLETE), or the general error dialog (FAIL).
 */
enum class AccountFlowEvent {
    NONE,
    CANCEL,
    COMPLETE,
    FAIL,
}
