/*
 * One click listener runs a different action depending on the integer kind fixed at construction.
 * The action casts target to whatever type it needs. A target of the wrong type therefore throws
 * ClassCastException at click time, not when the listener is built. The actions open screens,
 * navigate tabs, forward clicks or reset pill selection. The listener keeps no state beyond kind
 * and target.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media3.common.C
import androidx.media3.ui.PlayerControlView

import com.google.android.material.button.MaterialButtonGroup
import com.google.android.material.datepicker.MaterialDatePicker
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentation.account.ManageSubscriptionFragment
import com.solvirel.presentation.account.onboarding.OfflineAnimatedFragment
import com.solvirel.presentation.document.NotesBookmarksFragment

import component.ModalDrawerFragment
import component.option.OptionsToolbar

import zendesk.classic.messaging.MessagingActivity

/**
 * For kinds 3 to 23, target must be non-null and of the branch's type; only kind 24 accepts null.
 */
class OnClickDispatcher(val kind: Int, val target: Any?) :
    android.view.View.OnClickListener {
    /**
     * Only kind 3 force-unwraps v; kind 24 passes it on unchanged.
     */
    override fun onClick(v: android.view.View?) {
        // Kinds 0 to 28 have their own branches; any other value reaches the ControlLayoutManager
        // branch, so an unexpected kind fails there on the cast. (The library-only kinds and that
        // fallback branch now stand in the twin OnClickDispatcherLibraryCases; the kinds no file builds
        // in OnClickDispatcherUnbuiltCases.)
        when (kind) {
            3 -> {
                // The element type goes unchecked until map reads serverId.
                val documentList = target as List<Document>
                // findFragment walks up from v to its hosting fragment and throws if none exists.
                // Three documents yield an ArrayList of their three serverIds in the same order.
                ComponentGallery.openAvailableSoonScreen(
                    FragmentManager.findFragment<Fragment>(v!!), ArrayList(documentList.map { it.serverId })
                )
                // Tracked after the screen opens, so a throw above skips the event.
                Analytics.track("LIBRARY_AVAILABLE_SOON_TAPPED")
            }
            5 -> {
                (target as LibraryTabFragment).drawer.handleClick()
            }
            17 -> {
                val modalDrawerFragment = target as ModalDrawerFragment
                val dialog = modalDrawerFragment.dialog
                // Cancelling only a shown dialog avoids acting on a missing or hidden one.
                if (dialog != null && dialog.isShowing) {
                    modalDrawerFragment.dialog?.cancel()
                }
            }
            18 -> {
                val activity: FragmentActivity = (target as ModulesFragment).requireActivity()
                // One-element list plus a true flag; putParcelableArrayList needs
                // LibraryContentType to be Parcelable.
                val bundle = Bundle().apply {
                    putParcelableArrayList(
                        "ARG_APPLY_FILTERS",
                        arrayListOf(LibraryContentType.BOOKS)
                    )
                    putBoolean("ARG_SCROLL_TO_FILTERS", true)
                }
                // requireActivity throws if the fragment is no longer attached.
                SolvirelActionBarActivity.goToMainMenuTab(activity, NavTab.LIBRARY, bundle)
            }
            20 -> {
                (target as OfflineAnimatedFragment).viewModel.goToPrevious()
            }
            // Null reports no specific pill; a missing listener makes this a no-op.
            21 -> {
                (target as OptionsToolbar).onPillClickListener?.onPillClicked(null)
            }
            23 -> {
                // Selections are cleared first, so both listeners below see every pill deselected.
                val pillOption = target as PillAdapter

                pillOption
                    .pills
                    .forEach { it.clearSelection() }

                pillOption
                    .pillScrollView
                    .onPillClickListener
                    ?.onPillClicked(null)

                pillOption
                    .pillScrollView
                    .onChangeListener
                    ?.onItems(pillOption.pills)

                // Redraw runs last, after listeners may have changed the pills.
                pillOption.notifyDataSetChanged()
            }
            24 -> {
                // Nullable cast: a null target does nothing, otherwise the same view is forwarded.
                val onClickListener = target as android.view.View.OnClickListener?
                onClickListener?.onClick(v)
            }
        }
    }
}
