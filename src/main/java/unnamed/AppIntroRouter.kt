package unnamed

import android.content.Intent
import com.solvirel.api.models.Document
import com.solvirel.app.MainMenuActivity
import com.solvirel.app.appintro.AppIntroActivity

/**
 * Leaves the app intro: records it as seen, so later launches go straight to the main screen,
 * then opens the main screen and closes the intro.
 */
class AppIntroRouter(val activity: AppIntroActivity) {

    /** The document the intro was opened for (a deep link), once it has been fetched. */
    var document: Document? = null

    /** The launch asked to save that document for the user. */
    var saveDocument: Boolean = false

    /** Hands that document to the sign-up and sign-in flows started from the intro. */
    val metadataProvider: () -> Document? = { document }

    fun finishIntro() {
        PreferenceStore.get("solvirel_preferences").edit()
            .putInt(AppIntroActivity.EXTRA_APP_INTRO_STATE, AppIntroActivity.STATE_FINISHED)
            .apply()
        activity.startActivity(Intent(activity, MainMenuActivity::class.java))
        activity.finish()
    }
}
