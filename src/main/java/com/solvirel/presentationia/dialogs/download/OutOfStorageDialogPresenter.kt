/*
 * Shows a non-cancelable storage-full dialog whose message names the blocked action and whose
 * call-to-action button calls openManageStorageSettings on a DownloadStorageHelper. The title and
 * button labels are resolved once at construction, while the message is rebuilt on each getMessage
 * call from the "action" argument.
 */
package com.solvirel.presentationia.dialogs.download

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainerHolder
import unnamed.CallToActionType
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.DownloadStorageHelper
import unnamed.StorageErrorType

class OutOfStorageDialogPresenter(
    contextProvider: ContextProvider
) : SolvirelDialogPresenter.ComposeComponent(contextProvider) {

    // region Config
    init {
        dispatchers = AppContainerHolder.appContainer.dispatchers()
    }

    private val downloadHelper: DownloadStorageHelper = DownloadStorageHelper(
        AppContainerHolder.appContainer.storageManagerProvider.get(),
        AppContainerHolder.appContainer.loggerProvider.get()
    )

    private val tag = "OUT_OF_STORAGE"

    override fun tag(): String = tag

    override fun getPositiveButtonText(): String? = ctaLabel

    override fun getMessage(): String? {
        // "action" is an index into StorageErrorType.values(); a missing key or null arguments
        // give 0, the first constant, and a value outside 0 until the enum size throws.
        val errorType = StorageErrorType.values()[arguments?.getInt("action", 0) ?: 0].stringRes
        val action = contextProvider.activity?.getString(errorType)
        return contextProvider.activity
            ?.getString(R.string.out_of_storage_dialog_message, action)
    }

    override fun getNegativeButtonText(): String? {
        return cancelLabel
    }

    private val title = contextProvider.activity?.getString(R.string.out_of_storage_dialog_title)

    private val ctaLabel = contextProvider.activity?.getString(R.string.out_of_storage_dialog_cta)

    private val cancelLabel = contextProvider.activity?.getString(R.string.Cancel)

    private val ctaType = CallToActionType.CTA

    override fun getButtonStyle(): CallToActionType = ctaType

    /**
     * Reported as not cancelable, leaving the two buttons as the way out.
     */
    override fun isCancelable(): Boolean = false

    // endregion

    override fun getTitle(): String? = title

    override fun onPositiveClick() {
        // Launched on the presenter's scope so the click handler returns at once.
        scope.launch {
            downloadHelper.openManageStorageSettings()
        }
    }
}
