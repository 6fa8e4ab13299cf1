/*
 * Handles a click according to kind, casting target and payload to that kind's types; position
 * means something different in each case. Kind 0 puts a removed annotation back into the
 * fragment's list and the adapter, saves it, posts an undelete event and tracks it. Kind 3 reports
 * a chip click, kind 5 opens a search result, and kind 6 fills a popup menu from the overflowed
 * child views and shows it. Kind 7 and every other kind notify the listener of a pill id and
 * select the pill at position; they differ only in where the id comes from.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import android.content.SharedPreferences
import android.graphics.drawable.InsetDrawable
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.button.MaterialButton
import com.google.android.material.overflow.OverflowLinearLayout
import com.solvirel.api.models.Document
import com.solvirel.app.viewer.chapters_and_annotations.AnnotationsPageFragment
import com.solvirel.app.viewer.chapters_and_annotations.ChaptersAndAnnotationsPageFragment
import com.solvirel.presentation.document.EpubSearchFragment
import com.solvirel.presentationia.document.EpubSearchResult
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of the
 * merged click listener DispatchingClickListener (unnamed/DispatchingClickListener.kt) that no file
 * builds, moved here word for word: kinds 0, 3, 5, 6, 7 and the last (else) branch. The files that
 * construct DispatchingClickListener build kinds 1 (DocumentCarouselAdapter), 2 (FollowListAdapter)
 * and 4 (DocumentModuleHandler). A case comes back when the job it holds is worked on and its
 * constructor found.
 */
class DispatchingClickListenerUnbuiltCases(
    val target: Any,
    val position: Int,
    val payload: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val host = target as ScrollHost
                val annotation = payload as AnnotationModel
                val pageFragment = host.owner as AnnotationsPageFragment
                val idx = position
                // position is the index at which the annotation goes back into the fragment's
                // list. The adapter list is one ahead because of its header row, so index 2
                // becomes adapter item 3.
                pageFragment.annotations.add(idx, annotation)
                val adapter = pageFragment.adapter
                val parent = adapter.source as ChaptersAndAnnotationsPageFragment
                val items = adapter.items as ArrayList<Any>
                // An empty adapter list first gets a header and then the annotation, and both rows
                // are announced as one range of size 2 starting at 0. A non-empty list inserts one
                // row and notifies parent.adapter of that single insert.
                if (items.isEmpty()) {
                    items.add(HeaderItem(parent.getHeaderTitle()))
                    items.add(AnnotationItem(annotation))
                    adapter.notifyItemRangeInserted(0, items.size)
                } else {
                    items.add(idx + 1, AnnotationItem(annotation))
                    parent.adapter.notifyItemInserted(idx + 1)
                }
                pageFragment.updateEmptyState()
                // The save task and the undelete event both carry the annotation itself, after it
                // has been put back in the lists.
                TaskExecutor.execute(AnnotationSaveTask(host, annotation, 1), null)
                AppEventBus.getDefault().post(AnnotationUnDeletedEvent(annotation))
                // Tracking parameters combine the annotation with the document's type value and
                // tracking info.
                val attrs = DataUtils.buildAnnotationParams(annotation,
                    pageFragment.document.getValue("document_type"),
                    pageFragment.document.getTrackingInfo(),
                    null, null)
                AnalyticsTracker.trackEvent("ANNOTATION_UNREMOVED", attrs)
            }
            3 -> {
                val host = target as ChipGroupBinder
                val chipItem = payload as ChipItem
                // Passes position and the chip key as a string. Nothing happens when no chip click
                // listener is set.
                host.chipGroup.onChipClickListener?.onChipClicked(position, chipItem.getKey().toString())
            }
            5 -> {
                val adapter = target as EpubSearchResultsAdapter
                val resultItem = payload as EpubSearchResult.ResultItem
                // Without a listener the click is ignored; with one, the listener's fragment
                // receives the result and its position.
                adapter.listener?.let { frag ->
                    EpubSearchFragment.onSearchResultClicked(frag.fragment, resultItem, position)
                }
            }
            6 -> {
                val layout = target as OverflowLinearLayout
                val popupMenu = payload as PopupMenu
                // Clearing first means each click rebuilds the menu from the current overflow set
                // instead of appending duplicate entries.
                popupMenu.menu.clear()
                popupMenu.setForceShowIcon(true)
                // Each overflowed child becomes an entry of the popup menu
                val viewsToAdd = layout.i as LinkedHashSet<View>
                viewsToAdd.forEach { child ->
                    val lp = child.layoutParams as OverflowLayoutParams
                    val menuItem = popupMenu.menu.add(ImageUrlBuilder.resolveText(child, lp.text))
                    lp.icon?.let { drawable ->
                        menuItem.icon = InsetDrawable(drawable, position, 0, position, 0)
                    }
                    // Only MaterialButton children carry their checkable and checked state into
                    // the menu item.
                    if (child is MaterialButton) {
                        menuItem.isCheckable = child.l()
                        menuItem.isChecked = child.T
                    }
                    menuItem.isEnabled = child.isEnabled
                    // Each item gets a listener of kind 1 that holds the child view and the menu
                    // item.
                    menuItem.setOnMenuItemClickListener(MultiCaseMenuClickListener(1, child, menuItem))
                }
                popupMenu.show()
            }
            7 -> {
                val adapter = target as PillAdapter
                val viewHolder = payload as PillItem
                val listener = adapter.pillScrollView.onPillClickListener
                // Kind 7 takes the id from the pill cast to TextPill. The pill at position is
                // selected even when no listener is set.
                listener?.onPillClicked((viewHolder as TextPill).id)
                adapter.pillScrollView.selectPill(position)
            }
            else -> {
                // Every kind without its own case reads the id from a PillOption instead, and
                // otherwise does the same as kind 7.
                val adapter = target as PillAdapter
                val optionItem = payload as PillOption
                val listener = adapter.pillScrollView.onPillClickListener
                listener?.onPillClicked(optionItem.getId())
                adapter.pillScrollView.selectPill(position)
            }
        }
    }
}
