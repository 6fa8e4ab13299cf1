package unnamed

/**
 * Notification channels of earlier app versions, which SolvirelApp deletes at start (API 26+).
 * The first commit names none of their ids, so no channel is listed here yet.
 */
enum class LegacyNotificationChannel(val id: String) {
    ;

    companion object {
        @JvmField
        val ALL: List<LegacyNotificationChannel> = entries.toList()
    }
}
