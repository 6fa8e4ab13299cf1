/*
 * Backs the sleep timer dialog, whose content is a fragment named by a class string. On creation
 * it injects its dependencies and starts loading the stored timer duration into hours and minutes,
 * which it also publishes through a LiveData. It then resolves its texts and theme. The hosting
 * fragment feeds the chosen option, hours and minutes back through the setters. On cancel the
 * presenter saves a custom duration and hands the selection to the sleep timer bridge.
 */
package com.solvirel.presentationia.dialogs.armadillo

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import audio.SleepTimerBridge

import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter

import unnamed.AppContainer

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import model.TimerDuration

import res.R

import theme.ThemeManagerBridge

import timer.GetTimerDuration
import com.solvirel.presentationia.dialogs.armadillo.SaveTimerDuration

import tracking.SleepTimerAnalytics

import usecase.execute

/**
 * Presenter for the sleep timer dialog.
 */
class SleepTimerPresenter(contextProvider: SolvirelDialogPresenter.ContextProvider) : SolvirelDialogPresenter.CustomWithInnerFragment(contextProvider) {

    @Inject
    lateinit var sleepTimerBridge: SleepTimerBridge

    @Inject
    lateinit var themeManagerBridge: ThemeManagerBridge

    @Inject
    lateinit var getTimerDuration: GetTimerDuration

    @Inject
    lateinit var saveTimerDuration: SaveTimerDuration

    @Inject
    lateinit var sleepTimerAnalytics: SleepTimerAnalytics

    @Inject
    lateinit var application: Application

    private val titleText: String
    private val positiveText: String
    private val negativeText: String
    private val themeResId: String
    private var hours = 0
    private var minutes = 0
    /**
     * Stays -1 until setSelectedIndex is called.
     */
    private var selectedIndex = -1
    private val selectionLiveData = MutableLiveData<SleepSelection>()
    /**
     * Kept as a plain string, so it must match the full name of the fragment class.
     */
    private val fragmentClassName: String =
        "com.solvirel.app.audiobooks.armadillo.ArmadilloSleepTimerFragment"

    /**
     * Injection precedes everything that reads the injected fields, including the coroutine
     * launched next.
     */
    init {
        AppContainer.component.injectSleepTimerPresenter(this)
        // The stored duration arrives asynchronously, and only its first emission is taken. Until
        // it lands, hours and minutes stay 0. Values set earlier through setHours or setMinutes
        // are overwritten when it does.
        getScope().launch {
            val storedDuration = getTimerDuration.execute(Unit).first()
            hours = storedDuration.hours
            minutes = storedDuration.minutes
            // postValue may be called off the main thread; observers receive the value on the main
            // thread.
            selectionLiveData.postValue(
                SleepSelection(
                    hours = storedDuration.hours,
                    minutes = storedDuration.minutes
                )
            )
        }
        titleText = application.getString(R.string.sleep_timer_title)
        positiveText = application.getString(R.string.dialog_positive)
        negativeText = application.getString(R.string.dialog_negative)
        themeResId = themeManagerBridge.getDialogTheme()
    }

    /**
     * Builds a new empty Bundle on every call, so the fragment gets no arguments.
     */
    override fun getFragmentArgs(): Bundle = Bundle()

    override fun getFragmentClassName(): String = fragmentClassName

    /**
     * Sets the selected option index.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /** Returns the currently selected index. */
    fun getSelectedIndex(): Int = selectedIndex

    fun getSelectionLiveData(): MutableLiveData<SleepSelection> = selectionLiveData

    fun setHours(hours: Int) {
        this.hours = hours
    }

    fun getHours(): Int = hours

    fun setMinutes(minutes: Int) {
        this.minutes = minutes
    }

    fun getMinutes(): Int = minutes

    override fun getPositiveText(): String = positiveText

    override fun getNegativeText(): String = negativeText

    /**
     * Returns the theme value read from themeManagerBridge at creation.
     */
    override fun getDialogName(): String = themeResId

    override fun getTitle(): String = titleText

    /**
     * The save runs in a launched coroutine, so applySelection below does not wait for it.
     */
    override fun onCancel() {
        // The custom duration is stored only when the custom option is selected
        if (sleepTimerBridge.getCustomIndex() == selectedIndex) {
            getScope().launch {
                saveTimerDuration.execute(
                    TimerDuration(hours, minutes),
                )
            }
        }
        sleepTimerBridge.applySelection(
            selectedIndex,
            hours,
            minutes,
        )
    }

    /**
     * Value type carried by the LiveData; two selections are equal when their hours and minutes
     * match.
     */
    class SleepSelection(
        private val hours: Int,
        private val minutes: Int,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SleepSelection) return false

            if (hours != other.hours) return false
            if (minutes != other.minutes) return false
            return true
        }

        /**
         * An Int's hashCode is the value itself, so 1 hour 30 minutes gives 31 * 1 + 30 = 61.
         */
        override fun hashCode(): Int {
            var result = hours.hashCode()
            result = 31 * result + minutes.hashCode()
            return result
        }

        override fun toString(): String = "CustomSleepSelection(hours=$hours, minutes=$minutes)"

        fun getHours(): Int = hours

        fun getMinutes(): Int = minutes
    }
}
