/*
 * Builds the view for one onboarding preview page. onCreateView checks, in a fixed order, that
 * each required view exists, then wraps them into a PreviewPageBinding inside a
 * PageFragmentBinding. onViewCreated uses the position in the fragment arguments to read the page
 * from the activity-scoped BrowseViewModel. It fills in the texts, the background image and a
 * locale-specific Lottie animation, and routes the action and back buttons to the view model. The
 * binding field is the state these callbacks share, and onDestroyView clears it again.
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
import com.airbnb.lottie.LottieAnimationView
import com.fullstory.FS
import com.solvirel.app.reader0.R
import component.Button
import component.SolvirelImageView
import unnamed.*
import unnamed.ViewFinder
import unnamed.ViewUtils2

class PreviewAnimatedFragment : Fragment() {

    // Set only once every required view is found in onCreateView, and cleared in onDestroyView. Code
    // that reads it with !! must run in between.
    private var binding: PageFragmentBinding? = null

    /**
     * Shared with the host activity, so this page reads the same pages list and navigation state
     * as the rest of the flow.
     */
    val viewModel: BrowseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_preview_animated, container, false)
        // Tracks the ID being looked up, so a failed lookup names the first missing view; for
        // example, if backButton exists but container does not, the message names container.
        var missingId = R.id.backButton
        val backButton = ViewFinder.findChildViewById(R.id.backButton, view) as SolvirelImageView?
        if (backButton != null) {
            missingId = R.id.container
            // The CardView is only checked for presence and is not stored; bottomSpacer and
            // button_container below are handled the same way.
            if ((ViewFinder.findChildViewById(R.id.container, view) as CardView?) != null) {
                missingId = R.id.preview_page
                // From here on, views are searched inside previewPage rather than the whole
                // layout, and failures are tracked in missingPageId.
                val previewPage = ViewFinder.findChildViewById(R.id.preview_page, view)
                if (previewPage != null) {
                    var missingPageId = R.id.backgroundImage
                    val backgroundImage = ViewFinder.findChildViewById(R.id.backgroundImage, previewPage) as ImageView?
                    if (backgroundImage != null) {
                        missingPageId = R.id.bottomSpacer
                        if ((ViewFinder.findChildViewById(R.id.bottomSpacer, previewPage) as Guideline?) != null) {
                            missingPageId = R.id.button_container
                            if ((ViewFinder.findChildViewById(R.id.button_container, previewPage) as LinearLayout?) != null) {
                                missingPageId = R.id.lottie_view
                                val lottieView =
                                    ViewFinder.findChildViewById(R.id.lottie_view, previewPage) as LottieAnimationView?
                                if (lottieView != null) {
                                    // Optional view, not present in every layout variant
                                    ViewFinder.findChildViewById(R.id.middleSpacer, previewPage) as Guideline?
                                    missingPageId = R.id.previewAction
                                    val previewAction = ViewFinder.findChildViewById(R.id.previewAction, previewPage) as Button?
                                    if (previewAction != null) {
                                        missingPageId = R.id.subtitle
                                        val subtitle = ViewFinder.findChildViewById(R.id.subtitle, previewPage) as TextView?
                                        if (subtitle != null) {
                                            // Optional view, not present in every layout variant
                                            ViewFinder.findChildViewById(R.id.text_container, previewPage) as LinearLayout?
                                            missingPageId = R.id.title
                                            val title = ViewFinder.findChildViewById(R.id.title, previewPage) as TextView?
                                            if (title != null) {
                                                // lottieView fills the PreviewPageBinding slot that
                                                // onViewCreated later reads back as lottieView.
                                                val pageBinding = PreviewPageBinding(
                                                    previewPage as ConstraintLayout, backgroundImage, lottieView,
                                                    previewAction, subtitle, title, 6
                                                )
                                                val root = view as ConstraintLayout
                                                binding = PageFragmentBinding(root, backButton, pageBinding, 7)
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any lookup inside previewPage fails; for example, a missing
                    // lottie_view leaves missingPageId at lottie_view and returns here, before the
                    // outer message.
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

    /**
     * After this, any binding!! read throws until a new view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt gives 0 when the key is absent, so a missing position shows the first
        // page, while null arguments leave position null and make the !! below throw.
        val position = arguments?.getInt("arg_position")
        // Throws if pages has no value, if the index is out of range, or if the entry at that
        // position is not a PreviewAnimatedPage.
        val page = position?.let { (viewModel.pages.value as List<*>?)?.get(it) }!! as PreviewAnimatedPage

        // Valid only after onCreateView succeeded; the cast matches the PreviewPageBinding built
        // there.
        val contentView = binding!!.content as PreviewPageBinding
        contentView.let {
            val action = it.previewAction as Button
            action.text = page.primaryButtonText
            action.setTextColor(ContextCompat.getColor(action.context, R.color.spl_color_white_100))
            action.setOnClickListener { viewModel.onNavigate(page) }
            (it.title as TextView).text = page.title
            (it.subtitle as TextView).text = page.subtitle
            // Sets a fixed background image, then loads the animation from an asset path built
            // from the language of the first current locale and starts it; "en" gives
            // animations/en/preview_onboarding.json.
            FS.Resources_setImageResource(it.backgroundImage as ImageView, 2131231566)
            (it.lottieView as LottieAnimationView).setAnimation(
                "animations/${androidx.compose.ui.text.intl.LocaleList.current[0].language}/preview_onboarding.json"
            )
            (it.lottieView as LottieAnimationView).playAnimation()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding!! inside only runs while the view exists.
        viewModel.previousEnabled.observe(viewLifecycleOwner) { visible ->
            ViewUtils2.setVisible(binding!!.backButton as SolvirelImageView, visible as Boolean)
        }

        (binding!!.backButton as SolvirelImageView).setOnClickListener { viewModel.goToPrevious() }
    }
}
