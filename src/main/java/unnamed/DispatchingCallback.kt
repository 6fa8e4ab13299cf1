/*
 * Routes callbacks from several interfaces through one object: the constructor stores an integer
 * kind and two untyped references, and each override casts those references to what it needs. Only
 * onItems, onClearClicked and onItemSelected branch on kind. The other overrides use first and
 * second directly whatever the kind is. The caller must pair a kind with references of the
 * matching types, because a mismatch fails with a ClassCastException when the callback fires. For
 * option lists, checked states from the incoming list are copied into the stored items, and then
 * the list's change listener is notified.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchAutoCompleteTextView
import com.solvirel.app.search.SearchFragment
import com.solvirel.app.ui.SavePrompt
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentation.share_quote.ShareQuotePagerFragment
import com.solvirel.presentationia.document.ReaderDisplayOption

import component.option.OptionsListView
import component.option.OptionsToolbar

import java.util.Locale
import java.util.Objects

class DispatchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : ClearIconListener, ItemsCallback, OnItemSelectedListener,
    ActivityResultCallback<ActivityResult>, PillClickListener, TabLayoutMediator.TabConfigurationStrategy,
    DocumentListener {

    /**
     * Each kind from 10 to 13 copies checked flags into stored items, matching incoming entries to
     * items by id. Any other kind treats the list as the full set of filters.
     */
    override fun onItems(options: List<*>) {
        when (kind) {
            10 -> {
                val adapter = first as SettingsItemsAdapter
                val holder = second as CollapsibleRadioHolder
                val data = options

                // The holder's absolute position selects the matching entry in the list view's
                // options, so the adapter rows and the options list must stay index-aligned.
                val position = holder.getAbsoluteAdapterPosition()
                val optionsListView = adapter.source as OptionsListView
                // If the entry at that position is not a SingleSelect, the safe cast yields null
                // and the whole update is skipped.
                val optionsList = optionsListView.options.get(position) as? SingleSelect

                if (optionsList != null) {
                    val items = optionsList.items

                    for (item in items) {
                        // An item missing from the incoming list becomes unchecked. Only items
                        // present and checked there end up checked.
                        val enabled = (data.find { (it as RadioButtonItem).id == item.id } as RadioButtonItem?)?.isChecked ?: false
                        item.isChecked = enabled
                    }

                    // The listener gets the whole options list, not just this entry, and only
                    // after every item's flag has been rewritten.
                    optionsListView.onChangeListener?.onItems(optionsListView.options)

                    // The collapsed row shows the label of the first checked item, or an empty
                    // subtitle when none is checked.
                    val selected: ToggleItem? = items.firstOrNull { it.isChecked }
                    holder.collapsibleLayout.subtitleText = selected?.label ?: ""
                    holder.collapsibleLayout.badgeText = ""
                }
            }
            11 -> {
                val adapter = first as SettingsItemsAdapter
                val holder = second as CheckBoxViewHolder
                val data = options

                val position = holder.getAbsoluteAdapterPosition()
                val optionsListView = adapter.source as OptionsListView
                val optionsList = optionsListView.options.get(position) as? MultiSelect

                if (optionsList != null) {
                    val items = optionsList.items

                    for (item in items) {
                        val enabled = (data.find { (it as CheckBoxItem).itemId == item.id } as CheckBoxItem?)?.checked ?: false
                        item.isChecked = enabled
                    }

                    optionsListView.onChangeListener?.onItems(optionsListView.options)

                    // With items A, B and C where only A and C are checked, the subtitle reads "A,
                    // C". With nothing checked it is an empty string.
                    val badge = items.filter { it.isChecked }.joinToString(", ") { it.label }
                    holder.collapsibleLayout.subtitleText = badge
                    holder.collapsibleLayout.badgeText = ""
                }
            }
            12 -> {
                val adapter = first as SettingsItemsAdapter
                val holder = second as PillScrollHolder
                val data = options

                val position = holder.getAbsoluteAdapterPosition()
                val optionsListView = adapter.source as OptionsListView
                val optionsList = optionsListView.options.get(position) as? MultiSelect

                if (optionsList != null) {
                    // This kind updates the flags and notifies the listener but leaves the row's
                    // text untouched.
                    for (item in optionsList.items) {
                        val enabled = (data.find { (it as ToggleItem).id == item.id } as ToggleItem?)?.isChecked ?: false
                        item.isChecked = enabled
                    }

                    optionsListView.onChangeListener?.onItems(optionsListView.options)
                }
            }
            13 -> {
                // Here the SingleSelect and the list view come straight from the constructor, so
                // no adapter position is involved.
                val option = first as SingleSelect
                val view = second as OptionsListView
                val data = options

                for (item in option.items) {
                    val enabled = (data.find { (it as RadioButtonItem).id == item.id } as RadioButtonItem?)?.isChecked ?: false
                    item.isChecked = enabled
                }

                view.onChangeListener?.onItems(view.options)
            }
            else -> {
                // The first reference may be null. In that case the cache and the toolbar are
                // still updated, and only the listener notification is skipped.
                val adapter = first as FilterListener?
                val dialog = second as OptionsToolbar
                val filters = options

                Objects.requireNonNull(filters)
                // The filters are cached before the listener and the toolbar see them.
                FilterCache.options = filters
                adapter?.notifyFiltersChange(filters as List<OptionItem>)
                dialog.options = filters as List<OptionItem>
            }
        }
    }

    override fun onClearClicked() {
        when (kind) {
            26 -> {
                val fragment = first as SearchFragment
                val view = second as SearchAutoCompleteTextView

                // The view model hears about the cleared query before the text field is emptied.
                // The field then takes focus and opens its dropdown before the keyboard is
                // requested for it.
                fragment.viewModel.onEvent(ClearQuery)
                fragment.logSuggestedQueryCancelled()
                view.setText("")
                view.requestFocus()
                view.showDropDown()

                val imm = fragment.getActivity()!!.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

                // SHOW_IMPLICIT asks for the keyboard without forcing it, and the request targets
                // the view that was just focused.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            // Kind 27 (SearchWebViewFragment's clear icon; that fragment is never constructed) stands
            // in DispatchingCallbackUnbuiltCases.
            else -> ErrorReporter.unreachable()
        }
    }

    /**
     * The position indexes straight into the option's value list, so it must lie within that
     * list's range. When the adapter has no listener, the selection is ignored.
     */
    override fun onItemSelected(position: Int) {
        when (kind) {
            15 -> {
                val adapter = first as ReaderDisplayOptionsAdapter
                val option = second as ReaderDisplayOption.TextAlignmentOption
                adapter.listener?.let {
                    it.onOptionChosen(option.alignments[position])
                }
            }
            16 -> {
                val adapter = first as ReaderDisplayOptionsAdapter
                val option = second as ReaderDisplayOption.LineSpacingOption
                adapter.listener?.let {
                    it.onOptionChosen(option.lineSpacings[position])
                }
            }
            17 -> {
                val adapter = first as ReaderDisplayOptionsAdapter
                val option = second as ReaderDisplayOption.ScrollDirectionOption
                adapter.listener?.let {
                    it.onOptionChosen(option.scrollDirections[position])
                }
            }
            else -> {
                // Every kind other than 15, 16 and 17 lands here, so those kinds must supply a
                // ThemeOption.
                val adapter = first as ReaderDisplayOptionsAdapter
                val option = second as ReaderDisplayOption.ThemeOption
                adapter.listener?.let {
                    it.onOptionChosen(option.themes[position])
                }
            }
        }
    }

    /**
     * The tab setup is delegated entirely to ShareQuotePagerFragment, using the stored activity
     * and fragment.
     */
    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        ShareQuotePagerFragment.configureTab(
            first as SolvirelActionBarActivity,
            second as ShareQuotePagerFragment,
            tab,
            position
        )
    }

    /**
     * Turns a finished activity's result code into one action and hands that action to the stored
     * function.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity: Context = first as AppCompatActivity
        val manager = second as (ReportIssueAction) -> Unit
        val activityResult = result

        val intent = activityResult.data
        // Result codes that do not map to a handled status end in DismissAction.
        val status = ResultStepParser.fromResultCode(activityResult.resultCode)

        when (status) {
            RequestStep.STAY -> {
                manager(ReturnHomeAction)
            }
            RequestStep.CANCEL, RequestStep.PAUSE,
            RequestStep.LITE, RequestStep.EXTEND -> {
                // For every status in this group the header is the same, and the body text comes
                // from that status's own message resource.
                val header = Objects.requireNonNull<String>(
                        activity.getString(R.string.subscription_change_header)
                    )
                val description = Objects.requireNonNull<String>(
                        activity.getString(status.messageResId)
                    )
                manager(ShowAlertAction(header, description))
            }
            RequestStep.CONTACT_US -> {
                manager(ContactSupportAction)
            }
            RequestStep.OPEN_DOCUMENT -> {
                // A missing intent or a missing extra both produce document id 0.
                val docId: Int = intent?.getIntExtra(
                        "doc_id",
                        0
                    ) ?: 0
                manager(OpenDocumentAction(docId))
            }
            RequestStep.OPEN_BROWSE -> {
                // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used. Older
                // versions fall back to the untyped generic call. In both cases a missing intent
                // or extra gives a null type.
                val type: String? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (intent == null) null else intent.getParcelableExtra("content_type", ContentType2::class.java)?.name
                    } else intent?.getParcelableExtra<ContentType2>("content_type")?.name

                manager(OpenHomeContentAction(type))
            }
            RequestStep.OPEN_INTEREST -> {
                // As with documents, a missing interest extra yields id 0.
                val interestId: Int = intent?.getIntExtra(
                        "interest_id",
                        0
                    ) ?: 0
                manager(OpenInterestAction(interestId))
            }
            else -> {
                manager(
                    DismissAction
                )
            }
        }
    }

    /**
     * The filter listener is notified when the filter is null or when the named option is
     * Selectable, and only if that listener exists. The analytics event is sent in every case.
     */
    override fun onPillClicked(filter: String?) {
        val callback = first as OptionsToolbar
        val dialog = second as FilterListener?
        if ((filter == null || FilterUtils.findOption(filter, callback.options) is Selectable) && dialog != null) {
            dialog.notifyFilterMenuClick(filter)
        }

        // A filter of "Audio" is tracked as "audio" using the default locale. A null filter is
        // tracked as "all_filters".
        val filterName = filter?.lowercase(Locale.getDefault()) ?: "all_filters"
        Analytics.track("LIBRARY_FILTER_TAPPED", AppHelpers3.createParamsMap("filter", filterName))
    }

    /**
     * The stored document and prompt are passed along with the newly loaded document, and the
     * comparison is left to SavePrompt.
     */
    override fun onDocumentLoaded(document: Document) {
        SavePrompt.updateIfSameDocument(first as Document, second as SavePrompt, document)
    }
}
