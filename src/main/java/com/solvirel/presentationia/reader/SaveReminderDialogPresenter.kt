/*
 * Shows a dialog offering to add a document to the library. showAlert reads a numeric "doc_id"
 * from options, looks up the document's type through caseToGetDocumentType, and stores that type
 * and a title built from it. getSubtitle later reads the stored type to choose between reading and
 * listening wording. Both the positive click and the dismiss launch
 * caseToSaveReminder.handleRequest with the stored docId.
 */
package com.solvirel.presentationia.reader

import android.content.res.Resources
import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.CaseToGetDocumentType
import unnamed.CaseToSaveReminder
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.DocumentType
import unnamed.DocumentTypeNames
import unnamed.ResourceUtils
import unnamed.ResultSuccess
import unnamed.executeCase

class SaveReminderDialogPresenter(contextProvider: ContextProvider) :
    SolvirelDialogPresenter.Default(
        contextProvider
    ) {
    /**
     * Stays -1 until showAlert parses a numeric "doc_id", so onPositiveClick and onDismiss send -1 if that
     * parse never succeeded.
     */
    private var docId = -1
    /**
     * Stays null when the type lookup fails or never runs, and getSubtitle then falls back to the
     * reading subtitle.
     */
    private var contentType: DocumentType? = null
    private val resources: Resources = ResourceUtils.resourcesOf(AppContainer.component.context)

    private var title: String? = null
    /**
     * Both labels are read once, at construction, so they are null if no activity is available at
     * that moment.
     */
    private val addToLibraryLabel: String? = contextProvider.activity?.getString(R.string.add_to_library)
    private val noThanksLabel: String? = contextProvider.activity?.getString(R.string.no_thanks)

    init {
        // Set in init so the tracker is assigned as soon as the presenter is built.
        dialogTracker = AppContainer.component.dialogTracker()
    }

    private val caseToSaveReminder: CaseToSaveReminder =
        CaseToSaveReminder(
            AppContainer.component.dataGatewayProvider.get(),
            AppContainer.component.libraryRepositoryProvider.get(),
            AppContainer.component.analyticsProvider.get(),
            AppContainer.component.documentsRepository(),
            AppContainer.component.userSettingsRepository(),
            AppContainer.component.eventTracker(),
            AppContainer.component.loggerProvider.get()
        )
    private val caseToGetDocumentType: CaseToGetDocumentType =
        CaseToGetDocumentType(
            AppContainer.component.dataGatewayProvider.get(),
            AppContainer.component.loggerProvider.get(),
            5
        )

    override fun isContentMissing(): Boolean = false

    override fun getTitle(): String? {
        return title
    }

    override fun getMessage(): String? {
        // The message slot carries the add-to-library label rather than a descriptive text.
        return addToLibraryLabel
    }

    override fun getSubtitle(): String? {
        // Only the two podcast types count as listening. Every other type, and a null contentType,
        // selects the reading subtitle.
        val isReading = when (contentType) {
            DocumentType.PODCAST,
            DocumentType.PODCAST_EPISODE -> false
            else -> true
        }

        return contextProvider.activity?.let { activity ->
            if (isReading) {
                activity.getString(R.string.save_exit_modal_subtitle_reading)
            } else {
                activity.getString(R.string.save_exit_modal_subtitle_listening)
            }
        }
    }

    override fun getNegativeText(): String? {
        return noThanksLabel
    }

    override suspend fun showAlert(): Boolean {
        // A missing or non-numeric "doc_id" makes the whole chain null, so the method returns
        // false. For example, "42" sets docId to 42 and the result is true.
        return options?.get("doc_id")?.toString()?.toIntOrNull()?.let { docId ->
            this.docId = docId
            when (val result = executeCase(caseToGetDocumentType, docId)) {
                is ResultSuccess -> {
                    contentType = result.content
                    title = contextProvider.activity?.getString(
                        R.string.save_exit_modal_title,
                        DocumentTypeNames.displayName(result.content, resources)
                    )
                }
                else -> Unit
            }
            // Returns true even when the type lookup did not succeed, so the dialog can show with
            // a null title and the default subtitle.
            true
        } ?: false
    }

    override fun onPositiveClick() {
        // Each click creates a fresh scope that nothing here cancels, so the request runs on IO
        // regardless of the dialog's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            caseToSaveReminder.handleRequest(docId)
        }
    }

    override fun onDismiss() {
        // Dismissing sends the same request as the positive click, using the same docId.
        CoroutineScope(Dispatchers.IO).launch {
            caseToSaveReminder.handleRequest(docId)
        }
    }
}
