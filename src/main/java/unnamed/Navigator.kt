package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

import com.solvirel.domain.entities.NavigationDestinations

/**
 * Opens app destinations on behalf of use cases. The destination is resolved against the
 * navigation graph of the activity in front (see [NavigationGraphProvider]); the result is true
 * only when some screen, dialog or message was actually shown for it.
 */
interface Navigator {
    suspend fun navigate(destination: NavigationDestinations): Boolean

    /** Each destination asked of this navigator, as it is asked (the mini player's visibility follows them). */
    val events: Flow<NavigationDestinations>

    /**
     * The destination last asked of this navigator: null until one is asked, then each one as it is
     * asked (the audio player's state case reads it).
     */
    val currentDestination: Flow<NavigationDestinations?>
        get() = events.map<NavigationDestinations, NavigationDestinations?> { it }.onStart { emit(null) }

    /** The same as [navigate], under the name some use cases call. */
    suspend fun navigateTo(destination: NavigationDestinations): Boolean = navigate(destination)

    /**
     * Shows a message, spinner or error dialog; the same as [navigate], under the name the use
     * cases that report errors call (they held the navigator as ErrorDialogSink).
     */
    suspend fun send(destination: NavigationDestinations): Boolean = navigate(destination)
}
