/*
 * Watches edits to one text field of the edit-list screen, and mode picks which field. Mode 0
 * enables or disables the save button and flags a blank list name. Any other mode writes the
 * current length and a limit of 200 into the description counter.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.solvirel.app.library.EditMyUserListFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.StyledEditText
import component.Button
import component.TextView

class ListTitleWatcher(val fragment: EditMyUserListFragment, val editText: StyledEditText, val mode: Int) : TextWatcher {
    /**
     * Left empty because only the final text in afterTextChanged is used.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(clearText: Editable) {
        // The regex must match the whole text, so "" and "  " disable saving and set the error,
        // while " a" enables it.
        if (mode == 0) {
            // A blank name disables the button and shows an error
            if (clearText.matches(Regex("\\s*")).also { (fragment.binding.saveList as Button).isEnabled = !it }) {
                editText.error = fragment.getString(R.string.empty_list_name_error_message)
            }
        } else {
            (fragment.binding.descriptionWordCount as TextView).text = editText.resources.getString(R.string.characters_remaining_count, clearText.length, 200)
        }
    }
}
