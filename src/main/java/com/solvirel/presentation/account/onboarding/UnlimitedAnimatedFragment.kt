/*
 * Builds the view for the unlimited onboarding page. onCreateView checks, in a fixed order, that
 * the required views exist and wraps them into a PreviewPageBinding inside a PageFragmentBinding.
 * onViewCreated fills that binding from the UnlimitedAnimatedPage at the argument position in the
 * activity-scoped BrowseViewModel. It follows the preview page structure but shows a static
 * catalog image where the preview page plays an animation, and its action goes to
 * onUnlimitedCTAClicked. The binding field carries the views from onCreateView to onViewCreated,
 * and onDestroyView clears it.
 */
package com.solvirel.presentation.account.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fullstory.FS
import com.solvirel.app.reader0.R
import component.Button
import component.SolvirelImageView
import unnamed.*
import unnamed.ViewFinder
import unnamed.ViewUtils2

class UnlimitedAnimatedFragment : Fragment() {

    // Non-null only between a successful onCreateView and onDestroyView.
    var binding: PageFragmentBinding? = null

    /**
     * Activity-scoped, so this page reads the same pages list and back-navigation state as the
     * rest of the flow.
     */
    private val viewModel: BrowseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_unlimited_animated, container, false)
        // Records the ID under lookup, so a failure message names the first missing view; for
        // example, a present backButton with no container reports container.
        var missingId = R.id.backButton
        val backButton = ViewFinder.findChildViewById(R.id.backButton, view) as SolvirelImageView?
        if (backButton != null) {
            missingId = R.id.container
            if ((ViewFinder.findChildViewById(R.id.container, view) as CardView?) != null) {
                missingId = R.id.preview_page
                // From here on, lookups run inside previewPage, and failures are tracked in
                // missingPageId instead.
                val previewPage = ViewFinder.findChildViewById(R.id.preview_page, view)
                if (previewPage != null) {
                    var missingPageId = R.id.backgroundImage
                    val backgroundImage = ViewFinder.findChildViewById(R.id.backgroundImage, previewPage) as ImageView?
                    if (backgroundImage != null) {
                        // Optional view, not present in every layout variant
                        ViewFinder.findChildViewById(R.id.bottomSpacer, previewPage) as Guideline?
                        missingPageId = R.id.button_container
                        if ((ViewFinder.findChildViewById(R.id.button_container, previewPage) as LinearLayout?) != null) {
                            missingPageId = R.id.catalog_view
                            // catalogView is an ImageView that later fills the lottieView slot of
                            // PreviewPageBinding.
                            val catalogView = ViewFinder.findChildViewById(R.id.catalog_view, previewPage) as ImageView?
                            if (catalogView != null) {
                                // Optional view, not present in every layout variant
                                ViewFinder.findChildViewById(R.id.middleSpacer, previewPage) as Guideline?
                                missingPageId = R.id.previewAction
                                val previewAction = ViewFinder.findChildViewById(R.id.previewAction, previewPage) as Button?
                                if (previewAction != null) {
                                    missingPageId = R.id.subtitle
                                    val subtitle = ViewFinder.findChildViewById(R.id.subtitle, previewPage) as TextView?
                                    if (subtitle != null) {
                                        missingPageId = R.id.text_container
                                        if ((ViewFinder.findChildViewById(R.id.text_container, previewPage) as LinearLayout?) != null) {
                                            missingPageId = R.id.title
                                            val title = ViewFinder.findChildViewById(R.id.title, previewPage) as TextView?
                                            if (title != null) {
                                                missingPageId = R.id.unlimited_label
                                                // unlimited_label and text_container are required,
                                                // but they are only checked and not kept in the
                                                // binding.
                                                if ((ViewFinder.findChildViewById(R.id.unlimited_label, previewPage) as TextView?) != null) {
                                                    val pageBinding = PreviewPageBinding(
                                                        previewPage as ConstraintLayout, backgroundImage, catalogView,
                                                        previewAction, subtitle, title, 6
                                                    )
                                                    val root = view as ConstraintLayout
                                                    // The binding is set only here, after every required
                                                    // lookup has passed.
                                                    binding = PageFragmentBinding(root, backButton, pageBinding, 8)
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any lookup inside previewPage fails; for example, a missing
                    // unlimited_label leaves missingPageId at unlimited_label and returns here,
                    // before the outer message.
                    BindingErrors.fail(
                        "Missing required view with ID: " + previewPage.resources.getResourceName(missingPageId)
                    )
                    return null
                }
            }
        }
        BindingErrors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! read throws until a new view is created.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt yields 0 when the key is absent, so that case shows the first page; null
        // arguments make the !! below throw.
        val position = arguments?.getInt("arg_position")
        // Throws if pages has no value, if the index is out of range, or if the entry is not an
        // UnlimitedAnimatedPage.
        val page = position?.let { viewModel.pages.value?.get(it) }!! as UnlimitedAnimatedPage

        // The cast matches the PreviewPageBinding built in onCreateView.
        val contentView = binding!!.content as PreviewPageBinding
        contentView.let {
            val action = it.previewAction as Button
            action.text = page.primaryButtonText
            action.setTextColor(ContextCompat.getColor(action.context, R.color.spl_color_white_100))
            action.setOnClickListener { viewModel.onUnlimitedCTAClicked(page) }
            (it.title as TextView).text = page.title
            (it.subtitle as TextView).text = page.subtitle
            FS.Resources_setImageResource(it.backgroundImage as ImageView, 2131231782)
            // The lottieView slot holds the catalog ImageView from onCreateView, so the cast
            // matches, and a fixed image is set on it as on the background.
            FS.Resources_setImageResource(it.lottieView as ImageView, 2131231783)
        }

        // Tied to viewLifecycleOwner, so the binding!! inside only runs while the view exists; the
        // back button's visibility follows previousEnabled.
        viewModel.previousEnabled.observe(viewLifecycleOwner) { visible ->
            ViewUtils2.setVisible(binding!!.backButton as SolvirelImageView, visible)
        }

        (binding!!.backButton as SolvirelImageView).setOnClickListener { viewModel.goToPrevious() }
    }
}
