/*
 * Handles intent-based navigation for the EPUB viewer. Each navigate call wraps the destination,
 * this handler and the activity in an EpubNavigationAction, runs it on the injected coroutine
 * context and returns its Boolean result.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.solvirel.external.epubviewer.EpubPageChangeSource
import com.solvirel.external.epubviewer.EpubViewerNavigator
import com.solvirel.navigationia.transformer.IntentNavDestination

import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

class EpubNavigatorImpl(
    val navigator: EpubViewerNavigator,
    val router: LauncherRegistry,
    val coroutineContext: CoroutineContext
) : IntentNavHandler {

    fun String.findSource(): EpubPageChangeSource =
        EpubPageChangeSource
            .values()
            .firstOrNull {
                // Matches the receiver exactly and case-sensitively against the enum constant
                // names; a string with no match, such as "foo", maps to UNKNOWN.
                it.name == this
            } ?: EpubPageChangeSource.UNKNOWN

    override suspend fun navigate(
        action: IntentNavDestination,
        activity: FragmentActivity
    ): Boolean {
        val navigation = EpubNavigationAction(
            action, this,
            activity
        )
        return withContext(coroutineContext) { navigation.navigate() }
    }
}
