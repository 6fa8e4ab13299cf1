package unnamed

/**
 * What PlacementViewModel shows: the embedded message [placement] of its placement id, or null
 * while none is loaded or after it was dismissed.
 */
data class PlacementUiState(@JvmField val placement: GeneralUtils?) : UiState
