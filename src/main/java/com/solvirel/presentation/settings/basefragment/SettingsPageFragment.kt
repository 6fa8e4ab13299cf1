/*
 * Base for settings screens that show a list of setting rows in a RecyclerView and put a title on
 * the host's toolbar. Subclasses supply the title and the items. When the view is created, the
 * adapter from createAdapter is attached and given only the visible items.
 */
package com.solvirel.presentation.settings.basefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl
import unnamed.DiffCallback
import unnamed.GenericRoleHandler
import unnamed.SettingItem
import unnamed.BaseListAdapter

abstract class SettingsPageFragment : SolvirelFragmentImpl() {

    abstract val toolbarTitle: String
    abstract val settingsItems: List<SettingItem>

    /**
     * Subclasses can override this to return an adapter subclass. It is called on each view
     * creation, so every new view gets a fresh adapter.
     */
    open fun createAdapter(): BaseListAdapter = BaseListAdapter(GenericRoleHandler(14, this), DiffCallback(4))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.recyclerview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = list
        list?.adapter = createAdapter().also { adapter ->
            adapter.differ.submitList(availableTypes, null)
        }

        (activity as? SolvirelActionBarActivity)?.toolbar?.setTitle(toolbarTitle)
    }

    /**
     * Looked up from the current view on each read, so it is null before onCreateView and after
     * the view is destroyed.
     */
    val list: RecyclerView? get() = view?.findViewById(R.id.recyclerView)
    /**
     * Recomputed on every read. For example, five items with two invisible give three rows.
     */
    val availableTypes: List<SettingItem> get() = settingsItems.filter { it.isVisible }

    companion object {
        const val VIEW_TYPE_SETTING_CLICKABLE = 0
        const val VIEW_TYPE_SETTING_TOGGLE = 1
    }
}
