/*
 * A horizontally scrolling staggered grid of pills whose span count, spacing and clear flag come
 * from XML attributes. Each constructor reads the attributes before it builds the layout manager,
 * adapter and spacing decoration, because the grid and the decoration are both created with the
 * span count and spacing. The pill list and both padding values are stored in the adapter, so they
 * can only be set after construction has finished.
 */
package component

import com.solvirel.app.reader0.R
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import unnamed.OptionItem
import unnamed.PillAdapter
import unnamed.ItemsCallback
import unnamed.PillClickListener
import unnamed.PillSpacingDecoration
import unnamed.ToggleItem

class PillScrollView : RecyclerView {

    var onPillClickListener: PillClickListener? = null

    var onChangeListener: ItemsCallback? = null

    private var spanCount = 1

    var showClear = false

    private var itemSpacing = 0f

    /**
     * Setting this passes the value on to the adapter. The initial -1 is written straight to the
     * field, so it never reaches the adapter.
     */
    var pillPaddingTop = -1
        set(newValue) {
            field = newValue
            pillAdapter.pillPaddingTop = newValue
        }

    var pillPaddingBottom = -1
        set(newValue) {
            field = newValue
            pillAdapter.pillPaddingBottom = newValue
        }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        loadAttributes(attrSet, 0)
        setupLayout()
    }

    constructor(context: Context, attrSet: AttributeSet, defStyleAttr: Int) : super(context, attrSet, defStyleAttr) {
        loadAttributes(attrSet, defStyleAttr)
        setupLayout()
    }

    private lateinit var pillAdapter: PillAdapter

    /**
     * The adapter keeps the full list. The visible list leaves out only ToggleItem entries that
     * are not enabled, so an option, a disabled toggle and an enabled toggle produce two visible
     * pills.
     */
    var pills: List<OptionItem>
        get() = pillAdapter.pills
        set(pills) {
            pillAdapter.pills = pills
            val visiblePills = ArrayList<OptionItem>()
            for (pill in pills) {
                if(pill !is ToggleItem || pill.isEnabled) {
                    visiblePills.add(pill)
                }
            }
            pillAdapter.visiblePills = visiblePills
            // A full refresh is used because filtering can change the visible count by any amount.
            pillAdapter.notifyDataSetChanged()
        }

    fun loadAttributes(set: AttributeSet?, defStyleAttr: Int) {
        val attributes = context.obtainStyledAttributes(set, R.styleable.PillScrollView, defStyleAttr, 0)
        try {
            // Indexes are positions in R.styleable.PillScrollView. A missing attribute keeps
            // the current default.
            spanCount = attributes.getInt(1, spanCount)
            showClear = attributes.getBoolean(2, showClear)
            itemSpacing = attributes.getDimension(0, itemSpacing)
        } finally {
            attributes.recycle()
        }
    }

    fun setupLayout() {
        layoutManager = StaggeredGridLayoutManager(spanCount, HORIZONTAL)
        pillAdapter = PillAdapter(this)
        adapter = pillAdapter
        val divider = PillSpacingDecoration(context, spanCount, itemSpacing)
        addItemDecoration(divider)
    }
}
