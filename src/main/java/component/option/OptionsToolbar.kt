/*
 * Shows a row of selectable pills with an optional show-all button whose badge and content
 * description report how many selections the pills hold. initFromAttributes reads the XML
 * attributes, inflates options_toolbar into this view, finds the four required children and wires
 * the pill view to callbacks holding this toolbar. options lives in the pill view itself, and each
 * assignment recounts the selections, so binding must be set before options is read or written.
 */
package component.option

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solvirel.app.reader0.R
import component.ImageButton
import component.PillScrollView
import component.SolvirelImageView
import unnamed.DataHolder
import unnamed.ErrorReporter
import unnamed.OnClickDispatcher
import unnamed.OptionItem
import unnamed.OptionsToolbarCallbacks
import unnamed.ItemsCallback
import unnamed.PillClickListener
import unnamed.ViewFinder

class OptionsToolbar : ConstraintLayout {

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        initFromAttributes(attrSet, 0)
    }

    constructor(context: Context, attrSet: AttributeSet, defStyleAttr: Int) : super(context, attrSet, defStyleAttr) {
        initFromAttributes(attrSet, defStyleAttr)
    }

    private lateinit var binding: DataHolder
    private var showAllEnabled = false
    private var labelPrefix: String = ""
    private var pillsWrap = false
    /**
     * -1f is the fallback when the padding attributes are absent; it reaches the pill view as -1
     * after toInt.
     */
    private var pillPaddingTop = -1f
    private var pillPaddingBottom = -1f

    var onChangeListener: ItemsCallback? = null
    var onPillClickListener: PillClickListener? = null

    var options: List<OptionItem>
        get() = scrollView.pills
        set(value) {
            scrollView.pills = value
            updateSelectedCount()
        }

    /**
     * Both accessors cast a field of binding on every read, so they throw until initFromAttributes
     * has set binding.
     */
    private val scrollView: PillScrollView
        get() = binding.quaternary as PillScrollView
    private val showAllButton: ImageButton
        get() = binding.extra as ImageButton

    /**
     * Each read falls back to the field's current value, so an omitted attribute keeps the default
     * declared above.
     */
    fun initFromAttributes(set: AttributeSet?, defStyleAttr: Int) {
        // Indices 0 to 4 index into R.styleable.OptionsToolbar. recycle() in finally releases
        // the array even if a read throws.
        val typedArray = context.obtainStyledAttributes(set, R.styleable.OptionsToolbar, defStyleAttr, 0)
        try {
            showAllEnabled = typedArray.getBoolean(2, showAllEnabled)
            pillsWrap = typedArray.getBoolean(4, pillsWrap)
            labelPrefix = typedArray.getString(3) ?: ""
            pillPaddingTop = typedArray.getDimension(1, pillPaddingTop)
            pillPaddingBottom = typedArray.getDimension(0, pillPaddingBottom)
        } finally {
            typedArray.recycle()
        }
        // Inflating with this as root attaches the layout, so the lookups below search this view's
        // own children.
        LayoutInflater.from(context).inflate(R.layout.options_toolbar, this)
        // Id of the first required child that could not be found
        var missingId = R.id.options_divider
        val divider = ViewFinder.findChildViewById(R.id.options_divider, this) as SolvirelImageView?
        if (divider != null) {
            missingId = R.id.options_gradient
            val gradient = ViewFinder.findChildViewById(R.id.options_gradient, this) as SolvirelImageView?
            if (gradient != null) {
                missingId = R.id.options_pill_layout
                val pillLayout = ViewFinder.findChildViewById(R.id.options_pill_layout, this) as PillScrollView?
                if (pillLayout != null) {
                    missingId = R.id.options_show_all_button
                    val button = ViewFinder.findChildViewById(R.id.options_show_all_button, this) as ImageButton?
                    if (button != null) {
                        binding = DataHolder(this, divider, gradient, pillLayout, button, 6)
                        // Without show-all, the button and the two image views held as secondary
                        // and tertiary are hidden; with it, clicks go to an OnClickDispatcher
                        // holding this toolbar.
                        if (!showAllEnabled) {
                            showAllButton.visibility = View.GONE
                            (binding.secondary as SolvirelImageView).visibility = View.GONE
                            (binding.tertiary as SolvirelImageView).visibility = View.GONE
                        } else {
                            showAllButton.setOnClickListener(OnClickDispatcher(21, this))
                        }

                        with(scrollView) {
                            // The cast requires the pill view to already have a
                            // StaggeredGridLayoutManager; GAP_HANDLING_NONE stops it from moving
                            // items to close gaps.
                            layoutManager = (layoutManager as StaggeredGridLayoutManager).apply {
                                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                            }
                            // Inside with(scrollView) these names resolve to the pill view's
                            // members if it declares them, while the padding lines name each
                            // receiver explicitly.
                            onChangeListener = OptionsToolbarCallbacks(this@OptionsToolbar)
                            onPillClickListener = OptionsToolbarCallbacks(this@OptionsToolbar)
                            this.pillPaddingTop = this@OptionsToolbar.pillPaddingTop.toInt()
                            this.pillPaddingBottom = this@OptionsToolbar.pillPaddingBottom.toInt()
                        }
                        return
                    }
                }
            }
        }
        // Reached only when a lookup fails; binding then stays unset.
        ErrorReporter.report("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Sums countSelected over every option; e.g. options with 2 and 1 selections give a badge of 3
     * and, with labelPrefix "Sizes", the description "Sizes, 3 selected".
     */
    fun updateSelectedCount() {
        val count = options.sumBy(OptionItem::countSelected)
        showAllButton.setBadgeNumber(count)
        val contentDescription = "$labelPrefix, $count selected"
        showAllButton.contentDescription = contentDescription
    }

}
