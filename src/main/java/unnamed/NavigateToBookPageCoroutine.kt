/*
 * Runs a suspend block against the owner's current FeaturedDocumentModuleEntity, with switchCase
 * choosing the branch. Case 0 calls beforeOpen and then waits for navigation to that document's
 * book page. Any other value performs the document action. Each branch casts currentState again
 * and throws if the state is a different type.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NavigateToBookPageCoroutine(
    private val owner: LinkCoroutine,
    private val switchCase: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (switchCase) {
            0 -> {
                owner.documentActions.beforeOpen((owner.currentState() as FeaturedDocumentModuleEntity).document)
                val caseToNavigateToBookPage = owner.caseToNavigateToBookPage
                val docId = (owner.currentState() as FeaturedDocumentModuleEntity).document.id
                val referrer = ReferrerType.REFERRER_BOOKPAGE_VOLUMES
                // Navigation is requested with the literal source "search". Awaiting the result
                // keeps this coroutine running until navigation completes.
                val deferred = caseToNavigateToBookPage.navigate(docId, false, false, "search", null)
                deferred.await()
            }
            else -> {
                owner.documentActions.perform((owner.currentState() as FeaturedDocumentModuleEntity).document)
            }
        }
    }
}
