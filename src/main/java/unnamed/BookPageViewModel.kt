package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvirel.api.models.Document
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of one book page, kept across configuration changes: the header's two CTAs, the outcome
 * of a purchase started from the page, the alternate-format preview and the audio sample.
 * BookPageFragment scopes it to itself; the header holder and the page actions read it there.
 */
class BookPageViewModel : ViewModel() {

    /** The header's primary and secondary call-to-action buttons. */
    val ctas = MutableLiveData<BookPageCtas>()

    /** Set when a purchase started from the page went through. */
    val purchaseSuccess = MutableLiveData<Any>()

    /** Set when a purchase started from the page failed. */
    val purchaseError = MutableLiveData<Any>()

    /** The latest alternate-format update; null while no preview is shown. */
    val alternateFormatUpdates = MutableStateFlow<Any?>(null)

    /**
     * The page's document (BookPageFragment sets it); its audiobook sample is the one played.
     * Each document set gives the header its CTA pair.
     */
    var document: Document? = null
        set(value) {
            field = value
            if (value != null) {
                ctas.value = ctasFor(value)
            }
        }

    /** True while the audiobook sample loads or plays. */
    val isLoadingState = MutableLiveData(false)

    /** The running audio sample; a new tap cancels it before starting the next one. */
    var playSampleJob: Job = Job().also { it.complete() }

    /** Opens the account upsell from the page's subscribe paths. */
    val caseToNavigateToAccountUpsell: AccountUpsellCase = AppContainer.component.caseToNavigateToAccountUpsell()

    /**
     * The header's CTA pair for [document]: an unavailable title leads to related titles; a
     * subscriber reads the title (a series' canonical page shows the series); anyone else is
     * offered the subscription, with the series, the audiobook sample or the reader beside it;
     * an uploaded title is read. The library and download actions are the page's own buttons.
     */
    private fun ctasFor(document: Document): BookPageCtas {
        val subscriber = UserManager2.instance.isPmp()
        return when {
            !document.isAvailable(subscriber) -> BookPageCtas(SeeRelatedTitlesCta, NoCta)
            subscriber && document.isCanonical -> BookPageCtas(SeeTitlesInSeriesCta, NoCta)
            subscriber || !document.isNonUgc -> BookPageCtas(ReadCta, NoCta)
            document.isCanonical -> BookPageCtas(SubscribeBookPageCta, SeeTitlesInSeriesCta)
            document.isAudioBook -> BookPageCtas(SubscribeBookPageCta, PlayAudiobookSampleCta)
            else -> BookPageCtas(SubscribeBookPageCta, ReadCta)
        }
    }

    /** Drops the preview state when the header leaves an edition preview. */
    fun clearAlternateFormat() {
        alternateFormatUpdates.value = null
    }
}
