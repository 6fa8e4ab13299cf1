/*
 * Confirmation dialog for removing a downloaded document, or for stopping one that is still
 * downloading. Before the dialog is shown, load() reads the first download state for the document
 * taken from the arguments, decides whether the dialog applies, and picks the confirm label to
 * match. Strings come from the application context, so they do not depend on an activity.
 * Confirming launches a presenter coroutine on the main dispatcher.
 */
package com.solvirel.presentationia.reader

import android.content.res.Resources

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ComposeComponent

import unnamed.AppContainer
import unnamed.CoroutineHelpers
import unnamed.CtaType
import unnamed.DataFlow
import unnamed.DialogContextProvider
import unnamed.DownloadAvailable
import unnamed.DownloadProgressRequest
import unnamed.DownloadRepository
import unnamed.DownloadState
import unnamed.DownloadState3
import unnamed.DownloadUnavailable
import unnamed.FlowOps
import unnamed.MainDispatchers
import unnamed.PresenterCoroutine
import unnamed.ResourceAccess
import unnamed.ResultDeferred
import unnamed.ScopeFactory
import unnamed.UseCase
import unnamed.UseCases

class RemoveDownloadConfirmationDialogPresenter(
    contextProvider: DialogContextProvider
) : ComposeComponent(contextProvider) {
    init {
        analytics = AppContainer.component.dialogAnalytics()
    }

    override val trackingKey = "REMOVE_DOWNLOAD_CONFIRMATION"

    private val viewDownloadProgress: UseCase = AppContainer.component.viewDownloadProgressCase()
    private val downloadRepository: DownloadRepository = AppContainer.component.downloadRepository()

    /**
     * Uses the application context, so every string below resolves even when no activity is
     * attached.
     */
    val resources: Resources = ResourceAccess.resourcesOf(AppContainer.component.appContext)

    private val titleText: String = resources.getString(R.string.remove_downloaded_title)
    override fun getTitle(): String? = titleText

    private val messageText: String = resources.getString(R.string.remove_downloaded_message)
    override fun getMessage(): String? = messageText

    /**
     * A starting label that load() replaces according to the download status.
     */
    override var ctaText: String = resources.getString(R.string.remove_downloaded_affirmative_text)

    private val cancelText: String = resources.getString(R.string.Cancel)
    override fun getNegativeButtonText(): String? = cancelText

    override val cancelable = true

    override val ctaType = CtaType.CTA

    override suspend fun load(): ResultDeferred {
        // Only the first emitted download state is used. Later updates do not change the label or
        // the result.
        val viewDownloadResult = UseCases.execute(viewDownloadProgress, DownloadProgressRequest(documentId)) as DataFlow
        val downloadProgress = FlowOps.first(viewDownloadResult) as DownloadState
        // An unavailable download completes false and leaves the label as it was set at
        // construction.
        return when (downloadProgress) {
            is DownloadUnavailable -> CoroutineHelpers.completed(false)
            is DownloadAvailable -> {
                val downloadTask = downloadProgress.status
                // QUEUED and IN_PROGRESS get the stop-downloading label, and any other status gets
                // the remove-download label. For example, a QUEUED download shows "stop
                // downloading".
                ctaText = if (downloadTask != DownloadState3.QUEUED && downloadTask != DownloadState3.IN_PROGRESS) {
                    resources.getString(R.string.book_page_action_remove_download)
                } else {
                    resources.getString(R.string.book_page_action_stop_downloading)
                }
                CoroutineHelpers.completed(true)
            }
        }
    }

    override fun onPositiveClick() {
        CoroutineHelpers.launch(
            ScopeFactory.create(MainDispatchers.main),
            null,
            null,
            PresenterCoroutine(this, null, 3),
            3
        )
    }

    /**
     * Read on every access. A missing bundle or a missing key gives 0.
     */
    override val documentId: Int
        get() = arguments?.getInt("doc_id") ?: 0
}
