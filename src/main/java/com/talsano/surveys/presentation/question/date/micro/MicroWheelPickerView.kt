/*
 * Shows a list of strings in a RecyclerView with a LinearSnapHelper and reports the string that
 * snaps into place once scrolling stops. selectedIndex holds the last reported or programmatically
 * chosen position, so the same position isn't reported twice. The adapter exists only after
 * setupView, so data and values set before that are ignored.
 */
package com.talsano.surveys.presentation.question.date.micro

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ColorScheme

import wheel.MicroWheelPickerAdapter

class MicroWheelPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrs: Int = 0
) : FrameLayout(context, attrs, defAttrs) {

    private var valueChangedListener: ((String) -> Unit)? = null
    private var adapter: MicroWheelPickerAdapter? = null
    /**
     * Position of the current value. An idle snap is reported only when its position differs from
     * this one.
     */
    private var selectedIndex: Int = 0
    private val recyclerView: RecyclerView
    private val layoutManager: LinearLayoutManager
    private val snapHelper = LinearSnapHelper()

    var onValueChanged: ((String) -> Unit)?
        get() = valueChangedListener
        set(value) {
            valueChangedListener = value
        }

    init {
        val view = inflate(context, R.layout.view_micro_wheel_picker, this)
        recyclerView = view.findViewById(R.id.view_micro_wheel_picker_recycler)
        // The layout must give the RecyclerView a LinearLayoutManager, or this cast throws.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        snapHelper.attachToRecyclerView(recyclerView)
        // Reports the snapped item once scrolling has settled
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        findSnappedPosition(snapHelper, recyclerView).let { snappedItemPosition ->
                            if(selectedIndex != snappedItemPosition) {
                                adapter?.getItems()?.get(snappedItemPosition)?.let {
                                    onValueChanged?.invoke(it)
                                    selectedIndex = snappedItemPosition
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns the adapter position of the view the snap helper aligns, or -1 when there is no
     * layout manager or no such view.
     */
    private fun findSnappedPosition(snapper: SnapHelper, recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return  -1

        val snapView = snapper.findSnapView(layoutManager) ?: return -1

        return layoutManager.getPosition(snapView)
    }

    fun setNewValue(newValue: String) {
        adapter?.getItems()?.indexOf(newValue)?.let {
            // Recorded before scrolling, so a later idle snap at this position isn't reported as a
            // change.
            selectedIndex = it
            layoutManager.scrollToPosition(it)
        }
    }

    fun setWheelData(data: List<String>) {
        // Ignored until setupView has created the adapter.
        adapter?.setItems(data)
    }

    fun setupView(colorScheme: ColorScheme) {
        // Replaces any earlier adapter, so wheel data must be set after this call.
        adapter = MicroWheelPickerAdapter(colorScheme).also {
            recyclerView.adapter = it
        }
    }
}
