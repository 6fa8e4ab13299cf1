package unnamed

import com.solvirel.app.reader0.R
import com.solvirel.navigationia.transformer.IntentNavDestination
import kotlin.reflect.KClass

/**
 * Navigation graph of the EPUB reader activity: the destinations [navigator] (EpubNavigationAction)
 * opens, in the activity's fragmentContainer; the reader shows no follow tooltips.
 */
class EpubNavGraph(private val navigator: EpubNavigatorImpl) : ContentIndex {

    private val destinations: Set<KClass<*>> = setOf(
        IntentNavDestination.PreviousPage::class,
        IntentNavDestination.NextPage::class,
        IntentNavDestination.PageBlock::class,
        IntentNavDestination.ReferencePage::class,
        IntentNavDestination.RestorePosition::class,
        IntentNavDestination.CharacterOffset::class,
        IntentNavDestination.Chapter::class,
        IntentNavDestination.BookPage::class,
        IntentNavDestination.DocumentImagePage::class,
        IntentNavDestination.AccountFlow::class,
        IntentNavDestination.HideQuickViewDrawer::class,
        IntentNavDestination.ContactUs::class,
        IntentNavDestination.Chatbot::class,
    )

    override fun getEntries(): Map<Any?, Any?> = emptyMap()

    override fun getKeys(): Set<Any?> = destinations

    /** The container view the reader's fragments go in (a view id, as in the other graphs). */
    override fun getSize(): Int = R.id.fragmentContainer

    override fun getSource(): IntentNavHandler = navigator
}
