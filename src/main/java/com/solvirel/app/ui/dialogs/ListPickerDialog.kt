/*
 * Shows a single-choice list dialog. Builder copies a RadioListPicker presenter's labels and
 * selected index into the arguments. onCreateView reads them back and renders ListPickerContent,
 * and the user's current choice is kept in selectedIndex. Accept and dismiss both go through
 * dismissWithResult, which writes the choice into the arguments. Only accept reports the choice to
 * the presenter before dismissing.
 */
package com.solvirel.app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import unnamed.DialogBuilder
import unnamed.ListPickerContent

class ListPickerDialog : DefaultFormDialog() {

    /**
     * Builds a ListPickerDialog for a RadioListPicker presenter (NavFragmentExchanger's builder for one): the
     * presenter's option labels are the list and its selected index the row that starts selected.
     */
    class Builder : DialogBuilder(24) {
        /**
         * Any other presenter type adds nothing, and the dialog then shows an empty list.
         */
        fun setPresenter(presenter: SolvirelDialogPresenter): Builder {
            (presenter as? SolvirelDialogPresenter.RadioListPicker)?.let {
                args.putStringArrayList("SERIALIZED_LIST_STRINGS", ArrayList(it.getOptionLabels()))
                args.putInt("INITIAL_SELECTED_ITEM", it.getSelectedIndex())
            }
            return this
        }

        override fun build(): DefaultFormDialog = ListPickerDialog().also { it.arguments = args }
    }

    /**
     * Updated on each row tap through onItemSelected and read back in dismissWithResult.
     */
    private var selectedIndex: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val arguments = savedInstanceState ?: requireArguments()
        // Storing the bundle in use as the arguments means dismissWithResult reads the same list
        // that is shown.
        setArguments(arguments)

        val items = arguments.getStringArrayList("SERIALIZED_LIST_STRINGS") ?: arrayListOf()

        selectedIndex = arguments.getInt("INITIAL_SELECTED_ITEM", 0)
        // Taken as a fixed copy so the composable gets the starting row, while selectedIndex keeps
        // changing with taps.
        val initialIndex = selectedIndex

        val footer = presenter?.footer ?: ""
        val title = presenter?.getTitle() ?: ""
        // Falls back to the OK string when there is no presenter or it has no body.
        val body = presenter?.body ?: getString(R.string.OK)
        // The presenter's cancel text (its negative button's; the alert model's when it gives none).
        val optionalText = presenter?.getNegativeButtonText()

        // Render Composables
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ListPickerContent(
                    items = items,
                    initialSelectedIndex = initialIndex,
                    onItemSelected = { selected: Int -> selectedIndex = selected },
                    listFooter = footer,
                    listTitle = title,
                    listBody = body,
                    optionalText = optionalText,
                    onAccept = { dismissWithResult(801) },
                    onDismiss = { dismissWithResult(802) },
                )
            }
        }
    }

    /**
     * Key 801 is sent by accept and 802 by dismiss.
     */
    fun dismissWithResult(key: Int) {
        // With no arguments the results go into a fresh bundle that nothing else holds.
        val arguments = arguments ?: Bundle()
        val items = arguments.getStringArrayList("SERIALIZED_LIST_STRINGS") ?: arrayListOf()

        // The index is written even when it is out of range.
        arguments.putInt("SELECTED_INDEX", selectedIndex)

        // The bounds check skips the string when the index is out of range. For example, with 3
        // items, indexes 3 and -1 store no SELECTED_STRING.
        if (selectedIndex > -1 && selectedIndex < items.size) {
            val selectedString = items[selectedIndex]
            arguments.putString("SELECTED_STRING", selectedString)
        }

        // Only accept calls onOptionSelected; both paths dismiss.
        if (key == 801) {
            (presenter as? SolvirelDialogPresenter.RadioListPicker)?.onOptionSelected(selectedIndex)
            dismiss()
            return
        }

        dismiss()
    }
}
