/*
 * Shows the notification center as a RecyclerView list driven by the view model's
 * `notificationItems` LiveData. Each result is mapped to row objects that carry the display fields
 * and send clicks back to view-model calls. The new rows are diffed against the previous list
 * before the adapter is notified. A null result finishes the host activity. A toolbar action view
 * from the host activity is wired to the primary action, animated between onStart and onStop, and
 * detached when the view is destroyed.
 */
package com.solvirel.presentation.notification_center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl
import unnamed.AppContainer
import notificationmodel.NotificationItem
import notificationmodel.NotificationResult
import notificationadapter.NotificationAdapter
import notificationviewmodel.NotificationCenterViewModel
import notificationrows.ActionNotificationRow
import notificationrows.BannerRow
import notificationrows.CloseableBannerRow
import notificationrows.CollapsibleNotificationRow
import notificationrows.ExpandableNotificationRow
import notificationrows.SimpleNotificationRow
import resources.R
import viewutils.ViewUtils

class NotificationCenterFragment : SolvirelFragmentImpl() {

    private val viewModel: NotificationCenterViewModel by viewModels()

    /**
     * Current rows shown by the adapter; the provider lambda reads this field on every call, so
     * reassigning it in submitItems is how the adapter sees new data.
     */
    private var items: List<Any> = emptyList()
    private val itemsProvider: NotificationAdapter.ItemsProvider =
        NotificationAdapter.ItemsProvider { items }

    private lateinit var recyclerView: RecyclerView
    private var toolbarAction: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_notification_center, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy rather than onDestroyView, so the view-model cleanup follows the
        // fragment's whole lifetime, not each view recreation.
        viewModel.release(AppContainer.component.scope())
    }

    override fun onDestroyView() {
        // The toolbar view belongs to the activity and outlives this fragment's view, so its
        // listener, which captures the fragment, is removed and the reference dropped.
        toolbarAction?.setOnClickListener(null)
        toolbarAction = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        (activity as? SolvirelActionBarActivity)?.supportActionBar?.setTitle(R.string.notification_center_title)
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated runs before onStart, so the view found there is already set when animation
        // starts; onStop stops it, keeping the two calls paired.
        toolbarAction?.also { action ->
            ViewUtils.setAnimating(action)
        }
    }

    override fun onStop() {
        super.onStop()
        toolbarAction?.also { action ->
            ViewUtils.stopAnimating(action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById<RecyclerView>(R.id.notification_list).apply {
            adapter = NotificationAdapter(itemsProvider)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // handleResult never touches a stale recyclerView.
        viewModel.notificationItems.observe(viewLifecycleOwner) {
            handleResult(it)
        }

        // Stays null when the host isn't a SolvirelActionBarActivity or its toolbar has no such
        // view; the start and stop calls then do nothing.
        toolbarAction = (activity as? SolvirelActionBarActivity)
            ?.toolbar
            ?.findViewById<View?>(R.id.toolbar_action)
            ?.apply {
                setOnClickListener(this@NotificationCenterFragment::onToolbarClick)
            }
    }

    private fun handleResult(result: NotificationResult?) {
        // A null result is treated as nothing left to show, and the host activity is closed.
        if (result == null) {
            activity?.finish()
        } else {
            submitItems(result.items)
        }
    }

    private fun submitItems(result: List<NotificationItem>) {
        // Every submission builds new row objects; banner rows are anonymous objects whose clicks
        // go straight to the view model.
        val newItems = result.map {
            when (it) {
                is NotificationItem.SimpleNotification -> SimpleNotificationItem(it, this)
                is NotificationItem.ExpandableNotification -> ExpandableNotificationItem(it, this)
                is NotificationItem.CollapsibleNotification -> CollapsibleNotificationItem(it, this)
                is NotificationItem.ActionNotification -> ActionNotificationItem(it, this)
                is NotificationItem.CloseableBanner -> object : CloseableBannerRow {
                    override fun onClose() {
                        viewModel.onCloseBanner()
                    }

                    override fun onClick() {
                        viewModel.onPrimaryAction()
                    }
                }
                is NotificationItem.ActionBanner -> object : BannerRow {
                    override fun onClick() {
                        viewModel.onPrimaryAction()
                    }
                }
            }
        }
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = items.size

            override fun getNewListSize(): Int = newItems.size

            // None of the row classes here override equals, so both checks compare by identity.
            // Since the rows are rebuilt each time, no old row matches a new one, and DiffUtil
            // reports every old row removed and every new row inserted.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == newItems[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == newItems[newItemPosition]
            }
        })
        // Assigned before dispatch so that the adapter, which reads through itemsProvider, already
        // sees the new list when the update callbacks reach it.
        items = newItems
        // With no adapter attached, the list is still replaced but no change is dispatched.
        recyclerView.adapter?.also {
            diffResult.dispatchUpdatesTo(it)
        }
    }

    private fun onToolbarClick(view: View) {
        viewModel.onPrimaryAction()
    }

    private class SimpleNotificationItem(private val item: NotificationItem, private val fragment: NotificationCenterFragment) :
        SimpleNotificationRow {
        /**
         * The cast throws if another subtype is passed; submitItems only passes SimpleNotification
         * here.
         */
        val simple = item as NotificationItem.SimpleNotification
        override val title = simple.title
        override val message = simple.message
        override val count = simple.count
        override val dismissible = simple.dismissible

        /**
         * Marks this item selected first, so the dismiss call that follows acts with this item
         * recorded.
         */
        override fun onClick() {
            fragment.viewModel.markSelected(item)
            fragment.viewModel.dismissSimple()
        }
    }

    private class ExpandableNotificationItem(
        private val item: NotificationItem,
        private val fragment: NotificationCenterFragment
    ) :
        ExpandableNotificationRow {
        val expandable = item as NotificationItem.ExpandableNotification
        override val title = expandable.title
        override val message = expandable.message
        override val action = expandable.action
        override val items = expandable.items
        override val badge = expandable.badge
        override val count = expandable.count
        override val dismissible = expandable.dismissible

        /**
         * Rows with sub-items expand them; otherwise the row's action runs with false. If both
         * items and action are null, the `!!` throws.
         */
        override fun onClick() {
            fragment.viewModel.markSelected(item)
            if (items != null) {
                fragment.viewModel.expandItems()
            } else {
                fragment.viewModel.performAction(action!!.id, false)
            }
        }
    }

    private class CollapsibleNotificationItem(
        item: NotificationItem,
        private val fragment: NotificationCenterFragment
    ) :
        CollapsibleNotificationRow {
        val collapsible = item as NotificationItem.CollapsibleNotification
        override val title = collapsible.title
        override val message = collapsible.message
        override val action = collapsible.action
        override val items = collapsible.items
        override val badge = collapsible.badge
        override val count = collapsible.count
        override val dismissible = collapsible.dismissible

        /**
         * Unlike the other rows, this click does not call markSelected before collapsing or
         * running the action.
         */
        override fun onClick() {
            if (items != null) {
                fragment.viewModel.collapseItems()
            } else {
                fragment.viewModel.performAction(action!!.id, false)
            }
        }
    }

    private class ActionNotificationItem(
        private val item: NotificationItem,
        private val fragment: NotificationCenterFragment
    ) :
        ActionNotificationRow {
        val actionItem = item as NotificationItem.ActionNotification
        override val title = actionItem.title
        override val message = actionItem.message
        override val action = actionItem.action
        override val count = actionItem.count
        override val dismissible = actionItem.dismissible

        /**
         * Here action is read without a null check, and true is passed as the second argument,
         * where the expandable and collapsible rows pass false.
         */
        override fun onClick() {
            fragment.viewModel.markSelected(item)
            fragment.viewModel.performAction(actionItem.action.id, true)
        }
    }
}
