package unnamed

/**
 * The curated list screen's share case (ChipLoaderViewModel.shareCase, the first commit's
 * CuratedModulesViewModel.shareCase, built there as a 3-argument "DialogBuilder" over two providers
 * no case serves): shares the public list [collectionId] as CollectionViewModel.startExport does,
 * the app's lists path ("/lists/<id>") on the share links' base through the share sheet with the
 * list share texts (the user's own list's or another's). The answer is ShareResult, as shareCollectionFromCuratedCase reads it.
 */
class CollectionShareCase(
    private val repository: Repository,
    private val navigator: Navigator,
    private val logger: Logger,
) {
    suspend fun shareCollection(collectionId: Int, creatorId: Int): ShareResult {
        return try {
            val link = repository.shareBaseUrl() + "/lists/" + collectionId
            val whose = if (creatorId == UserManager2.instance.userId) "own" else "other"
            val extras = mapOf("scranalytics" to "SHARE_LIST", "collection_id" to collectionId.toString(), "creator_id" to creatorId.toString())
            val shared = navigator.navigate(
                com.solvirel.domain.entities.NavigationDestinations.Share(
                    repository.resolveString("copy_share_${whose}_collection_title"),
                    repository.resolveString("copy_share_${whose}_collection_text", link, repository.shareAppName),
                    repository.resolveString("copy_share_${whose}_collection_subject", repository.shareAppName),
                    null,
                    params = extras,
                )
            )
            if (shared) ShareResult.SUCCESS else ShareResult.FAILURE
        } catch (e: ApiException) {
            logger.warn(e, "CollectionShareCase", "Failed to share collection $collectionId")
            ShareResult.FAILURE
        }
    }
}

/**
 * The curated list's share menu item (CuratedModulesFragment): the first commit's
 * shareCollectionFromCuratedCase (ViewModelActionCoroutine.kt, left out) over ChipLoaderViewModel,
 * through its `shareCase`. A failure is only logged, with its `logger`.
 */
suspend fun ChipLoaderViewModel.shareCollection(collectionId: Int, creatorId: Int) {
    val result: ShareResult = shareCase.shareCollection(collectionId, creatorId)
    when (result) {
        ShareResult.FAILURE -> {
            val message: String = "Failed to share collection " + collectionId
            logger.warn(null, "CuratedModulesViewModel", message)
        }
        ShareResult.SUCCESS -> {
        }
    }
}
