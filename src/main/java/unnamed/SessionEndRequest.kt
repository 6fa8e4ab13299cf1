package unnamed

/*
 * What NewAudioSessionCase sends its session-end case (eventSender) when a session ends: who ended
 * it. (The first commit wrote the request as `ReferrerType(...)`; ReferrerType is the referrer enum,
 * so the request stands under this name.)
 */

/** Ends the running audio session; [endSource] says why. */
class SessionEndRequest(val endSource: SessionEndSource)

/** Why an audio session ended. */
sealed class SessionEndSource

/** The listener ended it (the end-of-reading fallback after the title finished). */
object NotesUserReferrer : SessionEndSource()

/** Playback failed with an error the app cannot recover from (client error). */
object NotesClientErrorReferrer : SessionEndSource()
