package com.solvirel.app.features

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import unnamed.ActionClickListener2
import unnamed.CheckedChangeDispatcher2
import unnamed.CheckedChangeListener
import unnamed.ClickActionListener

/**
 * The rows of one dev feature category (DevFeaturesCategoryActivity): one row per feature, by its
 * kind. Every row shows the feature's title and description; its control is enabled only when the
 * feature is modifiable. A toggle is a switch (CheckedChangeDispatcher2 kind 2), a toggle with text a
 * switch over a text field that edits the feature's inputText (kind 1), an action a button
 * (ActionClickListener2 kind 21), a choice one radio button per choice (CheckedChangeListener kind 1)
 * and a text feature a text field with a button named after its action (ClickActionListener kind 2).
 * The rows are built in code: the category's layout (dev_features_list) holds only the list.
 */
class DevFeaturesAdapter(
    @JvmField val activity: FragmentActivity,
    private val features: List<IDevFeature>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The title and description every row starts with, over the row's own controls. */
    open class DevFeatureViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val title: TextView = TextView(row.context).also { row.addView(it) }
        val description: TextView = TextView(row.context).also { row.addView(it) }

        fun bindTexts(feature: IDevFeature) {
            title.text = feature.title
            description.text = feature.description
            description.visibility = if (feature.description.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    class DevFeatureToggleViewHolder(row: LinearLayout) : DevFeatureViewHolder(row) {
        val toggle: SwitchCompat = SwitchCompat(row.context).also { row.addView(it) }
    }

    class DevFeatureToggleWithTextViewHolder(row: LinearLayout) : DevFeatureViewHolder(row) {
        val toggle: SwitchCompat = SwitchCompat(row.context).also { row.addView(it) }
        val input: EditText = EditText(row.context).also { row.addView(it) }
        /** The watcher bound to [input], replaced on each bind so it edits the feature now in this row. */
        var inputWatcher: TextWatcher? = null
    }

    class DevFeatureActionViewHolder(row: LinearLayout) : DevFeatureViewHolder(row) {
        val button: Button = Button(row.context).also { row.addView(it) }
    }

    class DevFeatureChoiceViewHolder(row: LinearLayout) : DevFeatureViewHolder(row) {
        val choices: RadioGroup = RadioGroup(row.context).also { row.addView(it) }
    }

    class DevFeatureTextViewHolder(row: LinearLayout) : DevFeatureViewHolder(row) {
        val input: EditText = EditText(row.context).also { row.addView(it) }
        val button: Button = Button(row.context).also { row.addView(it) }
    }

    override fun getItemCount(): Int = features.size

    override fun getItemViewType(position: Int): Int = when (features[position]) {
        is DevFeatureToggleWithText -> TYPE_TOGGLE_WITH_TEXT
        is DevFeatureAction -> TYPE_ACTION
        is DevFeatureChoice -> TYPE_CHOICE
        is DevFeatureText -> TYPE_TEXT
        else -> TYPE_TOGGLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return when (viewType) {
            TYPE_TOGGLE_WITH_TEXT -> DevFeatureToggleWithTextViewHolder(row)
            TYPE_ACTION -> DevFeatureActionViewHolder(row)
            TYPE_CHOICE -> DevFeatureChoiceViewHolder(row)
            TYPE_TEXT -> DevFeatureTextViewHolder(row)
            else -> DevFeatureToggleViewHolder(row)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feature = features[position]
        (holder as DevFeatureViewHolder).bindTexts(feature)
        when (holder) {
            is DevFeatureToggleWithTextViewHolder -> {
                val toggleWithText = feature as DevFeatureToggleWithText
                // Listeners are cleared before the state is restored, so a recycled row does not
                // report its new feature's state as a change.
                holder.toggle.setOnCheckedChangeListener(null)
                holder.toggle.isChecked = toggleWithText.isOn
                holder.toggle.isEnabled = toggleWithText.isModifiable
                holder.toggle.setOnCheckedChangeListener(CheckedChangeDispatcher2(1, toggleWithText))
                holder.inputWatcher?.let { holder.input.removeTextChangedListener(it) }
                holder.input.hint = toggleWithText.textHint
                holder.input.setText(toggleWithText.inputText)
                holder.input.isEnabled = toggleWithText.isModifiable
                holder.inputWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        toggleWithText.inputText = s?.toString().orEmpty()
                    }
                }.also { holder.input.addTextChangedListener(it) }
            }
            is DevFeatureActionViewHolder -> {
                holder.button.text = feature.title
                holder.button.isEnabled = feature.isModifiable
                holder.button.setOnClickListener(ActionClickListener2(21, feature as DevFeatureAction, this))
            }
            is DevFeatureChoiceViewHolder -> {
                val choice = feature as DevFeatureChoice
                holder.choices.removeAllViews()
                val current = choice.choice
                for (name in choice.choices) {
                    val button = RadioButton(holder.row.context)
                    button.text = name
                    button.isEnabled = choice.isModifiable
                    holder.choices.addView(button)
                    // Checked before the listener is set, so restoring the current choice reports
                    // nothing.
                    button.isChecked = name == current
                    button.setOnCheckedChangeListener(CheckedChangeListener(1, choice, holder))
                }
            }
            is DevFeatureTextViewHolder -> {
                val text = feature as DevFeatureText
                holder.input.hint = text.textHint
                holder.input.isEnabled = text.isModifiable
                holder.button.text = text.actionName
                holder.button.isEnabled = text.isModifiable
                holder.button.setOnClickListener(ClickActionListener(2, text, holder, this, false))
            }
            is DevFeatureToggleViewHolder -> {
                holder.toggle.setOnCheckedChangeListener(null)
                holder.toggle.isChecked = feature.isOn
                holder.toggle.isEnabled = feature.isModifiable
                holder.toggle.setOnCheckedChangeListener(CheckedChangeDispatcher2(2, feature))
            }
        }
    }

    companion object {
        private const val TYPE_TOGGLE = 0
        private const val TYPE_TOGGLE_WITH_TEXT = 1
        private const val TYPE_ACTION = 2
        private const val TYPE_CHOICE = 3
        private const val TYPE_TEXT = 4

        /** A toggle row's switch: the feature follows it. */
        @JvmStatic
        fun onDevFeatureToggled(feature: DevFeatureToggle, buttonView: CompoundButton, isChecked: Boolean) {
            feature.setOn(isChecked)
        }

        /** A toggle-with-text row's switch: the feature follows it; its text stays as typed. */
        @JvmStatic
        fun onDevFeatureWithTextToggled(feature: DevFeatureToggleWithText, buttonView: CompoundButton, isChecked: Boolean) {
            feature.setOn(isChecked)
        }

        /** An action row's button: runs the action on the category's activity. */
        @JvmStatic
        fun onActionClick(action: DevFeatureAction, adapter: DevFeaturesAdapter, view: View) {
            action.actionListener.onActionTriggered(adapter.activity)
        }

        /** A choice row's radio button: the checked one becomes the feature's choice. */
        @JvmStatic
        fun onChoiceCheckedChanged(
            choice: DevFeatureChoice,
            holder: DevFeatureChoiceViewHolder,
            buttonView: CompoundButton,
            isChecked: Boolean,
        ) {
            if (isChecked) {
                choice.choice = buttonView.text.toString()
            }
        }

        /** A text row's button: runs the feature's action with the text typed in the row. */
        @JvmStatic
        fun onTextFeatureClick(
            text: DevFeatureText,
            adapter: DevFeaturesAdapter,
            holder: DevFeatureTextViewHolder,
            view: View?,
        ) {
            text.actionListener.onActionTriggered(adapter.activity, holder.input.text.toString())
        }
    }
}
