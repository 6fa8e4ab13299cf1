package unnamed

/**
 * selectedIndex and defaultSelectionIndex are positions in playbackSpeeds.
 */
data class PlaybackSpeedViewState(
    val playbackSpeeds: List<Any>,
    val selectedIndex: Int,
    val defaultSelectionIndex: Int,
    val sliderValue: Float,
) : UiState {
    /** Builds the state with a default selection index of 1. */
    constructor(playbackSpeeds: List<Any>, selectedIndex: Int, sliderValue: Float) :
        this(playbackSpeeds, selectedIndex, 1, sliderValue)
}
