/*
 * Base for filter rows. Each constructor calls initViews, which inflates the subclass's layout,
 * looks up the four shared children by fixed IDs, and stacks them vertically. Every subclass
 * layout must therefore contain all four IDs.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solvirel.app.reader0.R

abstract class FilterWithPillsBase : LinearLayout {
    lateinit var filterIcon: FilterIcon
    lateinit var filterBottomItems: View
    lateinit var filterPillsContainer: ViewGroup
    lateinit var filterSeparator: View

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * Read from the base constructor before subclass fields are initialized, so implementations
     * must not depend on subclass state. A getter that returns a constant resource works.
     */
    abstract val layoutId: Int

    /**
     * Overrides should call super first, so that the children exist before they are used.
     */
    open fun initViews() {
        LayoutInflater.from(context).inflate(layoutId, this, true)
        filterIcon = findViewById(R.id.filterIcon)
        filterBottomItems = findViewById(R.id.filterBottomItems)
        filterPillsContainer = findViewById(R.id.filterPillsContainer)
        filterSeparator = findViewById(R.id.filterSeparator)
        orientation = VERTICAL
    }
}
