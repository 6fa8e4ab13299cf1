package unnamed

import kotlinx.coroutines.flow.flowOf

internal class CaseToViewContentImpl(
    private val repository: Repository,
    private val mapper: MultiCallbackHolder,
    logger: Logger,
    private val caseId: Int
) : BaseCase(logger) {

    /**
     * caseId picks the loader: 0 loads editorial modules, 1 loads publication issues, and any
     * other value loads the user document list. The input must match that loader's expected type,
     * or the cast throws ClassCastException.
     */
    override suspend fun process(input: Any): Any {
        return when (caseId) {
            0 -> loadEditorialModules(input as DocumentGroup)
            1 -> loadPublicationIssues((input as Number).toInt())
            else -> loadUserDocumentList(input as FeedSection)
        }
    }

    override val tag: String
        get() = when (caseId) {
            1 -> "CaseToViewPublicationIssuesImpl"
            2 -> "CaseToViewUserDocumentList"
            else -> "CaseToViewEditorialListModules"
        }

    private suspend fun loadUserDocumentList(feedSection: FeedSection): ResultSource {
        val result = try {
            // An UNKNOWN kind is rejected before any repository call. The catch below turns that
            // exception into a failure result.
            if (feedSection.kind == ModuleType.UNKNOWN) throw IllegalArgumentException("invalid content key")

            val content = repository.loadServerIds(feedSection.key, feedSection.kind, feedSection.itemLimit)
            CaseSuccess(CompilationResult(mapper.wrapAllItems(content), null))
        }
        catch (exception: Exception) {
            ApiStatus.failure(exception)
        }
        return flowOf(result)
    }

    private suspend fun loadPublicationIssues(docId: Int): ResultSource {
        val result = try {
            val content = repository.fetchDocument(docId)
            CaseSuccess(CompilationResult(mapper.collectLcdItems(content), null))
        }
        catch (exception: ApiException) {
            logger.error(exception, tag, "Error retrieving issue list")
            ErrorStatus.failure(exception.error)
        }
        return flowOf(result)
    }

    private suspend fun loadEditorialModules(docGroup: DocumentGroup): ResultSource {
        val result = try {
            val items = docGroup.docIds.map { repository.cachedFlow(it) }

            // The header module, built from the group title and description, always comes before
            // the mapped documents.
            CaseSuccess(CompilationResult(
                listOf(ModuleEntity(docGroup.title, docGroup.description)) + mapper.wrapAllItems(items),
                null
            ))
        }
        catch (exception: Exception) { ApiStatus.failure(exception) }
        return flowOf(result)
    }

}
