package unnamed

/**
 * State of a survey footer's buttons: [Submit] shows a submit button alone, [Navigation] back and
 * submit buttons. Either may be forced to the centre.
 */
interface SubmitStateBase {
    val forceCenter: Boolean
}
