package unnamed

import com.solvirel.app.reader0.R

/*
 * AccountRepository members the audio session loader reads (PlaybackStateLoader's cue chapters).
 */

/** The clip played after the last chapter of an audiobook preview (the end-of-preview cue), bundled with the app. */
val AccountRepository.previewCueUrl: String
    get() = "android.resource://${application.packageName}/${R.raw.end_of_preview_cue}"

/** The clip played after an audiobook's last chapter when the next title in its series follows, bundled with the app. */
val AccountRepository.audiobookCueUrl: String
    get() = "android.resource://${application.packageName}/${R.raw.audiobook_cue}"
