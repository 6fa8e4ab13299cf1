package unnamed

/**
 * Skip interval options with the selected and the default option index.
 *
 * @param skipIntervalOptionsSeconds The skip interval options.
 * @param selectedOptionIndex The index of the selected option.
 * @param defaultOptionIndex The index of the default option.
 */
public data class SkipIntervalOptionsState(
    val skipIntervalOptionsSeconds: List<Int?>,
    val selectedOptionIndex: Int,
    val defaultOptionIndex: Int,
) : UiState {

    /**
     * The text starts with "ViewState" rather than the class name, so anything matching on this
     * string must expect that prefix.
     */
    override fun toString(): String =
        "ViewState(skipIntervalOptionsSeconds=$skipIntervalOptionsSeconds, " +
            "selectedOptionIndex=$selectedOptionIndex, defaultOptionIndex=$defaultOptionIndex)"
}
