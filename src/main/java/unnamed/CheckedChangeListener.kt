/*
 * Reacts to a compound button being toggled by branching on kind to one of four handlers: checkbox
 * lists, developer feature choices, settings switch rows and radio button lists. The two list
 * handlers share one flow. Each finds the list entry with the same id as data, writes the new
 * checked state into it, passes the list's whole item collection to the list's change callback,
 * and then restyles the button. The settings handler instead finds its option by the holder's
 * adapter position.
 */
package unnamed

import android.widget.CompoundButton
import android.widget.TextView
import com.solvirel.app.features.DevFeatureChoice
import com.solvirel.app.features.DevFeaturesAdapter
import com.solvirel.app.reader0.R
import component.CheckBoxList
import component.RadioButtonList
import component.option.OptionsListView

/**
 * kind selects the branch. data and holder must match the types that branch casts them to. Kinds
 * 3 and the else branch (ReaderDisplayOptionsAdapter / SeekBarOptionHolder) are built by no file:
 * CheckedChangeListenerUnbuiltCases.kt; any other kind does nothing.
 */
public class CheckedChangeListener(
    val kind: Int,
    val data: Any,
    val holder: Any
) : CompoundButton.OnCheckedChangeListener {
    @Override
    override fun onCheckedChanged(button: CompoundButton, c: Boolean) {
        val h: Any = this.holder
        when (this.kind) {
            0 -> {
                val item: CheckBoxItem = this.data as CheckBoxItem
                val list: CheckBoxList = h as CheckBoxList
                // The update goes to the entry inside list.items with a matching itemId, not to
                // data itself. If no entry matches, nothing is stored, but the callback still
                // fires and the button is still restyled.
                val itemId = item.itemId
                var match: Any? = null
                for (candidate in list.items) {
                    if ((candidate as CheckBoxItem).itemId == itemId) {
                        match = candidate
                        break
                    }
                }
                val found: CheckBoxItem? = match as CheckBoxItem?
                if (found != null) {
                    found.checked = c
                }
                val listener: ItemsCallback? = list.onChangeListener
                // The callback gets the full items collection after the change, not just the
                // toggled item, so a listener can read every current state at once.
                if (listener != null) {
                    listener.onItems(list.items)
                }
                // Checkbox styles come from the list's own checked and unchecked appearances,
                // while the radio branch below uses fixed app styles.
                if (c) {
                    button.setTextAppearance(list.checkedTextAppearance)
                } else {
                    button.setTextAppearance(list.uncheckedTextAppearance)
                }
            }
            1 -> {
                DevFeaturesAdapter.onChoiceCheckedChanged(
                    this.data as DevFeatureChoice,
                    h as DevFeaturesAdapter.DevFeatureChoiceViewHolder,
                    button,
                    c
                )
            }
            2 -> {
                val adapter: SettingsItemsAdapter = this.data as SettingsItemsAdapter
                val switchHolder: SwitchViewHolder = h as SwitchViewHolder
                // The position is read when the toggle happens, so the option matches the row's
                // current place in the adapter rather than where it was bound.
                val position: Int = switchHolder.getAbsoluteAdapterPosition()
                val optionsList: OptionsListView = adapter.source as OptionsListView
                val optionItem: Any? = optionsList.options.get(position)
                // An option at that position that is not a ToggleItem is ignored: no state, style
                // or callback changes.
                if (optionItem is ToggleItem) {
                    val switchView: TextView = switchHolder.switchView
                    optionItem.isChecked = c
                    if (c) {
                        // The holder's switchView is restyled here, not the button passed to this
                        // method.
                        switchView.setTextAppearance(R.style.Switch_Checked)
                    } else {
                        switchView.setTextAppearance(R.style.Switch_Unchecked)
                    }
                    val onChangeListener: ItemsCallback? = optionsList.onChangeListener
                    if (onChangeListener != null) {
                        onChangeListener.onItems(optionsList.options)
                    }
                }
            }
            4 -> {
                val item: RadioButtonItem = this.data as RadioButtonItem
                val list: RadioButtonList = h as RadioButtonList
                val itemId = item.id
                var match: Any? = null
                for (candidate in list.items) {
                    // Radio items are matched on id, where checkbox items use itemId.
                    if ((candidate as RadioButtonItem).id == itemId) {
                        match = candidate
                        break
                    }
                }
                val found: RadioButtonItem? = match as RadioButtonItem?
                if (found != null) {
                    found.isChecked = c
                }
                val listener: ItemsCallback? = list.onChangeListener
                if (listener != null) {
                    listener.onItems(list.items)
                }
                if (c) {
                    button.setTextAppearance(R.style.RadioButton_Checked)
                } else {
                    button.setTextAppearance(R.style.RadioButton_Unchecked)
                }
            }
        }
    }
}
