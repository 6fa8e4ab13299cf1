package unnamed

/**
 * Reading whether the app may post notifications failed while an audio session was built
 * (PlaybackStateLoader, through AccountRepository.rethrowAs): the session start fails as a data
 * error, with the failure as its cause.
 */
class NotificationSettingsError(message: String?, cause: Throwable?) : ApiException(message, cause, null)
