package unnamed

import androidx.media3.common.PlaybackException

/**
 * Why audio playback failed, as the audio player reports it (e.g. the DRM session failure in
 * TypedHolder) and as NewAudioSessionCase tracks and shows it. [errorCode] is the player's error
 * code when the cause is a media3 [PlaybackException], else the player's "unspecified" code.
 */
open class PlaybackFailure(private val cause: Throwable) {
    open val errorCode: Int
        get() = (cause as? PlaybackException)?.errorCode ?: PlaybackException.ERROR_CODE_UNSPECIFIED

    fun throwable(): Throwable = cause

    override fun toString(): String = javaClass.simpleName + "(errorCode=" + errorCode + ", cause=" + cause + ")"
}

/** Playback failed for want of a network connection: NewAudioSessionCase offers the no-internet modal. */
class NetworkPlaybackFailure(cause: Throwable) : PlaybackFailure(cause)

/** The downloaded audio could not be read: NewAudioSessionCase shows the corrupted-download body. */
class CorruptedDownloadFailure(cause: Throwable) : PlaybackFailure(cause)

/**
 * The audio server answered with an error: the request [url], the response [headers] (may be
 * null), the HTTP status as [subkey] and any [extraData] the player attached, all tracked with the error.
 */
class HttpPlaybackFailure(
    cause: Throwable,
    val url: String,
    val headers: Map<String, List<String>>?,
    val subkey: Int,
    val extraData: Any?
) : PlaybackFailure(cause)
