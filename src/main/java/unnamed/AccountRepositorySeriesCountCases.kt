package unnamed

/*
 * Members the series count case (BuildInfoUseCase case 1, CaseToGetSeriesCount) calls on the data
 * gateway that AccountRepository does not hold, written over DocumentRepository (beside
 * AccountRepositoryLoaderCases.kt).
 */

/**
 * How many documents series [seriesId] holds: the document count of the series document's series
 * collection, as DocumentRepository loads it (cached, else from the server); 0 when it has no
 * series collection or no stored copy. A series the server no longer has throws
 * [DocumentLoadException].
 */
suspend fun AccountRepository.countItems(seriesId: Int): Int {
    val series = (AppContainer.component.documentRepositoryProvider.get() as DocumentRepository).loadDocument(seriesId)
    return series?.seriesCollection?.documentCount ?: 0
}
