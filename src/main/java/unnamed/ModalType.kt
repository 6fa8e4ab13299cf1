package unnamed

/**
 * The kind of plan-transition modal a legacy-plan user sees, sent as the "modal_type" of the
 * MODAL_ACTION events (StopAlternateSampleCase, AnalyticsCase): the manual transition to Plus or
 * to Standard.
 */
enum class ModalType {
    MANUAL_TRANSITION_PLUS,
    MANUAL_TRANSITION_STANDARD
}
