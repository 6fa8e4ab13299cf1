/*
 * Offers a download of migrated audiobooks, either started at once or scheduled for later, and
 * reports which choice was made to analytics. The use cases and analytics are injected in init.
 * shouldShowDialog must run before either button handler: it reads the file size and document ids
 * from the dialog arguments, formats the body text and fills documentIds. onCancel starts an
 * offline download for each id, and onNeutralButtonClicked hands the whole list to the scheduling
 * use case.
 */
package com.solvirel.presentationia.migration

import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import unnamed.AppContainer
import downloads.CaseToDownloadOffline
import downloads.CaseToScheduleDownloads
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.DownloadSource
import resources.Strings
import tracking.Analytics
import usecase.execute

class AudiobookMigrationNotificationDialog(
    contextProvider: SolvirelDialogPresenter.ContextProvider
) : SolvirelDialogPresenter.Default(contextProvider) {

    /**
     * These lateinit fields are filled by the inject call in init, so they are set before any
     * handler can read them.
     */
    @Inject lateinit var caseToDownloadOffline: CaseToDownloadOffline
    @Inject lateinit var caseToScheduleDownloads: CaseToScheduleDownloads
    @Inject lateinit var analytics: Analytics

    /**
     * The labels are resolved once, at construction. If contextProvider has no activity at that
     * moment they stay null, and their getters return null.
     */
    private val positiveLabel: String? = contextProvider.activity?.getString(
        Strings.audiobook_migration_positive_button
    )
    private val negativeLabel: String? = contextProvider.activity?.getString(
        Strings.audiobook_migration_negative_button
    )
    private val titleText: String? = contextProvider.activity?.getString(
        Strings.audiobook_migration_title
    )
    /**
     * This is a var because shouldShowDialog overwrites it with the message formatted with the
     * file size. Until then it holds the unformatted string.
     */
    private var messageText: String? = contextProvider.activity?.getString(
        Strings.audiobook_migration_message
    )
    private var isCompleted: Boolean = false

    /**
     * Other classes can read the ids, but only shouldShowDialog assigns them.
     */
    var documentIds: List<Int> = emptyList()
        private set

    init {
        AppContainer.component.inject(this)
    }

    override fun onNeutralButtonClicked() {
        // The coroutine runs in a new main-thread scope that nothing here cancels. The analytics
        // event below is sent at once, without waiting for the scheduling to finish.
        CoroutineScope(Dispatchers.Main).launch {
            caseToScheduleDownloads.execute(
                CaseToScheduleDownloads.Input(documentIds)
            )
        }
        analytics.trackEvent("AUDIOBOOK_MIGRATION_ALERT_LATER_TAPPED")
    }

    override fun getPositiveText(): String? {
        return positiveLabel
    }

    override fun getBodyText(): String? {
        return messageText
    }

    override fun setBodyText(bodyText: String?) {
        messageText = bodyText
    }

    override fun getNegativeText(): String? {
        return negativeLabel
    }

    override fun getTitle(): String? {
        return titleText
    }

    override fun isCloseVisible(): Boolean {
        return isCompleted
    }

    /**
     * The result is always an already completed true. The real work is the side effects: the body
     * text and documentIds are prepared here before the dialog is shown.
     */
    override suspend fun shouldShowDialog(): Deferred<Boolean> {
        val fileSize =
            arguments?.getString("audiobook_migration_file_size")
        setBodyText(
            contextProvider.activity?.getString(
                Strings.audiobook_migration_message,
                fileSize
            )
        )
        // A missing argument leaves documentIds empty, so the download loops in onNeutralButtonClicked and
        // onCancel then do nothing.
        documentIds =
            arguments?.getIntArray("audiobook_migration_doc_ids")?.toList()
                ?: emptyList()

        return CompletableDeferred(true)
    }

    override fun onCancel() {
        analytics.trackEvent("AUDIOBOOK_MIGRATION_ALERT_NOW_TAPPED")
        // The event is tracked before the coroutine starts. Inside it, the ids are passed to the
        // download use case one at a time, in list order, each with the my_library source.
        CoroutineScope(Dispatchers.Main).launch {
            documentIds.forEach { documentId ->
                caseToDownloadOffline.execute(
                    CaseToDownloadOffline.Input.Document(
                        documentId,
                        DownloadSource.my_library
                    )
                )
            }
        }
    }
}
