package unnamed

/**
 * Why a document's access is limited: the AccessStatus CODE_ values the server sends with a no
 * access or preview level ([code]); [NotProvided] stands for a missing or unknown code
 * (DocumentFactories.accessLevelFromCode).
 */
enum class AccessCode(val code: Int?) {
    Unavailable(AccessStatus.CODE_UNAVAILABLE),
    Georestricted(AccessStatus.CODE_GEORESTRICTED),
    DeviceLimitReached(AccessStatus.CODE_DEVICE_LIMIT_REACHED),
    UpdateApp(AccessStatus.CODE_UPDATE_APP),
    MigratedAudiobook(AccessStatus.CODE_MIGRATED_AUDIOBOOK),
    NeedsUpgrade(AccessStatus.CODE_NEEDS_UPGRADE),
    NotProvided(null)
}
