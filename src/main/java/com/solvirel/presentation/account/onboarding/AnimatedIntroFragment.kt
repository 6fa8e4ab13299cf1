/*
 * Shows the animated first onboarding screen. onCreateView inflates fragment_animated_intro and
 * checks, in a fixed order, that the container card, the intro page and each of the page's
 * children exist, then wraps them in an AnimatedIntroBinding. onViewCreated sets showIntroSource
 * on the activity-scoped BrowseViewModel and observes its index while the view lives. The binding
 * is valid only from a successful onCreateView until onDestroyView clears it.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.solvirel.app.reader0.R
import component.Button
import unnamed.ActionLambda
import unnamed.IntroContentBinding
import unnamed.ErrorReporter
import unnamed.BrowseViewModel
import unnamed.LiveDataObserver
import unnamed.ViewFinder

class AnimatedIntroFragment : Fragment() {
    /**
     * Holds the bound views of the current view hierarchy. It is null before onCreateView succeeds
     * and after onDestroyView, so code that reads it outside that window must handle null.
     */
    var binding: AnimatedIntroBinding? = null
    var isReady: Boolean = false
    /**
     * activityViewModels scopes this instance to the host activity. Values such as index and
     * showIntroSource are therefore shared with other fragments of that activity that obtain
     * BrowseViewModel the same way, and they survive this fragment's view being recreated.
     */
    val viewModel: BrowseViewModel by activityViewModels()

    // Binds the inflated layout; reports the first required view that is missing.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_animated_intro, container, false)
        // id always names the root-level view about to be checked. When a lookup fails and control
        // falls through to the final report, the message names exactly that view; a missing
        // intro_page, for example, leaves id = R.id.intro_page.
        var id = R.id.container
        if ((ViewFinder.findChildViewById(R.id.container, view) as CardView?) != null) {
            id = R.id.intro_page
            val introPage = ViewFinder.findChildViewById(R.id.intro_page, view)
            if (introPage != null) {
                // pageId plays the same role for the intro page's children, which are looked up
                // inside introPage rather than in the root. If subtitle is missing, pageId is
                // still R.id.subtitle when the report after the nested checks runs.
                var pageId = R.id.backgroundImage
                val backgroundImage = ViewFinder.findChildViewById(R.id.backgroundImage, introPage) as ImageView?
                if (backgroundImage != null) {
                    pageId = R.id.black_overlay
                    val blackOverlay = ViewFinder.findChildViewById(R.id.black_overlay, introPage)
                    if (blackOverlay != null) {
                        pageId = R.id.bottomSpacer
                        if ((ViewFinder.findChildViewById(R.id.bottomSpacer, introPage) as Guideline?) != null) {
                            pageId = R.id.button_container
                            val buttonContainer =
                                ViewFinder.findChildViewById(R.id.button_container, introPage) as LinearLayout?
                            if (buttonContainer != null) {
                                pageId = R.id.catalog_view
                                val catalogView = ViewFinder.findChildViewById(R.id.catalog_view, introPage) as ImageView?
                                if (catalogView != null) {
                                    pageId = R.id.introAction
                                    val introAction = ViewFinder.findChildViewById(R.id.introAction, introPage) as Button?
                                    if (introAction != null) {
                                        pageId = R.id.lottie_logo_view
                                        val lottieLogoView = ViewFinder.findChildViewById(
                                            R.id.lottie_logo_view,
                                            introPage
                                        ) as LottieAnimationView?
                                        if (lottieLogoView != null) {
                                            pageId = R.id.subtitle
                                            val subtitle = ViewFinder.findChildViewById(R.id.subtitle, introPage) as TextView?
                                            if (subtitle != null) {
                                                pageId = R.id.title
                                                val title = ViewFinder.findChildViewById(R.id.title, introPage) as TextView?
                                                if (title != null) {
                                                    // Reached only when all nine children are present.
                                                    // The bottomSpacer guideline is checked but not
                                                    // kept; the other eight children and the page root
                                                    // go into IntroContentBinding.
                                                    val page = IntroContentBinding(
                                                        introPage as ConstraintLayout, backgroundImage, blackOverlay,
                                                        buttonContainer, catalogView, introAction, lottieLogoView,
                                                        subtitle, title, 6
                                                    )
                                                    // The inflated root itself must be a
                                                    // ConstraintLayout. This cast throws if it is not,
                                                    // instead of being reported like a missing view.
                                                    val root = view as ConstraintLayout
                                                    binding = AnimatedIntroBinding(root, page)
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every failed child lookup ends here. The resource name is resolved through
                // introPage, and null is returned, so no view and no binding are produced.
                ErrorReporter.fail("Missing required view with ID: " + introPage.resources.getResourceName(pageId))
                return null
            }
        }
        // Reached only when the container card or the intro page is missing; binding stays unset.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so dropping the binding releases the old view hierarchy.
        // The next onCreateView builds a fresh one.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // postValue dispatches to the main thread later, so observers of showIntroSource see true after
        // this method returns, not during it.
        viewModel.showIntroSource.postValue(true)
        // Passing viewLifecycleOwner removes the observer when the view is destroyed. A recreated
        // view registers a new observer, so observers do not accumulate across view recreations.
        viewModel.index.observe(viewLifecycleOwner, LiveDataObserver(ActionLambda(6, this), 1))
    }
}
