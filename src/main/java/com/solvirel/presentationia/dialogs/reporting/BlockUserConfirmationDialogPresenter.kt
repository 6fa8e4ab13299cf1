package com.solvirel.presentationia.dialogs.reporting

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AnnotationBlockCoordinator
import unnamed.AppContainerHolder
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.DispatcherProvider

internal class BlockUserConfirmationDialogPresenter(
    contextProvider: ContextProvider,
) : SolvirelDialogPresenter.AlertDialog(contextProvider) {

    /**
     * Each text is resolved once, at construction; if no activity is attached, it stays null for
     * the life of the presenter.
     */
    private val titleText: String? = contextProvider.activity?.getString(R.string.user_review_report_and_block_dialog_title)
    private val bodyText: String? = contextProvider.activity?.getString(R.string.user_review_report_and_block_dialog_body)
    private val confirmButtonText: String? = contextProvider.activity?.getString(R.string.user_review_report_and_block_dialog_confirm_button)
    private val cancelButtonText: String? = contextProvider.activity?.getString(android.R.string.cancel)

    override fun getTitle(): String? = titleText
    override fun getMessage(): String? = bodyText
    override fun getPositiveButtonText(): String? = confirmButtonText
    override fun getNegativeButtonText(): String? = cancelButtonText

    val blockUserUseCase: AnnotationBlockCoordinator
    val ioDispatcher: DispatcherProvider

    init {
        val container = AppContainerHolder.container
        presenterSupport = container.presenterSupport()
        blockUserUseCase = container.annotationBlockCoordinator()
        ioDispatcher = container.dispatcherProvider.get()
    }

    /**
     * Returns as soon as the block is started; the block itself runs later in presenterScope, so
     * this does not wait for it to finish.
     */
    override fun onPositiveClick() {
        scope.launch {
            blockUserUseCase.block()
        }
    }
}
