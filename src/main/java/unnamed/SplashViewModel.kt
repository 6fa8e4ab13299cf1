package unnamed

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.solvirel.app.MainMenuActivity
import org.koin.core.context.GlobalContext

/**
 * State of the launcher screen that outlives its recreation: the deep link the launch brought
 * in, kept until onResume hands it on, and the start of the main screen, with or without it.
 */
class SplashViewModel(application: Application) : AndroidViewModel(application) {

    /** The launch link waiting to be opened; null once it was handed to the main screen. */
    var deepLinkUrl: String? = null

    /** CaseToRecordFirstEverAppSession: marks the account as having had its first session. */
    private val caseToRecordFirstSession: UseCaseRunner = UseCaseHandler(
        AppContainer.component.loggerProvider.get() as Logger,
        AppContainer.component.repositoryProvider.get() as Repository,
        23
    )

    /**
     * Called on every fresh launch; on the first launch of the install the first-ever app session
     * is recorded. Other launches record nothing.
     */
    suspend fun onAppLaunch(firstLaunch: Boolean) {
        UseCaseRunner.execute(caseToRecordFirstSession, firstLaunch)
    }

    /**
     * The start work of a fresh launch (SplashActivity runs it in its own scope, not viewModelScope):
     * the experimentation starts loading; a signed-in user's subscription is refreshed from the server, as the old splash did. A failure
     * is logged and the launch goes on with the stored account state.
     */
    suspend fun runStartupTasks() {
        // The server's gates and experiments load in the background; reads take their defaults until then.
        GlobalContext.get().get<AtlasExperimentation>().initAsync()
        val repository = AppContainer.component.repositoryProvider.get() as Repository
        if (!repository.isLoggedIn()) return
        try {
            repository.refreshSubscription()
        } catch (e: Exception) {
            Logger.logErrorReport(e, "SplashViewModel", "Startup subscription refresh failed")
        }
    }

    /** Opens the main screen with the launch extras (push payload, selected tab ...). */
    fun startMainActivity(extras: Bundle?) {
        val intent = Intent(getApplication<Application>(), MainMenuActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (extras != null) {
            intent.putExtras(extras)
        }
        getApplication<Application>().startActivity(intent)
    }

    /**
     * Hands the link to the main screen as a VIEW intent with the launch extras, and the document
     * the link names (UrlUtils) as its "document" extra, which the main screen opens from the web
     * once created; a link that names none opens the main screen alone. The link is cleared
     * first, so a later resume does not open it again.
     */
    fun openDeepLink(url: String, extras: Bundle?) {
        deepLinkUrl = null
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url), getApplication<Application>(), MainMenuActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (extras != null) {
            intent.putExtras(extras)
        }
        intent.putExtra("document", UrlUtils.toDocument(intent.data))
        getApplication<Application>().startActivity(intent)
    }
}
