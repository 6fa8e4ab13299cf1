/*
 * Loads a book page fragment's document state in one of five ways, chosen by the variant number.
 * Three of the routines read the stored document on the fragment's database dispatcher, then copy
 * its library flag and progress into the fragment's document and push it to the content adapter.
 * Two of those also reconfigure the read button and restart the view model's session job. The
 * other two routines instead follow the promo loading state to redraw the page header.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.solvirel.app.bookpage.BookPageFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookPageLoader(private val fragment: BookPageFragment, private val variant: Int) {

    /**
     * Variants 0 to 3 each pick a routine; any other value, negatives included, runs loadProgress.
     */
    suspend fun load() {
        when (variant) {
            0 -> loadDocumentAndRefresh()
            1 -> observeDocument()
            2 -> observeDocumentOnLifecycle()
            3 -> loadSeriesAndRating()
            else -> loadProgress()
        }
    }

    private suspend fun loadDocumentAndRefresh() {
        val dbDispatcher = fragment.dbDispatcher

        val doc =
            withContext(dbDispatcher) {
                ObjectBoxHelper.get()?.read(StoredDocument::class.java, fragment.getDocument().id)
            }
        // The fragment may have been detached while the read ran off the main path, so its views
        // are left alone in that case.
        if (!fragment.isAdded) return

        if (doc != null) {
            fragment.getDocument().setInLibrary(doc.isHidden)
            // Stored progress replaces the in-memory value only for logged-out users.
            if (!UserManager2.instance.isLoggedIn) {
                fragment.getDocument().progress = doc.progress
            }
        } else {
            fragment.getDocument().setInLibrary(false)
        }
        fragment.contentAdapter?.setDocument(fragment.getDocument())
        fragment.configureReadButton(fragment.headerView)
        // Restart the view model's session document job
        val viewModel = fragment.viewModel
        // Cancelling first keeps the old update job from running alongside the new one.
        viewModel.sessionDocumentJob.cancel(null)
        viewModel.sessionDocumentJob = viewModel.viewModelScope.launch { viewModel.updateSessionDocument() }
    }

    private suspend fun observeDocument() {
        // This collect suspends until cancelled; distinctUntilChanged means loading states true,
        // true, false redraw the header only twice.
        fragment.promoLazy.value.uiState
            .map { it.isLoading }
            .distinctUntilChanged()
            .collect { newLoadingState ->
                fragment.loadUpdateHeader(fragment.view, newLoadingState)
            }
    }

    private suspend fun observeDocumentOnLifecycle() {
        fragment.repeatWithViewLifecycle { observeDocument() }
    }

    private suspend fun loadSeriesAndRating() {
        if (Connectivity.isOnline()) {
            fragment.refreshSeriesCollection(fragment)
        }

        val dbDispatcher = fragment.dbDispatcher
        val result =
            withContext(dbDispatcher) {
                ObjectBoxHelper.get()?.read(StoredDocument::class.java, fragment.getDocument().id)
                    ?.let { DocumentLoadResult(it.document, it.isHidden, it.progress) }
            } ?: return
        if (!fragment.isAdded || fragment.contentAdapter == null) return
        val savedDocument = result.document ?: return
        // If the document is already loaded, the stored copy does not overwrite it.
        if (fragment.documentLoaded) return

        fragment.fullDocument = savedDocument
        // Both values must be nonzero: a rating of 4 with a count of 0 leaves the document's
        // rating untouched.
        val hadRatingStats = fragment.currentUserRating != 0 && fragment.ratingsCount != 0
        if (hadRatingStats) {
            fragment.getDocument().rating?.setCurrentUserRating(fragment.currentUserRating)
            fragment.getDocument().rating?.ratingsCount = fragment.ratingsCount
        }
        fragment.getDocument().setInLibrary(result.inLibrary)
        if (!UserManager2.instance.isLoggedIn) {
            fragment.getDocument().progress = result.progress
        }
        fragment.contentAdapter?.setDocument(fragment.getDocument())
        fragment.configureReadButton(fragment.headerView)
        // Restart the view model's session document job
        val viewModel = fragment.viewModel
        viewModel.sessionDocumentJob.cancel(null)
        viewModel.sessionDocumentJob = viewModel.viewModelScope.launch { viewModel.updateSessionDocument() }
    }

    private suspend fun loadProgress() {
        val dbDispatcher = fragment.dbDispatcher

        val doc =
            withContext(dbDispatcher) {
                ObjectBoxHelper.get()?.read(StoredDocument::class.java, fragment.getDocument().id)
            }

        // Without an adapter, the document's progress is not updated either.
        val adapter = fragment.contentAdapter ?: return

        if (doc != null) {
            fragment.getDocument().progress = doc.progress
            adapter.setDocument(fragment.getDocument())
        }
    }
}
