package unnamed

import com.solvirel.app.SolvirelApp

/**
 * The survey set-up in force; SolvirelApp reads [current] before the survey attributes are sent: reading it
 * starts the survey SDK (once a process) with the app's context, so that the attributes and events reach it.
 */
object SurveyDefaults {
    @JvmStatic
    val current: SurveyDefaults
        get() {
            TalsanoSdk.initialize(SolvirelApp.instance, false)
            return this
        }
}
