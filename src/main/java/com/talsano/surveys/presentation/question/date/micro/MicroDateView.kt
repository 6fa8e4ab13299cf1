/*
 * Lets the user pick a date on three snapping wheels for day, month and year, which all edit one
 * shared Calendar. applyColorScheme has to run before setup, because it gives each wheel the
 * adapter that setWheelData and setNewValue need. setup seeds the calendar and fills the wheels.
 * Each wheel's listener shifts its own calendar field by the picked difference, and month and year
 * changes also rebuild the day list.
 */
package com.talsano.surveys.presentation.question.date.micro

import unnamed.AppUtils3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MicroDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrs: Int = 0
) : FrameLayout(context, attrs, defAttrs) {
    private val monthFormat = SimpleDateFormat("LLLL", Locale.getDefault())
    /**
     * Starting on the 1st means each one-month step lands on the next month's first day.
     */
    private val monthCalendar = Calendar.getInstance().apply {
        set(2020, Calendar.JANUARY, 1)
    }

    /**
     * Twelve names from January to December, so a name's index equals its 0-based Calendar.MONTH
     * value.
     */
    private val monthNames = (1..12).map { _ ->
        monthFormat.format(monthCalendar.time).also {
            monthCalendar.add(Calendar.MONTH, 1)
        }
    }

    val calendar: Calendar = Calendar.getInstance(Locale.getDefault())

    private val dayWheel: MicroWheelPickerView
    private val monthWheel: MicroWheelPickerView
    private val yearWheel: MicroWheelPickerView
    private val overlayView: View

    init {
        val view = inflate(context, R.layout.view_micro_date, this)
        dayWheel = view.findViewById(R.id.view_micro_date_day_wheel)
        monthWheel = view.findViewById(R.id.view_micro_date_month_wheel)
        yearWheel = view.findViewById(R.id.view_micro_date_year_wheel)
        overlayView = view.findViewById(R.id.view_micro_date_overlay)
    }

    /**
     * Rebuilds the day list for the calendar's current month, e.g. 28 entries for February 2021
     * and 29 for February 2024, and reselects the current day.
     */
    private fun populateDayWheel() =
        calendar.getActualMaximum(Calendar.DAY_OF_MONTH).let { daysInMonth ->
            (1..daysInMonth).map { it.toString() }.also { list ->
                dayWheel.setWheelData(list)
                dayWheel.setNewValue(calendar.get(Calendar.DAY_OF_MONTH).toString())
            }
        }

    // Shifts the calendar field by the difference between the picked and the current value
    private fun addToCalendarField(currentValue: Int, selectedValueIndex: Int, field: Int) {
        // E.g. day 10 with 25 picked adds 15, and March (2) to June (5) adds 3. Calendar.add
        // clamps the day, so 31 January plus one month gives the last day of February.
        calendar.add(field, selectedValueIndex - currentValue)
    }

    private fun setupDayWheel(listener: (String) -> Unit) {
        calendar.getActualMaximum(Calendar.DAY_OF_MONTH).let { daysInMonth ->
            (1..daysInMonth).map { it.toString() }.also { list ->
                dayWheel.setWheelData(list)
                dayWheel.setNewValue(calendar.get(Calendar.DAY_OF_MONTH).toString())
                dayWheel.onValueChanged = listener
            }
        }
    }

    private fun setupMonthWheel(listener: (String) -> Unit) {
        monthWheel.setWheelData(monthNames)

        monthNames[calendar.get(Calendar.MONTH)].let { defaultMonth ->
            monthWheel.setNewValue(defaultMonth)
            monthWheel.onValueChanged = listener
        }
    }

    private fun setupYearWheel(listener: (String) -> Unit) {
        // Offers eighty years before and twenty after today's year, e.g. 1944 to 2044 in 2024,
        // which is 101 entries.
        Calendar.getInstance()[Calendar.YEAR].let { currentYear ->
            ((currentYear - 80)..(currentYear + 20)).map { it.toString() }.also { list ->

                yearWheel.setWheelData(list)

                calendar.get(Calendar.YEAR).toString().let { currentCalendarYear ->
                    yearWheel.setNewValue(currentCalendarYear)
                    yearWheel.onValueChanged = listener
                }
            }
        }
    }

    fun applyColorScheme(colorScheme: ColorScheme) {
        // Tints the overlay with the answer colour at the date-picker overlay opacity. SRC_IN
        // keeps the drawable's shape and replaces its colour.
        overlayView.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            AppUtils3.withAlpha(
                colorScheme.answer,
                MicroColorControlOpacity.DatePickerOverlay.opacityValue
            ),
            BlendModeCompat.SRC_IN
        )
        // Each call gives the wheel a new adapter, which drops any data set earlier.
        dayWheel.setupView(colorScheme)
        monthWheel.setupView(colorScheme)
        yearWheel.setupView(colorScheme)
    }

    /**
     * A null date keeps the calendar's current value, which is the construction time unless it has
     * been changed.
     */
    fun setup(date: Date?) {
        if (date != null) {
            calendar.time = date
        }

        setupDayWheel { newValue ->
            addToCalendarField(calendar.get(Calendar.DAY_OF_MONTH), newValue.toInt(), Calendar.DAY_OF_MONTH)
        }

        setupMonthWheel { month ->
            val monthIndex = monthNames.indexOf(month)
            addToCalendarField(calendar.get(Calendar.MONTH), monthIndex, Calendar.MONTH)
            // A new month can have a different length and can clamp the day, so the day wheel is
            // rebuilt.
            populateDayWheel()
        }

        setupYearWheel { newValue ->
            addToCalendarField(calendar.get(Calendar.YEAR), newValue.toInt(), Calendar.YEAR)
            // Needed for February, whose length depends on the year.
            populateDayWheel()
        }
    }
}
