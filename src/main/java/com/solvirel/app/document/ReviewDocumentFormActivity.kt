/*
 * Shows a form for rating and reviewing a document. The layout is inflated and its views are bound
 * by hand, failing through ErrorReporter if any is missing. The view model then loads the review,
 * and its LiveData values fill the rating bar, text field, placeholder, helper text, post button
 * and footer. Every edit reads both the rating and the text back from the views and passes them to
 * updatePendingReview, so the views hold the pending state. Back, the close icon, the post item
 * and the remove button each launch a suspend call in viewModelScope.
 */
package com.solvirel.app.document

import androidx.appcompat.widget.Toolbar
import android.view.View
import android.os.Bundle
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.viewModelScope
import com.google.android.material.appbar.MaterialToolbar
import com.solvirel.app.ratings_reviews.TapToClearRatingBar
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.StyledEditText
import com.solvirel.app.ui.TextInputLayout
import com.solvirel.presentation.document.ReaderToolbarView
import component.Button
import component.TextView
import kotlinx.coroutines.launch
import androidx.activity.enableEdgeToEdge
import unnamed.ErrorReporter
import unnamed.LayoutSpec
import unnamed.ViewModelFactory
import unnamed.applyWindowInsetsPadding
import unnamed.ContentIndex
import unnamed.NavigationGraphProvider
import unnamed.ReviewDocumentFormBinding
import unnamed.ReviewDocumentFormViewModel
import unnamed.ViewFinder
import unnamed.ViewUtils2

class ReviewDocumentFormActivity : AppCompatActivity(), NavigationGraphProvider {

    val viewModel: ReviewDocumentFormViewModel by viewModels { ViewModelFactory(0, intent.extras) }

    lateinit var binding: ReviewDocumentFormBinding
    var navGraph: LayoutSpec = LayoutSpec(9)

    override val navigationGraph: ContentIndex get() {
        return navGraph
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Inflated with no parent and not attached, so the root only becomes the content view
        // through setContentView below.
        val rootView = layoutInflater.inflate(R.layout.activity_review_document_form, null, false)

        // Views are looked up one by one; the id of the first missing one is reported.
        var missingViewId = R.id.divider
        // missingViewId is set before each lookup, so if ratingBar is absent the block returns
        // null while missingViewId is R.id.ratingBar; a view of the wrong type throws
        // ClassCastException from its cast instead of returning null.
        val inflatedBinding = run {
            val divider = ViewFinder.find(R.id.divider, rootView) ?: return@run null
            missingViewId = R.id.footer
            val footer = ViewFinder.find(R.id.footer, rootView) as Group? ?: return@run null
            missingViewId = R.id.ratingBar
            val ratingBar = ViewFinder.find(R.id.ratingBar, rootView) as TapToClearRatingBar? ?: return@run null
            missingViewId = R.id.ratingDescription
            val ratingDescription = ViewFinder.find(R.id.ratingDescription, rootView) as TextView? ?: return@run null
            missingViewId = R.id.removeReviewButton
            val removeReviewButton = ViewFinder.find(R.id.removeReviewButton, rootView) as Button? ?: return@run null
            missingViewId = R.id.reviewInputText
            val reviewInputText = ViewFinder.find(R.id.reviewInputText, rootView) as StyledEditText? ?: return@run null
            missingViewId = R.id.reviewInputTextLayout
            val reviewInputTextLayout =
                ViewFinder.find(R.id.reviewInputTextLayout, rootView) as TextInputLayout? ?: return@run null
            missingViewId = R.id.scrollContainer
            // The scroll container is only checked for presence and is not kept in the binding.
            ViewFinder.find(R.id.scrollContainer, rootView) as ScrollView? ?: return@run null
            missingViewId = R.id.toolbar
            val toolbar = ViewFinder.find(R.id.toolbar, rootView) as ReaderToolbarView? ?: return@run null
            ReviewDocumentFormBinding(
                rootView as ConstraintLayout,
                divider,
                footer,
                ratingBar,
                ratingDescription,
                removeReviewButton,
                reviewInputText,
                reviewInputTextLayout,
                toolbar,
            )
        }
        if (inflatedBinding == null) {
            // After the failure report, onCreate returns with binding uninitialized and no content
            // view set, so none of the later setup runs.
            ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(missingViewId))
            return
        }
        binding = inflatedBinding
        setContentView(binding.root)

        applyWindowInsetsPadding(binding.root, listOf(1, 2, 128, 8), true)
        // LiveData gives an observer its latest value once it becomes active, so whatever
        // loadReview posts still reaches the observers that setupView registers afterwards.
        viewModel.viewModelScope.launch {
            viewModel.loadReview()
        }

        setupView()

        // An enabled callback consumes the back press, so the activity does not finish by default,
        // and what happens next is left to onCloseRequested.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The rating and text are read on the main thread before the launch, so the
                // coroutine gets the values as they were at the press.
                val pendingReviewText = getPendingReviewText()
                val pendingReviewRating = getPendingReviewRating()
                viewModel.viewModelScope.launch {
                    viewModel.onCloseRequested(pendingReviewRating, pendingReviewText)
                }
            }
        })
    }

    private fun setupView() {
        setupToolbar()
        setupReviewForm()
        setupFooter()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            title = getString(R.string.your_rating_and_review)
            navigationIcon = R.drawable.close_24
            onNavigationIconClickListener = View.OnClickListener {
                val pendingReviewText = getPendingReviewText()
                val pendingReviewRating = getPendingReviewRating()
                viewModel.viewModelScope.launch {
                    viewModel.onCloseRequested(pendingReviewRating, pendingReviewText)
                }
            }
            menu = R.menu.review_document_form_menu

            // If the toolbar's inner views or the post item are not available, the emission is
            // skipped without effect.
            viewModel.postButtonTitle.observe(this@ReviewDocumentFormActivity) { title ->
                val toolbarViews = toolbarBinding ?: return@observe
                // The post item is looked up in the menu of the secondary view, which must be a
                // MaterialToolbar or the cast throws.
                val menuItem = (toolbarViews.secondary as MaterialToolbar).menu?.findItem(R.id.menu_item_post)
                    ?: return@observe
                menuItem.title = title
            }
            viewModel.postButtonEnabled.observe(this@ReviewDocumentFormActivity) { isEnabled ->
                val toolbarViews = toolbarBinding ?: return@observe
                val menuItem = (toolbarViews.secondary as MaterialToolbar).menu?.findItem(R.id.menu_item_post)
                    ?: return@observe
                menuItem.isEnabled = isEnabled
            }
            // Returns true only for the post item, marking it handled, and false for any other
            // item.
            onMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_item_post -> {
                        val pendingReviewText = getPendingReviewText()
                        val pendingReviewRating = getPendingReviewRating()
                        viewModel.viewModelScope.launch {
                            viewModel.postReview(pendingReviewRating, pendingReviewText)
                        }
                        true
                    }

                    else -> false
                }
            }
        }
    }

    private fun setupReviewForm() {
        // Each emission sets the rating and installs new listeners in place of the old ones; a
        // rating set here reports fromUser as false, so it is not sent back to the view model.
        viewModel.ratingState.observe(this) { pendingConfig ->
            binding.ratingBar.apply {
                rating = pendingConfig.rating
                setOnRatingBarChangeListener { _, _, fromUser ->
                    if (fromUser) {
                        val pendingReviewText = getPendingReviewText()
                        viewModel.updatePendingReview(getPendingReviewRating(), pendingReviewText)
                    }
                }
                setOnRatingClearedListener {
                    val pendingReviewText = getPendingReviewText()
                    viewModel.updatePendingReview(getPendingReviewRating(), pendingReviewText)
                }
            }

            binding.ratingDescription.setText(pendingConfig.description)
        }
        viewModel.reviewText.observe(this) { reviewText ->
            binding.reviewInputText.setText(reviewText)

            binding.reviewInputText.addTextChangedListener(
                afterTextChanged = {
                    val pendingReviewText = getPendingReviewText()
                    viewModel.updatePendingReview(getPendingReviewRating(), pendingReviewText)
                },
            )
            // Helper text is shown only while the field has focus.
            binding.reviewInputText.setOnFocusChangeListener { _, hasFocus ->
                binding.reviewInputTextLayout.setHelperTextEnabled(hasFocus)
            }
        }
        viewModel.placeholderText.observe(this) { placeholderText ->
            binding.reviewInputTextLayout.setPlaceholderText(placeholderText)
        }
        viewModel.helperText.observe(this) { helperText ->
            binding.reviewInputTextLayout.setHelperText(helperText)
        }
    }

    private fun setupFooter() {
        // The footer is a Group, so its visibility applies to all the views it references.
        viewModel.footerVisible.observe(this) { isFooterVisible ->
            ViewUtils2.setVisible(binding.footer, isFooterVisible)
        }
        binding.removeReviewButton.setOnClickListener {
            viewModel.viewModelScope.launch {
                viewModel.removeReview()
            }
        }
    }

    fun getPendingReviewRating(): Float {
        // Reads the bar's current value rather than the view model's, so edits not yet sent are
        // included.
        return binding.ratingBar.rating.toFloat()
    }

    fun getPendingReviewText(): String {
        // Converts the field's current content to a String, which is empty when nothing has been
        // typed.
        return binding.reviewInputText.text.toString()
    }

}
