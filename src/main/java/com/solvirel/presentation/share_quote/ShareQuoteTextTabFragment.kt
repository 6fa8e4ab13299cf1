/*
 * Builds the plain-text tab of the share-quote screen. It binds three required views into a
 * HeroHeaderBinding, or reports the first one missing and returns null. The doc id, quote, author
 * and title are restored in onCreate from saved state, or read from arguments in onViewCreated on
 * first creation. onViewCreated then fills the quoted text and the ellipsized title/author line.
 * The share button calls shareQuote. Its enabled state is written by two observers, loading and
 * shareEnabled, so whichever dispatches last decides it. A local broadcast receiver is registered
 * only between onStart and onStop.
 */
package com.solvirel.presentation.share_quote

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.viewModelScope
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl
import component.Button
import component.TextView
import kotlinx.coroutines.launch
import unnamed.AudioRouteCallback
import unnamed.ErrorReporter
import unnamed.FeedbackConstants
import unnamed.HeroHeaderBinding
import unnamed.ShareQuoteTextTabViewModel
import unnamed.StringUtils2
import unnamed.ViewFinder

class ShareQuoteTextTabFragment : SolvirelFragmentImpl() {

    /**
     * Fragment-scoped and built by the no-argument factory, so it keeps its data across
     * configuration changes of this fragment.
     */
    val viewModel: ShareQuoteTextTabViewModel by viewModels(
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )
    /**
     * Only registered while the fragment is started, as shown in onStart and onStop.
     */
    private val shareReceiver = AudioRouteCallback(18, this)

    //region ViewBinding

    lateinit var binding: HeroHeaderBinding

    //endregion

    var docId: Int = 0
    /**
     * This and the next two fields must be set in onCreate or onViewCreated before they are read;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var quoteText: String
    private lateinit var author: String
    private lateinit var title: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_share_quote_text_tab, container, false)
        // Updated before each lookup so the report below names the first view not found.
        var missingId = R.id.bookDetails
        val bookDetails = ViewFinder.findChildViewById(R.id.bookDetails, view) as TextView?
        if (bookDetails != null) {
            missingId = R.id.buttonShare
            val buttonShare = ViewFinder.findChildViewById(R.id.buttonShare, view) as Button?
            if (buttonShare != null) {
                missingId = R.id.selectedText
                val selectedText = ViewFinder.findChildViewById(R.id.selectedText, view) as TextView?
                if (selectedText != null) {
                    // onViewCreated reads secondary as the title line, tertiary as the share
                    // button and quaternary as the quote text, so the argument order must stay.
                    binding = HeroHeaderBinding(view, bookDetails, buttonShare, selectedText, 27)
                    return view
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // With a null view, onViewCreated is skipped and binding stays unset.
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restore the state here, so it is set even when no view is created
        savedInstanceState?.let {
            // These keys match the literals in onSaveInstanceState. Missing strings become "" and
            // a missing int becomes 0.
            docId = it.getInt("doc_id")
            quoteText = it.getString("selected_text", "")
            author = it.getString("author", "")
            title = it.getString("title", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("selected_text", quoteText)
        outState.putInt("doc_id", docId)
        outState.putString("author", author)
        outState.putString("title", title)
    }

    override fun onStart() {
        super.onStart()
        // Only intents with exactly this action reach shareReceiver.
        LocalBroadcastManager.getInstance(SolvirelApp.instance)
            .registerReceiver(shareReceiver, IntentFilter("com.solvirel.app.share.ITEM_SHARED"))
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart.
        LocalBroadcastManager.getInstance(SolvirelApp.instance)
            .unregisterReceiver(shareReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val model = viewModel
        // Launched while the view model has not loaded them: on first creation and after process
        // death. The fragment-scoped viewModel keeps its data across configuration changes.
        if (model.shareEnabled.value != true) model.viewModelScope.launch { model.loadShareOptions() }

        if (savedInstanceState == null) {
            // Arguments are read only on first creation, so they do not overwrite state restored
            // in onCreate.
            arguments?.let {
                docId = it.getInt(FeedbackConstants.DOC_ID_KEY, 0)
                quoteText = it.getString(FeedbackConstants.SELECTED_TEXT_KEY, "")
                author = it.getString(FeedbackConstants.DOC_AUTHOR_KEY, "")
                title = it.getString(FeedbackConstants.DOC_TITLE_KEY, "")
            }
        }

        // SelectedText does not have the quotes on it.
        if (quoteText.isNotEmpty()) {
            (binding.quaternary as TextView).text = getString(R.string.wrap_in_quotes, quoteText)
        }

        (binding.secondary as TextView).text = StringUtils2.ellipsize(
            FeedbackConstants.QUOTE_LIMIT!!,
            getString(R.string.share_quote_doc_title_author, title, author)
        )

        // Loading true disables the button, while false or null enables it.
        viewModel.loading.observe(viewLifecycleOwner) {
            (binding.tertiary as Button).isEnabled = it != true
        }

        (binding.tertiary as Button).setOnClickListener {
            // The click reads the current quoteText and docId.
            viewModel.shareQuote(quoteText, docId)
        }

        // This observer writes the same isEnabled as the loading observer. For example, loading
        // false followed by shareEnabled false leaves the button disabled.
        viewModel.shareEnabled.observe(viewLifecycleOwner) {
            (binding.tertiary as Button).isEnabled = it
        }
    }
}
