/*
 * Shows one of three battery or power alerts for audio, chosen by the ALERT_TYPE argument.
 * getAlertType maps that argument to an AlertType, and the dialog key, title and message each
 * switch on the result. An unknown or missing type gives a null key and an empty title and
 * message. Both buttons launch a coroutine on the inherited scope that calls the audio dialog use
 * case, with true for change-settings and false for don't-ask-again.
 */
package com.solvirel.presentationia.dialogs.audio

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AlertType
import unnamed.AppContainer
import unnamed.AudioDialogUseCase
import unnamed.CallToActionType
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.ResourceUtils

internal class AudioSystemErrorDialogPresenter constructor(contextProvider: ContextProvider) : SolvirelDialogPresenter.ComposeComponent(contextProvider) {

    init {
        dialogController = AppContainer.component.provideDialogController()
    }

    private val eventLogger = AppContainer.component.provideEventLogger()
    private val cellDataManager = AudioDialogUseCase(AppContainer.component.provideAudioRepository(), AppContainer.component.audioStateProvider.get(), AppContainer.component.dispatchersProvider.get())
    private val resources = ResourceUtils.getResources(AppContainer.component.context)
    private val referrer : String = arguments?.getString("referrer") ?: ""
    private val startOffset : Int? = if (arguments?.containsKey("start_offset") == true) arguments?.getInt("start_offset") else null
    /**
     * Computed once at construction, so it reflects the arguments present at that moment. For
     * example, ALERT_TYPE "BATTERY_SAVER" gives the key "BATTERY_SAVER"; a type outside the three
     * listed, or no type at all, gives null.
     */
    override val dialogKey: String? = when (getAlertType()) {
        AlertType.BATTERY_SAVER -> "BATTERY_SAVER"
        AlertType.BATTERY_RESTRICTION -> "BATTERY_RESTRICTION"
        AlertType.DOZE_MODE -> "DOZE_MODE"
        else -> null
    }

    override fun getPositiveButtonText(): String {
        return resources.getString(R.string.book_audio_battery_change_settings)
    }

    override fun getMessage(): String {
        // Reads the alert type again on every call, unlike dialogKey, which keeps its
        // construction-time value.
        return when(getAlertType()) {
            AlertType.BATTERY_SAVER -> resources.getString(R.string.book_audio_battery_saver_message)
            AlertType.BATTERY_RESTRICTION -> resources.getString(R.string.book_audio_battery_restriction_message)
            AlertType.DOZE_MODE -> resources.getString(R.string.book_audio_doze_mode_message)
            else -> ""
        }
    }

    override fun getNegativeButtonText(): String {
        return resources.getString(R.string.dont_ask_again)
    }

    override fun getTitle(): String {
        return when(getAlertType()) {
            AlertType.BATTERY_SAVER -> resources.getString(R.string.book_audio_battery_saver_title)
            AlertType.BATTERY_RESTRICTION -> resources.getString(R.string.book_audio_battery_restriction_title)
            AlertType.DOZE_MODE -> resources.getString(R.string.book_audio_doze_mode_title)
            else -> ""
        }
    }

    override fun onPositiveClick() {

        scope.launch {
            cellDataManager(true)
        }
    }

    override fun onNegativeClick() {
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

    // Resolves the alert type by the enum name passed in the dialog arguments.
    fun getAlertType(): AlertType? {
        // A missing argument becomes an empty string, which matches no enum name, so the result is
        // null. Matching is exact and case-sensitive, so "doze_mode" also gives null.
        return (arguments?.getString("ALERT_TYPE") ?: "")
            .let { type ->
                AlertType.entries.firstOrNull { it.name == type }
            }
    }
}
