/*
 * Presents the warning about using cellular data for audio, with a fixed title, message and button
 * texts read from string resources. Each button click launches a coroutine on the inherited scope
 * that calls the audio dialog use case, with true for the positive choice and false for the
 * negative one. Only the negative path closes the dialog first.
 */
package com.solvirel.presentationia.dialogs.audio

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.AudioDialogUseCase
import unnamed.CallToActionType
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.ResourceUtils

internal class AudioCellDataWarningDialogPresenter constructor(contextProvider: ContextProvider) : SolvirelDialogPresenter.ComposeComponent(contextProvider) {

    /**
     * Declared before the property initializers, so the dialog controller is assigned before the
     * use case and resources are built.
     */
    init {
        dialogController = AppContainer.component.provideDialogController()
    }

    private val eventLogger = AppContainer.component.provideEventLogger()
    private val cellDataManager = AudioDialogUseCase(AppContainer.component.provideAudioRepository(), AppContainer.component.audioStateProvider.get(), AppContainer.component.dispatchersProvider.get())
    private val resources = ResourceUtils.getResources(AppContainer.component.context)
    override val dialogKey = "CELL_DATA_WARNING"

    override fun getPositiveButtonText(): String = resources.getString(R.string.book_audio_cell_ok)
    override fun getMessage(): String = resources.getString(R.string.book_audio_cell_message)
    override fun getNegativeButtonText(): String = resources.getString(R.string.Cancel)
    override fun getTitle(): String = resources.getString(R.string.book_audio_cell_title)

    /**
     * Unlike the negative handler, this one does not dismiss the dialog itself.
     */
    override fun onPositiveClick() {
        scope.launch {
            cellDataManager(true)
        }
    }

    override fun onNegativeClick() {
        eventDialog?.dismiss()
        scope.launch {
            cellDataManager(false)
        }
    }

    override fun isDismissible(): Boolean {
        return false
    }

    override fun getButtonStyle(): CallToActionType {
        return CallToActionType.CTA
    }
}
