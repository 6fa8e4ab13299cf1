package xd0

/** The survey screen as the display engine sees it (com.talsano.surveys.SurveyActivity). */
interface a_2 {
    /** Closes the survey screen. */
    fun e()
}
