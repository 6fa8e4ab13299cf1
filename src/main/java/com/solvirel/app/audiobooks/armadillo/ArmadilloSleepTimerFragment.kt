/*
 * Shows the sleep timer choices as a column of radio buttons, plus hour and minute spinners for a
 * custom time, and keeps them in step with the dialog's SleepTimerPresenter. onViewCreated first
 * hides options based on the fragment arguments and moves the "off" button under the last visible
 * one. It then themes and wires the buttons, builds the spinners, and checks one button chosen
 * from saved state or from the current SleepTimer state. Radio clicks and spinner changes both
 * write the selection to the presenter and go through checkOnly, so one button ends up checked. A
 * position in radioButtons() is used as a TimerOption ordinal throughout.
 */
package com.solvirel.app.audiobooks.armadillo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintSet
import audioplayer.TimerOption
import com.solvirel.presentationia.dialogs.armadillo.SleepTimerPresenter
import databinding.SleepTimerFragmentBinding
import unnamed.AppContainer
import resources.R
import theming.RadioButtonStyler
import theming.Theme2
import theming.ThemeManager
import theming.ThemeSpec
import theming.ThemeUtils
import unnamed.gone
import unnamed.show

class ArmadilloSleepTimerFragment : CustomDialogInnerFragment() {
    lateinit var sleepTimer: SleepTimer

    lateinit var themeManager: ThemeManager
    private lateinit var theme: Theme2

    /**
     * Holds the view binding only between onCreateView and onDestroyView; requireBinding() throws
     * a NullPointerException if it is called outside that window.
     */
    private var binding: SleepTimerFragmentBinding? = null

    companion object {
        private const val CHECKED_RADIO_BUTTON_POSITION = "checked_radio_button_position"
    }

    /**
     * Runs at construction, so it happens before any lifecycle callback reads sleepTimer or
     * themeManager.
     */
    init {
        AppContainer.component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SleepTimerFragmentBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saving the presenter's index lets onViewCreated restore the user's pending choice on
        // recreation instead of re-reading it from the timer state.
        outState.putInt(
            CHECKED_RADIO_BUTTON_POSITION,
            (getPresenter() as SleepTimerPresenter).getSelectedIndex()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDynamicRadioButtonProperties()

        // The theme must be resolved before setupRadioButtons and setupSpinners, because both read
        // it.
        theme = themeManager.resolve(ThemeSpec.Default.key()).current()
        val radioButtons = setupRadioButtons()
        // On the first load the spinners are moved to the presenter's custom time; after
        // recreation the positions they restored are kept (see syncSpinners).
        val isFirstLoad: Boolean = savedInstanceState == null
        setupSpinners(view, radioButtons, isFirstLoad)
        val checkedIndex = savedInstanceState?.getInt(CHECKED_RADIO_BUTTON_POSITION)
            ?: currentSleepTimerIndex()
        (getPresenter() as SleepTimerPresenter).setSelectedIndex(checkedIndex)
        // checkedIndex is a TimerOption ordinal used as a list position, so radioButtons() must
        // list the buttons in TimerOption order.
        checkOnly(radioButtons[checkedIndex], radioButtons)
    }

    private fun setupDynamicRadioButtonProperties() {
        // Stays null when the argument is absent, and in that case the end-of-chapter option is
        // not hidden for chapter count.
        val numberOfChapters = arguments?.takeIf { it.containsKey("number_of_chapters") }?.getInt("number_of_chapters")
        if (numberOfChapters != null && numberOfChapters <= 1) {
            requireBinding().sleepTimerEndOfChapter.gone()
        }
        val isPodcastEpisode =
            arguments?.getBoolean("is_podcast_episode", false) ?: false
        val isAutoplayEnabled =
            arguments?.getBoolean("autoplay_enabled", false) ?: false

        // Picks which end-of option is visible: podcast with autoplay shows only end-of-episode;
        // podcast without autoplay shows neither; anything else shows end-of-chapter unless there
        // are at most 1 chapters. Each branch anchors "off" under the last visible button.
        when {
            isPodcastEpisode && isAutoplayEnabled -> {
                requireBinding().sleepTimerEndOfEpisode.show()
                requireBinding().sleepTimerEndOfChapter.gone()
                applyLayoutConstraints(requireBinding().sleepTimerEndOfEpisode.id)
            }
            isPodcastEpisode && !isAutoplayEnabled -> {
                requireBinding().sleepTimerEndOfChapter.gone()
                requireBinding().sleepTimerEndOfEpisode.gone()
                requireBinding().sleepTimerCustom.id.let { customRadioButtonId ->
                    applyLayoutConstraints(customRadioButtonId)
                }
            }
            else -> {
                requireBinding().sleepTimerEndOfEpisode.gone()
                if (numberOfChapters != null && numberOfChapters <= 1) {
                    applyLayoutConstraints(requireBinding().sleepTimerCustom.id)
                } else {
                    requireBinding().sleepTimerEndOfChapter.show()
                    applyLayoutConstraints(requireBinding().sleepTimerEndOfChapter.id)
                }
            }
        }
    }

    // Places the "off" option directly below the given radio button.
    private fun applyLayoutConstraints(topRadioButtonId: Int) {
        // Copies the container's current constraints, swaps only the top anchor of the "off"
        // button, and writes the result back, so other constraints are left as they are.
        ConstraintSet().apply {
            clone(requireBinding().rootContainer)
            clear(requireBinding().sleepTimerOff.id, ConstraintSet.TOP)
            connect(
                requireBinding().sleepTimerOff.id,
                ConstraintSet.TOP,
                topRadioButtonId,
                ConstraintSet.BOTTOM
            )
            applyTo(requireBinding().rootContainer)
        }
    }

    private fun currentSleepTimerIndex(): Int {
        // Maps the live timer state to a button ordinal. For example, a Duration whose millis
        // equal THIRTY_MIN.millis gives THIRTY_MIN.ordinal, while a Duration matching no preset,
        // or any other state, falls back to OFF.
        return when (val state = sleepTimer.state().value) {
            is SleepTimer.State.Duration -> {
                val millis = state.millis
                when (millis) {
                    TimerOption.ONE_HR.millis -> TimerOption.ONE_HR.ordinal
                    TimerOption.FORTY_FIVE_MIN.millis -> TimerOption.FORTY_FIVE_MIN.ordinal
                    TimerOption.THIRTY_MIN.millis -> TimerOption.THIRTY_MIN.ordinal
                    TimerOption.FIFTEEN_MIN.millis -> TimerOption.FIFTEEN_MIN.ordinal
                    TimerOption.FIVE_MIN.millis -> TimerOption.FIVE_MIN.ordinal
                    else -> TimerOption.OFF.ordinal
                }
            }
            is SleepTimer.State.Custom -> TimerOption.CUSTOM.ordinal
            is SleepTimer.State.EndOfEpisode -> TimerOption.END_OF_EPISODE.ordinal
            is SleepTimer.State.EndOfChapter -> TimerOption.END_OF_CHAPTER.ordinal
            else -> TimerOption.OFF.ordinal
        }
    }

    private fun radioButtons(): List<RadioButton> = listOf(
        requireBinding().sleepTimerFiveMinutes,
        requireBinding().sleepTimerFifteenMinutes,
        requireBinding().sleepTimerThirtyMinutes,
        requireBinding().sleepTimerFortyFiveMinutes,
        requireBinding().sleepTimerOneHour,
        requireBinding().sleepTimerCustom,
        requireBinding().sleepTimerEndOfChapter,
        requireBinding().sleepTimerEndOfEpisode,
        requireBinding().sleepTimerOff
    )

    /**
     * Checks the given button and unchecks the rest, so buttons that do not share a RadioGroup
     * still behave as a single choice.
     */
    private fun checkOnly(button: RadioButton, all: List<RadioButton>) {
        button.isChecked = true
        all.forEach {
            if (it != button) it.isChecked = false
        }
    }

    private fun setupSpinners(
        view: View,
        radioButtons: List<RadioButton>,
        isFirstLoad: Boolean
    ) {
        // Hours 0 to 9 and minutes 0 to 59; a spinner position equals its value, so indexOf in
        // syncSpinners returns the value itself.
        val hours = (0..9).toList()
        val items = hours.map { SleepTimerCustomTimeAdapter.Item(getString(R.string.hours, it)) }
        val hoursAdapter =
            SleepTimerCustomTimeAdapter(view.context, items, theme)
        requireBinding().spinnerHours.adapter = hoursAdapter
        requireBinding().spinnerHours.background =
            ThemeUtils.dropdownBackground(theme.dropdownColor()).build()

        val minuteValues = (0..59).toList()
        val minutesItems =
            minuteValues.map { SleepTimerCustomTimeAdapter.Item(getString(R.string.minutes, it)) }
        val minutesAdapter =
            SleepTimerCustomTimeAdapter(view.context, minutesItems, theme)
        requireBinding().spinnerMinutes.adapter = minutesAdapter
        requireBinding().spinnerMinutes.background =
            ThemeUtils.dropdownBackground(theme.dropdownColor()).build()

        // Sets the initial enabled state of the minutes adapter from whether the hours spinner is
        // at 0; the hours listener updates it later.
        minutesAdapter.updateEnabled(requireBinding().spinnerHours.selectedItemPosition == 0)

        (getPresenter() as SleepTimerPresenter).customTime().observe(viewLifecycleOwner, { selection ->
            syncSpinners(isFirstLoad, hours, minuteValues, selection)
        })

        setupSpinnerListeners(radioButtons, hours, hoursAdapter, minuteValues, minutesAdapter)
    }

    private fun syncSpinners(
        isFirstLoad: Boolean,
        hours: List<Int>,
        minuteValues: List<Int>,
        selection: SleepTimerPresenter.SleepSelection
    ) {
        // After recreation the restored positions are only recorded in the tags, so the listeners
        // treat them as already applied and do not push them back to the presenter.
        if (!isFirstLoad) {
            requireBinding().spinnerHours.tag = requireBinding().spinnerHours.selectedItemPosition
            requireBinding().spinnerMinutes.tag =
                requireBinding().spinnerMinutes.selectedItemPosition
            return
        }
        val hoursIndex = hours.indexOf(selection.hours)
        // Passing false for animate, and storing the same index in the tag, keeps the resulting
        // onItemSelected call from being handled as a user change.
        requireBinding().spinnerHours.setSelection(hoursIndex, false)
        requireBinding().spinnerHours.tag = hoursIndex
        val minutesIndex = minuteValues.indexOf(selection.minutes)
        requireBinding().spinnerMinutes.setSelection(minutesIndex, false)
        requireBinding().spinnerMinutes.tag = minutesIndex
    }

    private fun setupSpinnerListeners(
        radioButtons: List<RadioButton>,
        hours: List<Int>,
        hoursAdapter: SleepTimerCustomTimeAdapter,
        minuteValues: List<Int>,
        minutesAdapter: SleepTimerCustomTimeAdapter
    ) {
        requireBinding().spinnerHours.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    v: View?,
                    position: Int,
                    id: Long
                ) {
                    // A null tag means syncSpinners has not run yet, and an equal tag means the
                    // position is already applied. In both cases the callback is ignored, which
                    // filters out the selection events that Android spinners fire during layout.
                    if (requireBinding().spinnerHours.tag == null ||
                        requireBinding().spinnerHours.tag as Int == position
                    ) {
                        return
                    }
                    (getPresenter() as SleepTimerPresenter).setHours(hours[position])
                    hoursAdapter.selectPosition(position)
                    (requireBinding().spinnerMinutes.adapter as SleepTimerCustomTimeAdapter).updateEnabled(
                        position == 0
                    )
                    // With hours at 0 and minutes at 0 the custom time would be zero, so minutes
                    // moves to 1. For example, changing 1 h 0 min to 0 h gives 0 h 1 min.
                    if (requireBinding().spinnerMinutes.selectedItemPosition == 0 && position == 0) {
                        requireBinding().spinnerMinutes.setSelection(1)
                    }
                    // Any spinner change selects CUSTOM in the presenter and checks its radio
                    // button.
                    selectIndex(TimerOption.values().indexOf(TimerOption.CUSTOM))
                    checkOnly(requireBinding().sleepTimerCustom, radioButtons)
                    // The tag is updated last, so the next callback for this same position returns
                    // early.
                    requireBinding().spinnerHours.tag = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Nothing happens
                }
            }

        requireBinding().spinnerMinutes.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    v: View?,
                    position: Int,
                    id: Long
                ) {
                    if (requireBinding().spinnerMinutes.tag == null ||
                        requireBinding().spinnerMinutes.tag as Int == position
                    ) {
                        return
                    }
                    (getPresenter() as SleepTimerPresenter).setMinutes(minuteValues[position])
                    minutesAdapter.selectPosition(position)
                    selectIndex(TimerOption.values().indexOf(TimerOption.CUSTOM))
                    checkOnly(requireBinding().sleepTimerCustom, radioButtons)
                    requireBinding().spinnerMinutes.tag = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Nothing happens
                }
            }
    }

    private fun setupRadioButtons(): List<RadioButton> {
        val radioButtons = radioButtons()
        applyThemeToButtons(radioButtons)

        // The index i given to each click listener is the button's list position, which
        // onRadioClicked passes on as the TimerOption ordinal.
        radioButtons.forEachIndexed { i, b ->
            b.setOnClickListener { view -> onRadioClicked(view, i, radioButtons) }
        }
        return radioButtons
    }

    private fun onRadioClicked(view: View, position: Int, all: List<RadioButton>) {
        selectIndex(position)
        checkOnly(view as RadioButton, all)
    }

    fun selectIndex(position: Int) {
        (getPresenter() as SleepTimerPresenter).setSelectedIndex(position)
    }

    fun applyThemeToButtons(buttons: List<RadioButton>) {
        buttons.forEach { button ->
            val radioCell = ThemeUtils.radioButtonStyle(theme)
            RadioButtonStyler.applyStyle(button, radioCell, theme.radioButtonTint())
        }
    }

    private fun requireBinding(): SleepTimerFragmentBinding {
        return binding!!
    }
}
