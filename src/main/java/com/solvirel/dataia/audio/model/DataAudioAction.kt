/*
 * Playback actions an audio action event can record, each mapped from the same-named AudioAction.
 */
package com.solvirel.dataia.audio.model

enum class DataAudioAction {
    PLAY,
    PAUSE,
    PREV_CHAPTER,
    NEXT_CHAPTER,
    FAST_FORWARD,
    REWIND,
    SEEK,
    GO_TO_CHAPTER,
    SET_PLAYBACK_SPEED
}
