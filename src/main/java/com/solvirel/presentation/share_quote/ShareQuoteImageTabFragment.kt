/*
 * Builds the image tab of the share-quote screen. It inflates a layout, checks that the required
 * child views are present and wraps them in a FlexLayoutHelper binding, reporting the first
 * missing view and returning null instead. The fields docId, quoteText, author and title are
 * restored from saved state in onCreate, or read from arguments in onViewCreated on first
 * creation. onViewCreated then fills the quote preview and the ellipsized title/author line from
 * these fields. A horizontal color list forwards the chosen background to the view model, and the
 * share button calls shareDetailedQuote. The view model's shareEnabled and loading values drive
 * the button and the progress bar. A local broadcast receiver listens for the item-shared action
 * only between onStart and onStop.
 */
package com.solvirel.presentation.share_quote

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl
import component.Button
import component.SolvirelImageView
import component.TextView
import kotlinx.coroutines.launch
import unnamed.AudioRouteCallback
import unnamed.ErrorReporter
import unnamed.FeedbackConstants
import unnamed.FlexLayoutHelper
import unnamed.ShareColorAdapter
import unnamed.ShareQuoteTextTabViewModel
import unnamed.ShareQuotesBackground
import unnamed.StringUtils2
import unnamed.HeroHeaderBinding
import unnamed.ViewFinder

class ShareQuoteImageTabFragment : SolvirelFragmentImpl() {

    /**
     * Scoped to this fragment and created by the no-argument factory, so it survives configuration
     * changes for as long as the fragment's ViewModelStore lives.
     */
    val viewModel: ShareQuoteTextTabViewModel by viewModels(
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )
    /**
     * Registered in onStart and unregistered in onStop, so broadcasts reach it only while the
     * fragment is started.
     */
    private val shareReceiver = AudioRouteCallback(17, this)

    /**
     * This order is passed straight to ShareColorAdapter, so it is the order of the entries in the
     * horizontal list.
     */
    private val tabColors = arrayOf(
        ShareQuotesBackground.CARMINE,
        ShareQuotesBackground.IRIS,
        ShareQuotesBackground.STONE,
        ShareQuotesBackground.FERN,
        ShareQuotesBackground.ASH
    )

    //region ViewBinding

    lateinit var binding: FlexLayoutHelper

    //endregion

    var docId: Int = 0
    /**
     * This and the two fields below must be set, from saved state in onCreate or from arguments in
     * onViewCreated, before onViewCreated or onSaveInstanceState reads them; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var quoteText: String
    private lateinit var author: String
    private lateinit var title: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_share_quote_image_tab, container, false)
        // Optional view; looked up but not kept in the binding
        ViewFinder.findChildViewById(R.id.barrierTop, view) as Barrier?
        var missingId = R.id.buttonShare
        // missingId is moved ahead of each lookup so the single report at the bottom names the
        // first view not found; for example, with buttonShare present but progressBar absent it
        // holds R.id.progressBar when that check fails.
        val buttonShare = ViewFinder.findChildViewById(R.id.buttonShare, view) as Button?
        if (buttonShare != null) {
            missingId = R.id.detailedQuote
            val detailedQuote = ViewFinder.findChildViewById(R.id.detailedQuote, view)
            if (detailedQuote != null) {
                // The next three views are searched inside detailedQuote, not the root, and each
                // is reported on the spot because the shared report below only knows missingId.
                val bookTitleAuthor =
                    ViewFinder.findChildViewById(R.id.bookTitleAuthor, detailedQuote) as TextView?
                if (bookTitleAuthor == null) {
                    ErrorReporter.report(
                        "Missing required view with ID: " +
                            detailedQuote.resources.getResourceName(R.id.bookTitleAuthor)
                    )
                    return null
                }
                if ((ViewFinder.findChildViewById(R.id.imageLogo, detailedQuote) as SolvirelImageView?) == null) {
                    ErrorReporter.report(
                        "Missing required view with ID: " +
                            detailedQuote.resources.getResourceName(R.id.imageLogo)
                    )
                    return null
                }
                val selectedText =
                    ViewFinder.findChildViewById(R.id.selectedText, detailedQuote) as TextView?
                if (selectedText == null) {
                    ErrorReporter.report(
                        "Missing required view with ID: " +
                            detailedQuote.resources.getResourceName(R.id.selectedText)
                    )
                    return null
                }
                // detailedQuote fills both the first and fourth slots, and the first slot's
                // ScrollView cast throws if the layout gives that id another view type.
                // onViewCreated reads bookTitleAuthor back as secondary and selectedText as
                // tertiary, so the argument order must stay.
                val detailedQuoteViews =
                    HeroHeaderBinding(detailedQuote as ScrollView, bookTitleAuthor, selectedText, detailedQuote, 15)
                // Optional view; looked up but not kept in the binding
                ViewFinder.findChildViewById(R.id.detailedQuoteContainer, view) as FrameLayout?
                missingId = R.id.progressBar
                val progressBar = ViewFinder.findChildViewById(R.id.progressBar, view) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.recyclerview
                    val recyclerView = ViewFinder.findChildViewById(R.id.recyclerview, view) as RecyclerView?
                    if (recyclerView != null) {
                        val root = view as ConstraintLayout
                        // onViewCreated casts store to the share button, items to the
                        // HeroHeaderBinding, flags to the progress bar and extra to the recycler
                        // view, so these arguments must keep this order.
                        binding = FlexLayoutHelper(
                            root,
                            buttonShare,
                            detailedQuoteViews,
                            progressBar,
                            recyclerView,
                            17
                        )
                        return root
                    }
                }
            }
        }
        // Reached when buttonShare, detailedQuote, progressBar or recyclerview is missing, with
        // missingId naming the one that failed.
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // With a null view, onViewCreated is not called, so binding is never read uninitialized.
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restore the state here, so it is set even when no view is created
        savedInstanceState?.let {
            // These literal keys must match onSaveInstanceState. The string defaults give "" when
            // a key is absent, and the int defaults to 0.
            docId = it.getInt("doc_id")
            quoteText = it.getString("selected_text", "")
            author = it.getString("author", "")
            title = it.getString("title", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under literal keys, which onCreate reads back.
        outState.putString("selected_text", quoteText)
        outState.putInt("doc_id", docId)
        outState.putString("author", author)
        outState.putString("title", title)
    }

    override fun onStart() {
        super.onStart()
        // The application-wide instance is used, and only intents with exactly this action are
        // delivered to shareReceiver.
        LocalBroadcastManager.getInstance(SolvirelApp.instance)
            .registerReceiver(shareReceiver, IntentFilter("com.solvirel.app.share.ITEM_SHARED"))
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart, so the receiver is never left registered past
        // onStop.
        LocalBroadcastManager.getInstance(SolvirelApp.instance)
            .unregisterReceiver(shareReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Share options load while the view model has not loaded them: on first creation and after
        // process death. The fragment-scoped viewModel outlives configuration changes.
        val model = viewModel
        // The check fails for both null and false, so a loaded value of false also starts another
        // load each time the view is created. The coroutine runs in viewModelScope, so it outlives
        // the view and ends when the view model is cleared.
        if (model.shareEnabled.value != true) model.viewModelScope.launch { model.loadShareOptions() }

        // Arguments fill the fields only on first creation. On recreation, the values that
        // onCreate restored are kept.
        if (savedInstanceState == null) {

            arguments?.let {
                docId = it.getInt(FeedbackConstants.DOC_ID_KEY, 0)
                quoteText = it.getString(FeedbackConstants.SELECTED_TEXT_KEY, "")
                author = it.getString(FeedbackConstants.DOC_AUTHOR_KEY, "")
                title = it.getString(FeedbackConstants.DOC_TITLE_KEY, "")
            }

        }

        (binding.extra as RecyclerView).apply {
            // The list scrolls horizontally, and its items are not reversed.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Each color pick passes its value to setImageHash on the view model.
            adapter = ShareColorAdapter(tabColors) { imageHash -> viewModel.setImageHash(imageHash) }
            // Turned off so the list does not dispatch its scrolls to a nested-scrolling parent.
            isNestedScrollingEnabled = false
        }

        // SelectedText does not have the quotes on it.
        if (quoteText.isNotEmpty()) {
            ((binding.items as HeroHeaderBinding).tertiary as TextView).text =
                getString(R.string.wrap_in_quotes, quoteText)
        }

        ((binding.items as HeroHeaderBinding).secondary as TextView).text = StringUtils2.ellipsize(
            FeedbackConstants.QUOTE_LIMIT!!,
            getString(R.string.share_quote_doc_title_author, title, author)
        )

        // The observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and re-added with the next view.
        viewModel.shareEnabled.observe(viewLifecycleOwner) {
            (binding.store as Button).isEnabled = it
        }

        // A null or false value hides the bar with GONE, so it also takes no layout space.
        viewModel.loading.observe(viewLifecycleOwner) {
            (binding.flags as ProgressBar).visibility = if (it == true) View.VISIBLE else View.GONE
        }

        (binding.store as Button).setOnClickListener {
            // The click reads quoteText and docId as they are when the button is clicked.
            viewModel.shareDetailedQuote(quoteText, docId)
        }
    }
}
