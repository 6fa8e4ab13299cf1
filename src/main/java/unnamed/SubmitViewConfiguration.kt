package unnamed

/**
 * Describes how the view holding the submit/navigation buttons should be displayed.
 */
data class SubmitViewConfiguration(
    val backButtonText: String,
    val submitButtonText: String,
    /**
     * Whether there are any navigation buttons involved.
     */
    val hasNavigationButtons: Boolean,
    /**
     * Whether the current subpoint is the first survey point.
     */
    val isFirstSurveyPoint: Boolean,
    /**
     * Whether the first point is being shown for the first time.
     */
    val isFirstPointForFirstTime: Boolean,
    /**
     * Whether the submit/navigation buttons should be force aligned to the center
     */
    val forceCenter: Boolean
)
