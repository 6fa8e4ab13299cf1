package navgraphs

import com.solvirel.navigationia.transformer.IntentNavDestination
import resources.R
import unnamed.ContentIndex
import unnamed.IntentNavHandler
import unnamed.NavigationDestinationLauncher
import kotlin.reflect.KClass

/**
 * Navigation graph of NotificationCenterActivity: a notification opens a title's book page
 * (the one destination of the notification center, as in NotificationCenterGraph), handed to
 * [launcher]; the screen's fragments go in its fragment_container. No follow tooltips.
 */
class NotificationCenterNavGraph(private val launcher: NavigationDestinationLauncher) : ContentIndex {

    private val destinations: Set<KClass<*>> = setOf(IntentNavDestination.BookPage::class)

    override fun getEntries(): Map<Any?, Any?> = emptyMap()

    override fun getKeys(): Set<Any?> = destinations

    override fun getSize(): Int = R.id.fragment_container

    override fun getSource(): IntentNavHandler = launcher
}
