/*
 * Turns one input into a single-item flow of either a success module or a failure value, choosing
 * by caseId between three loaders. Case 0 builds editorial modules from a DocumentGroup, case 1
 * loads publication issues for a numeric id, and any other case loads a user document list.
 * getName gives a label that also depends on caseId, and loadPublicationIssues uses it as the log
 * tag.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class CaseToViewContentImpl(
    private val repository: Repository,
    private val mapper: MultiCallbackHolder,
    logger: Logger,
    private val caseId: Int
) : ViewLoaderBase(logger) {

    /**
     * The cast of input happens here, before any loader's try block, so an input of the wrong type
     * for the caseId throws ClassCastException to the caller instead of becoming a failure item.
     */
    override suspend fun invokeCase(input: Any?): Any? {
        return when (caseId) {
            0 -> loadEditorialModules(input as DocumentGroup)
            1 -> loadPublicationIssues((input as Number).toInt())
            else -> loadUserDocumentList(input as NavigationDestinations.UserDocumentList)
        }
    }

    override fun getName(): String =
        when (caseId) {
            1 -> "CaseToViewPublicationIssuesImpl"
            2 -> "CaseToViewUserDocumentList"
            else -> "CaseToViewEditorialListModules"
        }

    private suspend fun loadUserDocumentList(feedSection: NavigationDestinations.UserDocumentList): Flow<Any> {
        val result = try {
            // An UNKNOWN key is rejected by throwing, so the catch below turns it into a failure
            // item like any other error.
            if (feedSection.contentKey == DocumentFilter.UNKNOWN) throw IllegalArgumentException("invalid content key")

            // The first page of the users/documents API, as UserDocumentViewModel.loadNextPage asks
            // for the next ones (CoroutineTaskLambda case 1).
            @Suppress("UNCHECKED_CAST")
            val content = (CoroutineTaskLambda(1, target = feedSection.contentKey.value, number = feedSection.userId, itemId = 1).runCase() as Array<Any?>).toList()
            SuccessModule(CompilationResult(mapper.wrapAllItems(content), null))
        }
        catch (exception: Exception) {
            // Any Exception becomes a failure value, so the returned flow still emits exactly one
            // item.
            exception.asFailure()
        }
        return flowOf(result)
    }

    private suspend fun loadPublicationIssues(docId: Int): Flow<Any> {
        val result = try {
            val content = repository.fetchDocument(docId)
            SuccessModule(CompilationResult(mapper.collectLcdItems(content), null))
        }
        catch (exception: ApiException) {
            // Only ApiException is caught here. Any other exception escapes this method and is not
            // wrapped.
            logger.error(exception, getName(), "Error retrieving issue list")
            failureOf(exception.error)
        }
        return flowOf(result)
    }

    private suspend fun loadEditorialModules(docGroup: DocumentGroup): Flow<Any> {
        val result = try {
            // Makes one cached flow per docId, kept in docIds order. An empty docIds list yields
            // only the header module.
            val items = docGroup.docIds.map { repository.cachedFlow(it) }

            // The header built from the group title and description always comes first, followed
            // by the wrapped items.
            SuccessModule(CompilationResult(
                listOf(EditorialListHeaderModuleEntity(docGroup.title, docGroup.description)) + mapper.wrapAllItems(items),
                null
            ))
        }
        catch (exception: Exception) { exception.asFailure() }
        return flowOf(result)
    }

}
