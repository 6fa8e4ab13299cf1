/*
 * Playback event carrying the started audio playable and its diagnostics.
 */
package unnamed

data class DocumentStarted(val audioPlayable: AudioPlayable, val diagnostics: AudioDiagnostics) : AudioPlaybackEvent()
