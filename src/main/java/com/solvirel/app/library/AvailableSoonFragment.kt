/*
 * Shows throttled documents, whose ids arrive in the "documents" argument, as a carousel above the
 * modules from the audiobook distribution-channel endpoint. fetchContent replaces the base fetch
 * with a ResourceLoader2 task posted to DatabaseWorker, and the base fetch is reached only through
 * showDocuments. onModulesLoaded inserts the throttled carousel before handing the modules on, and
 * launchLibrary ends the host activity with a result.
 */
package com.solvirel.app.library

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.app.reader0.R
import unnamed.CarouselData
import unnamed.ClickDispatcher3
import unnamed.DatabaseWorker
import unnamed.DocumentRequestBuilder
import unnamed.LibraryContentType
import unnamed.ModuleHandlerFactory
import unnamed.ResolvedMatch
import unnamed.ResourceLoader2

class AvailableSoonFragment : ModulesFragment() {
    lateinit var throttledDocs: Array<Document>
    lateinit var documentIds: IntArray

    /**
     * The endpoint and page title are put into the arguments before super.onCreate runs, so they
     * are already present when the base class starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requireArguments().apply {
            putSerializable(
                "endpoint",
                DocumentRequestBuilder.withDistributionChannel("content_type", "audiobook")
            )
            putString(
                "page_title",
                getString(R.string.library_available_soon_activity_title)
            )
        }.let {
            // A missing "documents" list throws here at the !!.
            documentIds = it.getIntegerArrayList("documents")!!.toIntArray()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentStateView.setOnButtonClickListener(ClickDispatcher3(1, this))
    }

    override fun fetchContent() {
        DatabaseWorker.postTask(ResourceLoader2(this))
    }

    /**
     * Runs the endpoint fetch once the throttled documents are loaded; onModulesLoaded then puts
     * their carousel first.
     */
    fun showDocuments() = super.fetchContent()

    /**
     * A non-empty list is returned under ARG_APPLY_FILTERS, and an empty one gives RESULT_OK with
     * no data. Nothing happens once the fragment is detached, because activity is then null.
     */
    override fun launchLibrary(modulesBehaviors: ArrayList<LibraryContentType>) {
        @Suppress("UnsafeCallOnNullableType")
        activity?.run {
            if (modulesBehaviors.size > 0) {
                val data = Intent()

                val extras = Bundle()
                extras.putParcelableArrayList("ARG_APPLY_FILTERS", modulesBehaviors)
                data.putExtras(extras)

                setResult(Activity.RESULT_OK, data)
            } else {
                setResult(Activity.RESULT_OK)
            }

            finish()
        }
    }

    /**
     * throttledDocs is lateinit, so reading it before it is assigned throws. The carousel goes to
     * index 0 of a copy of the list, so it renders above every fetched module and the caller's
     * list stays unchanged.
     */
    override fun onModulesLoaded(modules: List<ResolvedMatch>) {
        val carousel = CarouselData().apply {
            type = "client_library_available_soon_carousel"
            documents = throttledDocs
            auxData = mapOf(
                "show_throttled" to false.toString(),
                "save_icon_confirm_unsave" to true.toString()
            )
        }
        val resolvedLibrarySavedMatch = ResolvedMatch.resolve(ModuleHandlerFactory.createHandlers(this, null), carousel)

        val allModules = ArrayList(modules)
        allModules.add(0, resolvedLibrarySavedMatch)

        super.onModulesLoaded(allModules)
    }
}
