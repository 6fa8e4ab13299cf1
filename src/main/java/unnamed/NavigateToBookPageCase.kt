package unnamed

import com.solvirel.domain.entities.NavigationDestinations.BookPage

/** CaseToNavigateToBookPage: opens a title's book page through the simple-destination case. */
class NavigateToBookPageCase(private val case: BaseUseCase) {
    suspend fun navigate(docId: Int, isDirectReading: Boolean, isFromReader: Boolean, referrer: String?, pageNumber: Int?) =
        case(BookPage(docId, isDirectReading, isFromReader, referrer ?: "", pageNumber ?: -1))
}
