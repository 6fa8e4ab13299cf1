package unnamed

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.solvirel.domain.entities.NavigationDestinations

/**
 * The screen of one user's documents of one kind (UserDocumentListFragment): the arguments it is
 * opened with name the user ("user_id"), the kind ("content_key", a DocumentFilter value) and the
 * title. Pages of the users/documents API (CoroutineTaskLambda case 1) are added to the modules as
 * the list is scrolled (ScrollPageTrigger, UpdateResult kind 15).
 */
class UserDocumentViewModel(bundle: Bundle) : BaseScreen(bundle) {

    // As in the other module screens, the page-view host reports this screen's views.
    private val presenter = PageViewTracker2(this, bundle)

    /** The "content_key" argument: the kind of documents listed (DocumentFilter.value). */
    val contentKey: String = bundle.getString("content_key").orEmpty()

    /** The user whose documents are listed; 0 when the argument is absent. */
    val userId: Int = bundle.getInt("user_id")

    /** Maps a page of documents to the modules shown. */
    val mapper: MultiCallbackHolder

    /** The use case that loads the first page of the list (CaseToViewContentImpl's user-document-list case). */
    internal val caseToViewUserDocumentList: CaseToViewContentImpl

    /** The list's loading state; set by whoever starts a load. */
    val listState = MutableLiveData<UserDocumentListState>()

    /** The last page of the users/documents API that was requested (pages count from 1). */
    var page = 1

    init {
        val component = AppContainer.component
        logger = component.loggerProvider.get() as Logger
        moduleTypeFilter = component.createConnectivity()
        mapper = component.multiCallbackHolder()
        caseToViewUserDocumentList = CaseToViewContentImpl(component.repositoryProvider.get() as Repository, mapper, logger, 2)
        bundle.getString("title")?.let { title.value = it }
    }

    override val header: PageViewHost
        get() = presenter

    /** The first page is loaded by the user-document-list case with the list's arguments. */
    override fun getFollowState(): FollowState = FollowState(caseToViewUserDocumentList, listArguments())

    /**
     * The list's arguments, as the destination that opens this screen carries them: title, user
     * and kind of documents (a content key that names no DocumentFilter gives UNKNOWN, which the
     * case rejects as an invalid content key).
     */
    fun listArguments(): NavigationDestinations.UserDocumentList = NavigationDestinations.UserDocumentList(
        bundle.getString("title").orEmpty(),
        userId,
        DocumentFilter.values().firstOrNull { it.value == contentKey } ?: DocumentFilter.UNKNOWN,
    )

    fun updateState(state: UserDocumentListState) {
        listState.value = state
    }

    /**
     * Requests the page after the last one and appends its documents, as modules, to those shown.
     */
    suspend fun loadNextPage() {
        val next = page + 1
        @Suppress("UNCHECKED_CAST")
        val documents = CoroutineTaskLambda(1, target = contentKey, number = userId, itemId = next).runCase() as Array<Any?>
        page = next
        modules.value = modules.value.orEmpty() + mapper.wrapAllItems(documents.toList())
    }
}
