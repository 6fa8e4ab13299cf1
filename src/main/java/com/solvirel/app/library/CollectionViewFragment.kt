/*
 * Shows one document collection as a list of discover modules: a hero item for the collection,
 * followed by document items or an empty-state item. fetchContent first asks the API for fresh
 * collection info, replaces the collection and then loads the first page of documents; if the
 * network fails it falls back to documents stored on the device. Loaded documents build up in
 * documentList, one list object shared with ListItemFactory and DocumentFetcher, and each load
 * ends in refreshLibrary rebuilding the adapter. Paging uses the page counter together with the
 * requestInFlight and allDocumentsLoaded flags. EventBus and NetworkState listeners are registered
 * in onCreate and removed in onDestroy, so collection events and connectivity changes reach the
 * list only while the fragment exists.
 */
package com.solvirel.app.library

import org.greenrobot.eventbus.EventBus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.UiThread
import androidx.fragment.app.viewModels
import com.solvirel.api.models.Document
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.util.SingleFragmentActivity
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityStarter
import unnamed.AnalyticsEventHub
import unnamed.ErrorReporter
import unnamed.ApiRequest2
import com.solvirel.api.ApiCallback
import com.solvirel.api.ApiClient
import com.solvirel.api.FailureInfo
import unnamed.ApiUtils
import unnamed.AppContainer
import unnamed.storeDocuments
import unnamed.DatabaseTask
import unnamed.CarouselData
import unnamed.ChangeType
import unnamed.CollectionEvent
import unnamed.CollectionResult
import unnamed.CollectionDataBridge
import unnamed.CollectionViewModel
import unnamed.CollectionAnalytics
import unnamed.ContentState2
import unnamed.DatabaseWorker
import unnamed.DialogBuilder
import unnamed.DiscoverResponse
import unnamed.DocFileRequest
import unnamed.DocumentFetcher
import unnamed.DocumentRequestBuilder
import unnamed.EmptyContext
import unnamed.GeneralUtils
import unnamed.LibrarySection
import unnamed.ListItemFactory
import unnamed.Logger
import unnamed.ModuleDiscoverer
import unnamed.NetworkListener
import unnamed.NetworkState
import com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource
import unnamed.ScrollPageTrigger
import unnamed.ScrollingTitleManager
import unnamed.StaticToaster
import unnamed.TaskCallback
import unnamed.TypedHolder3
import unnamed.UserManager2
import org.greenrobot.eventbus.Subscribe
import com.google.android.material.snackbar.Snackbar

class CollectionViewFragment : ModulesFragment() {
    lateinit var collectionDataBridge: CollectionDataBridge

    private var scrollingTitleManager: ScrollingTitleManager? = null

    /**
     * Comes from the launch arguments in onCreate and is later replaced by the fetchContent result
     * and by UPDATE events; request parameters, the hero module and the paging check all read the
     * current value.
     */
    lateinit var collection: CollectionLegacy

    /**
     * One-based page index sent with each document request; page 1 replaces documentList, later
     * pages append, and a failed load moves it back one page.
     */
    private var page = INITIAL_PAGE

    var requestInFlight = false

    /**
     * Becomes true once documentList holds at least collection.documentCount items; after that
     * fetchContent returns at once.
     */
    var allDocumentsLoaded = false

    /**
     * The same list instance is handed to ListItemFactory and DocumentFetcher, so it is only ever
     * changed in place with clear and addAll, never reassigned.
     */
    val documentList: MutableList<Document> = ArrayList()
    private val documentListPage = LibrarySection.USER_COLLECTION

    private val clientModulesFactory = ListItemFactory(documentListPage, documentList)

    private val documentFetcherCallback = DocumentFetcherCallback()

    /**
     * The cast works only because documentList was created as an ArrayList.
     */
    private val documentFetcher = DocumentFetcher(documentList as ArrayList<Document>, documentFetcherCallback)

    private lateinit var discoverModuleWithMetadataBuilder: ModuleDiscoverer

    /**
     * True when the collection's creator id equals the signed-in user's id; it selects which
     * options menu is inflated.
     */
    private var isCurrentUserCollection = false

    private val viewModel: CollectionViewModel by viewModels()

    companion object {

        @JvmStatic
        fun launch(collection: CollectionLegacy, from: Activity, referrerId: String?) {
            // The collection and referrer are the arguments onCreate reads; the fragment opens in a
            // SingleFragmentActivity with the global nav, as the search results open a collection.
            val bundle = Bundle()
            bundle.putParcelable("collection", collection)
            bundle.putString("referrer", referrerId)
            val args = Bundle()
            args.putString("fragmentClass", CollectionViewFragment::class.java.canonicalName)
            args.putAll(bundle)
            val intent = Intent(from, SingleFragmentActivity::class.java)
            if (!args.containsKey("ARG_SHOW_GLOBALNAV")) {
                args.putBoolean("ARG_SHOW_GLOBALNAV", true)
            }
            intent.putExtras(args)
            // A SolvirelActionBarActivity host launches through ActivityStarter; any other activity
            // starts the intent directly.
            if (from is SolvirelActionBarActivity) {
                ActivityStarter().start(from, intent)
            } else {
                from.startActivity(intent)
            }
        }

        private const val DOCUMENT_LIMIT = 10
        private const val TAG = "CollectionViewFragment"
        private const val INITIAL_PAGE = 1
    }

    /**
     * Any completed fetch rebuilds the whole module list; the fetched ids themselves are not used.
     */
    inner class DocumentFetcherCallback : DocumentFetcher.Callback {

        @UiThread
        override fun onDocumentsFetched(ids: IntArray) {
            refreshLibrary()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        collectionDataBridge = AppContainer.component.collectionDataBridgeProvider.get() as CollectionDataBridge
        setHasOptionsMenu(true)

        val bundle = requireArguments()
        // The "collection" argument must be present, as launch writes it, or the non-null
        // assertion throws.
        collection = bundle.getParcelable<Parcelable>("collection")!! as CollectionLegacy
        // Matches the referrer string against enum constant names, so "saved" becomes
        // BookPageSource.saved, while a missing or unknown name falls back to client_generated.
        referrer = bundle.getString("referrer")?.let { referrerString ->
            BookPageSource.values().find { referrerString == it.name }
        } ?: BookPageSource.client_generated

        isCurrentUserCollection = collection.creatorId == UserManager2.instance.userId

        // Logged only on first creation, not when the fragment is recreated from saved state;
        // fetchContent logs the event again after a successful refresh.
        if (savedInstanceState == null) {
            AnalyticsEventHub.logEventWithParams(
                "COLLECTION_VIEWED",
                CollectionAnalytics.collectionParams(collection)
            )
        }

        super.onCreate(savedInstanceState)

        // refreshLibrary uses this builder to turn raw carousel data into modules, tagged with the
        // MyLibrary title and the saved page source.
        discoverModuleWithMetadataBuilder = ModuleDiscoverer(
            EmptyContext(
                getString(R.string.MyLibrary), this, viewPool, BookPageSource.saved
            )
        )
        // Both registrations here are undone in onDestroy, so events and network changes stop
        // reaching a destroyed fragment.
        EventBus.getDefault().register(this)

        NetworkState.addListener(connectivityChangeListener)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)

        NetworkState.removeListener(connectivityChangeListener)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (isCurrentUserCollection) {
            inflater.inflate(R.menu.user_collection_menu, menu)
        } else {
            inflater.inflate(R.menu.collection_menu, menu)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 30 is the value the delete dialog stores under SHOULD_USE_ACTIVITY_RESULT;
        // with result 801 the collection is removed the same way an empty collection is removed
        // from the menu.
        if (requestCode == 30 && resultCode == 801) {
            TypedHolder3(context).removeCollection(collection)
            StaticToaster.showToastFromResource(R.string.deleted_list, 0)

            val actv = activity
            // Removal and toast happen even if the activity is already gone; only finish is
            // skipped.
            if (actv == null || GeneralUtils.isDestroyedOrFinishing(actv)) {
                return
            }

            activity?.finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.listSettings -> {
                val parentActivity = requireActivity()
                // Builds the same kind of SingleFragmentActivity intent as launch, but for
                // EditMyUserListFragment and with only the collection as argument.
                val bundle = Bundle().apply { this.putParcelable("collection", collection) }
                val args = Bundle()
                args.putString("fragmentClass", EditMyUserListFragment::class.java.canonicalName)
                args.putAll(bundle)
                val intent = Intent(parentActivity, SingleFragmentActivity::class.java)
                if (!args.containsKey("ARG_SHOW_GLOBALNAV")) {
                    args.putBoolean("ARG_SHOW_GLOBALNAV", true)
                }
                intent.putExtras(args)
                // SolvirelActionBarActivity hosts go through ActivityNavigator; any other activity
                // starts the intent directly.
                if (parentActivity is SolvirelActionBarActivity) {
                    ActivityStarter().start(parentActivity, intent)
                } else {
                    parentActivity.startActivity(intent)
                }
            }
            R.id.deleteList -> {
                // A collection with zero documents is deleted at once without confirmation;
                // otherwise a confirm dialog is shown, and only while the fragment is attached.
                if (collection.documentCount == 0) {
                    TypedHolder3(context).removeCollection(collection)
                    StaticToaster.showToastFromResource(R.string.deleted_list, 0)
                    val actv = activity
                    if (actv != null && !GeneralUtils.isDestroyedOrFinishing(actv)) {
                        activity?.finish()
                    }
                } else if (isAdded) {
                    DialogBuilder(24).apply {
                        setTitleId(R.string.delete_list)
                        setMessageId(R.string.delete_list_additional_note)
                        setPositiveMessageId(R.string.delete)
                        setNegativeMessageId(R.string.Cancel)

                        (this.args as Bundle).putInt("SHOULD_USE_ACTIVITY_RESULT", 30)
                        callbacks = this@CollectionViewFragment

                        show(parentFragmentManager, TAG)
                    }
                }
            }
            R.id.share -> {
                // Private collections get an explanatory dialog instead of an export, so nothing
                // is exported for them.
                if (collection.isPrivate()) {
                    DialogBuilder(24).apply {
                        setTitleId(R.string.share_private_list_title)
                        setMessageId(R.string.share_private_list_message)
                        showAllowingStateLoss(childFragmentManager, null)
                    }
                } else {
                    viewModel.startExport(collection.serverId, collection.creatorId)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only for the three handled items; all other ids go to the superclass.
        return true
    }

    override fun setupRecyclerView(root: View) {
        super.setupRecyclerView(root)

        // Reaching the end of the list loads the next page.
        // ScrollPageTrigger kind 0 is this screen's pager: it loads the next page unless every
        // document is loaded or a request is running.
        recyclerView.addOnScrollListener(ScrollPageTrigger(this, recyclerView, 0))
    }

    override fun fetchContent() {
        // Once every document is loaded, a repeated fetch does nothing, leaving the current list
        // and state untouched.
        if (allDocumentsLoaded) {
            return
        }
        contentStateView.state = ContentState2.LOADING

        val request = ApiRequest2(
            "collections/info", Array<CollectionResult>::class.java, false
        )
        // Asks for a single collection id, so exactly one result is expected back.
        request.addParam(intArrayOf(collection.serverId), "collection_ids")
        val fields = arrayOf(
            "trusted_source_user",
            "privacy_type",
            "type",
            "updated_at",
            "created_at"
        )
        request.addParam(fields, "extras")
        ApiClient.get(request).enqueue(TaskCallback({ results: Array<CollectionResult> ->
            if (results.size != 1) {
                contentStateView.state = ContentState2.GENERIC_ERROR
                handleCollectionFailure()
                return@TaskCallback
            }
            val result = results[0]
            if (result.collectionNotFound()) {
                contentStateView.state = ContentState2.GENERIC_ERROR
                handleCollectionFailure()
                return@TaskCallback
            }

            // A result without a collection returns silently, leaving the view in LOADING.
            val updatedCollection = result.collection ?: return@TaskCallback
            collection = updatedCollection

            AnalyticsEventHub.logEventWithParams(
                "COLLECTION_VIEWED",
                CollectionAnalytics.collectionParams(collection)
            )

            // Documents are requested before the title manager is created, and that happens
            // whether or not the fragment is still attached.
            loadDocumentsFromApi()
            if (isAdded) {
                // requireActivity would throw when detached, hence the isAdded check; the cast
                // assumes the host is a SolvirelActionBarActivity.
                val actv = requireActivity() as SolvirelActionBarActivity
                val title = collection.title
                scrollingTitleManager = ScrollingTitleManager(title, actv).apply {
                    collection = updatedCollection
                    bindRecyclerView(recyclerView)
                }
            }
        }, {
            // On a network error the connection-error state is shown first, then any locally
            // stored documents are loaded over it.
            contentStateView.state = ContentState2.CONNECTION_ERROR
            loadDocumentsFromDb()
        }))
    }

    private fun handleCollectionFailure() {
        StaticToaster.showToastFromResource(R.string.list_not_found, 0)
        requireActivity().onBackPressed()
    }

    // Loads the current page of the collection's documents from the API and refreshes the library modules
    fun loadDocumentsFromApi() {
        // Prevents overlapping page requests; the flag is cleared in onSuccess, and in onFailure
        // while the fragment still has an activity.
        if (requestInFlight) {
            return
        }
        requestInFlight = true
        val callback = object : ApiCallback<Any>() {
            override fun onSuccess(response: Any) {
                val documents = response as Array<Document>
                contentStateView.state = ContentState2.OK_HIDDEN
                // With DOCUMENT_LIMIT 10, page 1 leaves 10 documents and page 2 appends up to 10
                // more for 20; page 1 clears first so a reload does not duplicate entries.
                if (page == 1) {
                    documentList.clear()
                    documentList.addAll(documents.asList())
                } else {
                    documentList.addAll(documents.asList())
                }
                clientModulesFactory.setDocuments(documentList)

                if (isAdded) {
                    refreshLibrary()
                    documentFetcher.fetch()

                    // Documents are stored for the current user only when the list is non-empty
                    // and the fragment is attached.
                    if (documentList.isNotEmpty()) {
                        AppContainer.storeDocuments(1, UserManager2.getCurrentUserId(), documentList.toTypedArray())
                    }
                }
                // For documentCount 23, pages 1 to 3 leave 10, 20 and 23 documents, so the flag
                // turns true after the third page; a count of 0 sets it on the first success.
                allDocumentsLoaded = documentList.size >= collection.documentCount

                requestInFlight = false
            }

            override fun onFailure(failureInfo: FailureInfo) {
                if (activity != null) {
                    Logger.logError(TAG, "Nothing returned from API")
                    // If page 3 fails the counter returns to 2, so the next loadMoreDocuments asks
                    // for page 3 again; page 1 is never decremented.
                    if (page > INITIAL_PAGE) {
                        page--
                    }
                    requestInFlight = false
                }
            }
        }
        val params = DocumentRequestBuilder.collectionPage(collection.serverId, DOCUMENT_LIMIT, page).apply {
            val fields = arrayOf("progress", "full_description")
            addParam(fields, "extras")
        }
        ApiClient.get(params).enqueue(callback)
    }

    // Loads the collection's documents from the local database when the API can't be reached
    private fun loadDocumentsFromDb() {
        DatabaseWorker.postTask(object : DatabaseTask {
            override fun doInBackground(): Any? {
                // Runs on the DatabaseWorker's background task; returning null, on a failed load
                // or with no activity, makes onPostExecute stop early.
                val docResult = TypedHolder3.loadCollectionDocuments(context, collection.serverId)

                if (docResult.isSuccess) {
                    val documents = ArrayList<Document>()
                    if (!docResult.data.isNullOrEmpty()) {
                        documents.addAll(docResult.data.toList())
                    }
                    // Handed to onPostExecute only if the fragment still has an activity here.
                    if (activity != null) return documents
                }
                return null
            }

            override fun onPostExecute(result: Any?) {
                @Suppress("UNCHECKED_CAST")
                val documents = result as? List<Document> ?: return
                // The local documents replace the list outright; page and allDocumentsLoaded are
                // left unchanged.
                documentList.clear()
                documentList.addAll(documents)
                refreshLibrary()
            }
        })
    }

    fun loadMoreDocuments() {
        // The counter is raised before the request starts, and onFailure lowers it again if the
        // load fails.
        page++
        loadDocumentsFromApi()
    }

    @UiThread
    fun refreshLibrary() {
        // This local collection is a hero carousel that wraps the fragment's collection property,
        // which it shadows inside this method.
        val collection = CarouselData().apply {
            type = "client_hero_list"
            collections = arrayOf(this@CollectionViewFragment.collection)
        }

        // An empty document list yields a single empty-state module; otherwise every factory item
        // is tagged with the current collection.
        val clientModules = if (clientModulesFactory.documents.isEmpty()) {
            listOf(CarouselData().apply { type = "client_collection_empty_state" })
        } else {
            clientModulesFactory.buildItems(emptyList()).apply {
                forEach { data -> data.collections = arrayOf(this@CollectionViewFragment.collection) }
            }
        }

        // The hero module always comes first, followed by the client modules, in one response
        // whose module array the spread below asserts is non-null.
        val discoverResponse = DiscoverResponse(listOf(collection).plus(clientModules).toTypedArray(), null)
        adapter.setModules(
            discoverModuleWithMetadataBuilder.discoverModules(
                moduleHandlers, discoverResponse.compilationId, *discoverResponse.discoverModules!!
            ), null
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CollectionEvent) {
        // Events for any other collection id are ignored.
        if (event.collectionId == collection.serverId) {
            when (event.action) {
                ChangeType.UPDATE -> {
                    // An UPDATE reloads the collection in a database task; the list is replaced
                    // only when the reloaded collection carries documents, and modules rebuild
                    // only while attached.
                    DatabaseWorker.postTask(
                        DocFileRequest(
                            TypedHolder3(context),
                            collection.serverId,
                            { updatedCollection: CollectionLegacy? ->
                                if (updatedCollection != null) {
                                    collection = updatedCollection
                                    updatedCollection.documents?.toList()?.let { documents ->
                                        documentList.clear()
                                        documentList.addAll(documents)
                                    }
                                    if (isAdded) {
                                        refreshLibrary()
                                    }
                                }
                            })
                    )
                }
                ChangeType.FAILED -> {
                    // A FAILED event shows a snackbar of duration 0, Snackbar.LENGTH_LONG, and
                    // reports the error, but only while a view exists.
                    view?.let { view ->
                        Snackbar.make(
                            view, view.resources.getText(R.string.error_unknown_cause), 0
                        ).show()

                        ErrorReporter.report(getString(R.string.error_unknown_cause))
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * A connectivity change only rebuilds the modules from the current list; it does not fetch
     * anything again.
     */
    private val connectivityChangeListener = NetworkListener { refreshLibrary() }
}
