package com.solvirel.app.reader0.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.StyledEditText
import com.solvirel.app.ui.StyledSwitchCompat

/**
 * View binding of R.layout.fragment_edit_list: the list name and description fields, the
 * characters-remaining count, the private-list switch and the save button.
 */
class FragmentEditListBinding(
    @JvmField val rootView: View,
    @JvmField val nameField: StyledEditText,
    @JvmField val descriptionWordCount: TextView,
    @JvmField val descriptionField: StyledEditText,
    @JvmField val privateListToggle: StyledSwitchCompat,
    @JvmField val saveList: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds the views of an already inflated layout; a missing view throws naming its id. */
        @JvmStatic
        fun bind(view: View): FragmentEditListBinding {
            fun <T : View> required(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentEditListBinding(
                view,
                required(R.id.nameField),
                required(R.id.descriptionWordCount),
                required(R.id.descriptionField),
                required(R.id.privateListToggle),
                required(R.id.saveList),
            )
        }
    }
}
