package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reports the interests carousel's visible positions ([InterestsCarouselViewModel.items]) to its
 * page's view tracker. Built by InterestsCarouselViewModel.launchAction and InterestModuleCallback
 * kind 12 as a launch block (kind 0: [refreshInterestItems]); kind 1 runs [refreshLabeledItems].
 */
class CarouselPositionCollector(val carousel: InterestsCarouselViewModel) : suspend (CoroutineScope) -> Unit {
    private var kind: Int = 0

    /** The launch-block form the Java callers build; the continuation slot is their placeholder. */
    constructor(carousel: InterestsCarouselViewModel, completion: Continuation<*>?, kind: Int) : this(carousel) {
        this.kind = kind
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) refreshInterestItems() else refreshLabeledItems()
    }

    suspend fun refreshInterestItems() {
        carousel.items.forEach {
            // Each item is a position among the InterestEntry entries only, not among all entries.
            // An out of range position is logged instead of thrown.
            val interest = carousel.carouselEntries
                .mapNotNull { (it as? Interest)?.interest }
                .getOrNull(it as Int)
            if (interest != null) {
                carousel.navigator.refreshItems(interest)
            } else {
                carousel.userState.warn(
                    null,
                    "DocumentCarouselModuleViewModel",
                    "carousel position appears to be invalid: $it"
                )
            }
        }
    }

    suspend fun refreshLabeledItems() {
        carousel.items.forEach {
            // Here each item indexes all entries, and entries other than InterestEntry are
            // skipped.
            if (carousel.carouselEntries[it as Int] is Interest) {
                val item = carousel.carouselEntries[it] as Labeled
                carousel.navigator.refreshItems(item)
            }
        }
    }
}
