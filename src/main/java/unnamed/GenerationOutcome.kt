package unnamed

/**
 * Why [NotificationGenerator.generateNotification] posted nothing: the push named a type with no
 * notification id (DATA_ERROR), or a type the app does not know (UNRECOGNIZED_NOTIFICATION_TYPE).
 * A posted notification is reported as null.
 */
enum class GenerationOutcome {
    DATA_ERROR,
    UNRECOGNIZED_NOTIFICATION_TYPE
}
