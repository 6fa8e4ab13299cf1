/*
 * Offers a fixed list of playback speeds as a radio list and applies the one chosen. The init
 * block injects dependencies and resolves the title and button texts. The first selection comes
 * from the player's current speed, snapped to the nearest listed value. Choosing an option records
 * the change for analytics, stores it in preferences and sets it on the player.
 */
package com.solvirel.presentationia.dialogs.armadillo

import android.app.Application

import audio.AudioAnalyticsManager
import audio.AudioPrefsStore

import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter

import unnamed.AppContainer

import javax.inject.Inject

import player.AudioPlayer

import playerstate.PlaybackStatus
import playerstate.PlayerOptions
import playerstate.PlayerState

import res.R

/**
 * Presenter for the playback speed selection dialog.
 */
class PlaybackSpeedPresenter(contextProvider: SolvirelDialogPresenter.ContextProvider) : SolvirelDialogPresenter.RadioListPicker(contextProvider) {

    @Inject
    lateinit var audioPrefsStore: AudioPrefsStore

    @Inject
    lateinit var audioAnalyticsManager: AudioAnalyticsManager

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var armadilloPlayer: AudioPlayer

    private val titleText: String
    private val positiveText: String
    private val negativeText: String

    /**
     * Injection has to come first, since the string lookups below read application and reading a
     * lateinit property before it is injected throws.
     */
    init {
        AppContainer.component.injectPlaybackSpeedPresenter(this)
        titleText = application.getString(R.string.playback_speed_title)
        positiveText = application.getString(R.string.dialog_positive)
        negativeText = application.getString(R.string.dialog_negative)
    }

    /**
     * Initializers run in textual order, so this runs after the init block has injected
     * armadilloPlayer. An exact match gives its index; any other speed gives the nearest option,
     * for example 1.0f gives 1 and 1.3f gives 2 (1.2f).
     */
    private var selectedIndex = findNearestSpeedIndex()

    /**
     * SPEEDS must stay sorted ascending for binarySearch. A speed below 0.8f gives insertion 0 and
     * index 0. A speed above 3.0f gives insertion 8 and index 7. A speed exactly halfway between
     * two neighbours picks the lower one.
     */
    private fun findNearestSpeedIndex(): Int {
        val speed = getCurrentSpeed()
        val found = SPEEDS.binarySearch(speed)
        if (found >= 0) return found
        val insertion = -found - 1
        return when {
            insertion == 0 -> 0
            insertion >= SPEEDS.size -> SPEEDS.size - 1
            speed - SPEEDS[insertion - 1] <= SPEEDS[insertion] - speed -> insertion - 1
            else -> insertion
        }
    }

    /**
     * Falls back to 1.0f when the player state carries no playback details.
     */
    private fun getCurrentSpeed(): Float =
        armadilloPlayer.stateUpdates()
            .E(PlayerState(null, emptyList(), PlaybackStatus.Idle.DEFAULT, PlayerOptions(), null))
            .c()
            .playbackDetails?.speed ?: 1.0f

    override fun getSelectedIndex(): Int = selectedIndex

    /**
     * Labels follow the order of SPEEDS, so a label's position is the index that onOptionSelected
     * receives.
     */
    override fun getOptionLabels(): List<String> = SPEEDS.map { speed ->
        requireNotNull(application.getString(R.string.playback_speed_option, speed))
    }

    /**
     * The old speed is read before setPlaybackSpeed so that analytics gets the previous value. An
     * index outside 0..7 throws.
     */
    override fun onOptionSelected(index: Int) {
        val newSpeed = SPEEDS[index]
        val oldSpeed = getCurrentSpeed()
        audioAnalyticsManager.trackSpeedChange(oldSpeed, newSpeed)
        audioPrefsStore.savePlaybackSpeed(newSpeed)
        armadilloPlayer.setPlaybackSpeed(newSpeed)
    }

    override fun getPositiveText(): String = positiveText

    override fun getNegativeText(): String = negativeText

    override fun getTitle(): String = titleText

    companion object {
        private val SPEEDS = floatArrayOf(0.8f, 1.0f, 1.2f, 1.5f, 1.8f, 2.0f, 2.5f, 3.0f)
    }
}
