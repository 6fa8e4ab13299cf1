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

    /** The page's document (BookPageFragment sets it); its audiobook sample is the one played. */
    var document: Document? = null

    /** True while the audiobook sample loads or plays. */
    val isLoadingState = MutableLiveData(false)

    /** The running audio sample; a new tap cancels it before starting the next one. */
    var playSampleJob: Job = Job().also { it.complete() }

    /** Opens the account upsell from the page's subscribe paths. */
    val caseToNavigateToAccountUpsell: AccountUpsellCase = AppContainer.component.caseToNavigateToAccountUpsell()

    /** Drops the preview state when the header leaves an edition preview. */
    fun clearAlternateFormat() {
        alternateFormatUpdates.value = null
    }
}
