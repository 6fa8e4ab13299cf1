package unnamed

/**
 * The survey set-up in force; SolvirelApp reads [current] before the survey attributes are sent.
 */
object SurveyDefaults {
    @JvmStatic
    val current: SurveyDefaults
        get() = this
}
