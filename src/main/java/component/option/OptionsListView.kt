/*
 * Shows option items in one of four containers: a RecyclerView for the whole list, or, when
 * singleOptionMode names one option, a radio list, a vertical checkbox list or a pill row for that
 * option alone. setUpViews builds the binding from the inflated layout. updateContent, run
 * whenever options or singleOptionMode change, hides every container and then shows the one that
 * fits. refreshOptions clears selections on the stored items and redraws through the same path.
 */
package component.option

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import component.CheckBoxList
import component.PillScrollView
import component.RadioButtonList
import component.SolvirelImageView
import unnamed.Assertions2
import unnamed.CheckBoxItem
import unnamed.DispatchingCallback
import unnamed.ErrorReporter
import unnamed.FlexboxDividerDecoration
import unnamed.FilterUtils
import unnamed.MultiSelect
import unnamed.OptionItem
import unnamed.OptionsChangeListener
import unnamed.Orientation
import unnamed.ItemsCallback
import unnamed.RadioButtonItem
import unnamed.SettingsItemsAdapter
import unnamed.SingleSelect
import unnamed.SpacerOption
import unnamed.ToggleItem
import unnamed.ViewFinder
import unnamed.ViewUtils2

class OptionsListView : ConstraintLayout {

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        setUpViews()
    }
    constructor(context: Context) : super(context) {
        setUpViews()
    }
    constructor(context: Context, attrSet: AttributeSet, defStyleAttr: Int) : super(context, attrSet, defStyleAttr) {
        setUpViews()
    }

    /**
     * Created with this view as its argument; updateContent notifies it only when no single option
     * is shown.
     */
    private lateinit var optionsAdapter: SettingsItemsAdapter
    private lateinit var binding: OptionsListBinding
    var onChangeListener: ItemsCallback? = null

    /**
     * Each assigned item is stored as the result of its copyItem, and every assignment redraws
     * through updateContent, which needs binding to be set.
     */
    var options: List<OptionItem> = emptyList()
        set(value) {
            field = value.map { it.copyItem() }
            updateContent()
        }

    /**
     * When non-null, the full list is replaced by the one option FilterUtils.findOption returns
     * for this value.
     */
    var singleOptionMode: String? = null
        set(value) {
            field = value
            updateContent()
        }

    /**
     * Attaches the inflated options_list view, then looks up each required child in a fixed order;
     * binding and the RecyclerView setup happen only when all are found, otherwise the first
     * absent id is reported and binding stays unset.
     */
    fun setUpViews() {
        optionsAdapter = SettingsItemsAdapter(this)
        val view = LayoutInflater.from(context).inflate(R.layout.options_list, this, false)
        addView(view)
        // Id of the first required child that could not be found
        var missingId = R.id.checkBoxList
        val checkBoxList = ViewFinder.findChildViewById(R.id.checkBoxList, view) as CheckBoxList?
        if (checkBoxList != null) {
            missingId = R.id.checkBoxListScroll
            val checkBoxListScroll = ViewFinder.findChildViewById(R.id.checkBoxListScroll, view) as ScrollView?
            if (checkBoxListScroll != null) {
                missingId = R.id.options_gradient
                // options_gradient is only checked for presence and is not kept in the binding.
                if ((ViewFinder.findChildViewById(R.id.options_gradient, view) as SolvirelImageView?) != null) {
                    missingId = R.id.pillScrollView
                    val pillScrollView = ViewFinder.findChildViewById(R.id.pillScrollView, view) as PillScrollView?
                    if (pillScrollView != null) {
                        missingId = R.id.pillScrollViewScroll
                        val pillScrollViewScroll = ViewFinder.findChildViewById(R.id.pillScrollViewScroll, view) as ScrollView?
                        if (pillScrollViewScroll != null) {
                            missingId = R.id.radioButtonList
                            val radioButtonList = ViewFinder.findChildViewById(R.id.radioButtonList, view) as RadioButtonList?
                            if (radioButtonList != null) {
                                missingId = R.id.radioButtonListScroll
                                val radioButtonListScroll = ViewFinder.findChildViewById(R.id.radioButtonListScroll, view) as ScrollView?
                                if (radioButtonListScroll != null) {
                                    missingId = R.id.recyclerView
                                    val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                                    if (recyclerView != null) {
                                        val newBinding = OptionsListBinding(
                                            view as FrameLayout,
                                            checkBoxList,
                                            checkBoxListScroll,
                                            pillScrollView,
                                            pillScrollViewScroll,
                                            radioButtonList,
                                            radioButtonListScroll,
                                            recyclerView,
                                        )
                                        // The RecyclerView gets a vertical linear layout manager,
                                        // the adapter created above and a divider decoration that
                                        // also receives this view.
                                        with(recyclerView) {
                                            layoutManager = LinearLayoutManager(context)
                                            adapter = optionsAdapter
                                            addItemDecoration(FlexboxDividerDecoration(this@OptionsListView, context))
                                        }
                                        binding = newBinding
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // E.g. if every child up to radioButtonListScroll is found but recyclerView is absent,
        // missingId ends as R.id.recyclerView and that resource name is reported.
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Hiding all four containers first leaves at most one visible afterwards.
     */
    fun updateContent() {
        with(binding) {
            (recyclerView as RecyclerView).visibility = View.GONE
            (radioButtonListScroll as ScrollView).visibility = View.GONE
            (checkBoxListScroll as ScrollView).visibility = View.GONE
            (pillScrollViewScroll as ScrollView).visibility = View.GONE
        }
        val mode = singleOptionMode
        if (mode != null) {
            // A SingleSelect becomes radio buttons; a MultiSelect becomes checkboxes when vertical
            // and pills for any other orientation, the pills taking the option's items unmapped.
            when (val option = FilterUtils.findOption(mode, options)) {
                is SingleSelect -> {
                    ViewUtils2.setVisible(binding.radioButtonListScroll as ScrollView, true)
                    with(binding.radioButtonList as RadioButtonList) {
                        items = option.items.map { RadioButtonItem(it.id, it.label, it.isChecked) }
                        // Assigned inside with(), so a member named onChangeListener on the list
                        // view takes precedence over this view's own property of that name.
                        onChangeListener = DispatchingCallback(13, option, this@OptionsListView)
                    }
                }
                is MultiSelect -> {
                    if (option.orientation == Orientation.VERTICAL) {
                        ViewUtils2.setVisible(binding.checkBoxListScroll as ScrollView, true)
                        with(binding.checkBoxList as CheckBoxList) {
                            items = option.items.map { CheckBoxItem(it.id, it.label, it.isChecked) }
                            onChangeListener = OptionsChangeListener(option, this@OptionsListView, 0)
                        }
                    } else {
                        ViewUtils2.setVisible(binding.pillScrollViewScroll as ScrollView, true)
                        with(binding.pillScrollView as PillScrollView) {
                            pills = option.items
                            onChangeListener = OptionsChangeListener(option, this@OptionsListView, 1)
                        }
                    }
                }
                // With no matching option, a spacer or a toggle, nothing is made visible and the
                // view shows no content.
                null, is SpacerOption, is ToggleItem -> Unit // NOOP
                else -> ErrorReporter.unexpectedBranch()
            }
            // Returning here keeps the RecyclerView hidden whenever a single option is named.
            return
        }
        ViewUtils2.setVisible(binding.recyclerView as RecyclerView, true)
        // notifyDataSetChanged rebinds every row, since no finer change information is tracked.
        optionsAdapter.notifyDataSetChanged()
    }

    fun refreshOptions(){
        // With singleOptionMode set and an option found, only that option's selection is cleared
        // and returned.
        val changedOptions = singleOptionMode?.let {
            val singleSelect = FilterUtils.findOption(it, options)
            singleSelect?.clearSelection()
            singleSelect
        }
        // A null result, from no mode or no matching option, clears every option instead; either
        // way the view is then redrawn.
        if (changedOptions == null) options.forEach { it.clearSelection() }
        updateContent()
    }
}
