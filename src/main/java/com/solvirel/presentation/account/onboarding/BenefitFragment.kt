/*
 * Shows one benefit page of the onboarding pager. onCreateView checks the back button, the action
 * button, the benefit page with its image, subtitle, scroll container and title, and the container
 * card, in that order, and stores them in a BenefitFragmentBinding. onViewCreated reads the
 * position argument and takes the BenefitPage at that position from the shared view model's pages
 * list. It fills the image, texts and button from that page, wires the action and back clicks, and
 * observes previousEnabled while the view lives.
 */
package com.solvirel.presentation.account.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.solvirel.app.reader0.R
import component.Button
import component.SolvirelImageView
import component.TextView
import unnamed.ActionClickListener2
import unnamed.ActionLambda
import unnamed.BenefitPage
import unnamed.BenefitPageBase
import unnamed.ErrorReporter
import unnamed.LiveDataObserver
import unnamed.BrowseViewModel
import unnamed.ClickDispatcher3
import unnamed.ViewFinder

class BenefitFragment : Fragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView. onViewCreated
     * dereferences it with !!, relying on onCreateView having succeeded.
     */
    var binding: BenefitFragmentBinding? = null
    val viewModel: BrowseViewModel by activityViewModels()

    // Binds the inflated layout; reports the first required view that is missing.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_benefit, container, false)
        // id names the root-level view being checked, so the shared report at the end names
        // whichever one was missing. For example, a present backButton with no benefitAction
        // reports R.id.benefitAction.
        var id = R.id.backButton
        val backButton = ViewFinder.findChildViewById(R.id.backButton, view) as SolvirelImageView?
        if (backButton != null) {
            id = R.id.benefitAction
            val benefitAction = ViewFinder.findChildViewById(R.id.benefitAction, view) as Button?
            if (benefitAction != null) {
                id = R.id.benefit_page
                val benefitPage = ViewFinder.findChildViewById(R.id.benefit_page, view)
                if (benefitPage != null) {
                    // Unlike the root-level checks, each benefit-page child reports through
                    // benefitPage's resources and returns at once, instead of falling through to
                    // the shared report.
                    var pageId = R.id.image
                    val image = ViewFinder.findChildViewById(R.id.image, benefitPage) as SolvirelImageView?
                    if (image == null) {
                        ErrorReporter.fail(
                            "Missing required view with ID: " + benefitPage.resources.getResourceName(pageId)
                        )
                        return null
                    }
                    pageId = R.id.subtitle
                    val subtitle = ViewFinder.findChildViewById(R.id.subtitle, benefitPage) as TextView?
                    if (subtitle == null) {
                        ErrorReporter.fail(
                            "Missing required view with ID: " + benefitPage.resources.getResourceName(pageId)
                        )
                        return null
                    }
                    pageId = R.id.texts
                    if ((ViewFinder.findChildViewById(R.id.texts, benefitPage) as ScrollView?) == null) {
                        ErrorReporter.fail(
                            "Missing required view with ID: " + benefitPage.resources.getResourceName(pageId)
                        )
                        return null
                    }
                    pageId = R.id.title
                    val title = ViewFinder.findChildViewById(R.id.title, benefitPage) as TextView?
                    if (title == null) {
                        ErrorReporter.fail(
                            "Missing required view with ID: " + benefitPage.resources.getResourceName(pageId)
                        )
                        return null
                    }
                    // The page binding is built before the container card is checked. If the card
                    // is missing, this binding is discarded and the report below names
                    // R.id.container.
                    val page = BenefitPageBinding(benefitPage as ConstraintLayout, image, subtitle, title, 9)
                    id = R.id.container
                    if ((ViewFinder.findChildViewById(R.id.container, view) as CardView?) != null) {
                        // The root must be a ConstraintLayout; the cast throws otherwise.
                        val root = view as ConstraintLayout
                        binding = BenefitFragmentBinding(root, backButton, benefitAction, page, 26)
                        return root
                    }
                }
            }
        }
        // Reached when backButton, benefitAction, benefit_page or container is missing.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references, because the fragment can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page shown is picked from the view model's list by the position argument.
        val index = arguments?.getInt("arg_position")
        var basePage: BenefitPageBase? = null
        // Bundle.getInt returns 0 when the key is absent. Arguments without arg_position therefore
        // select the first page; only null arguments leave index null.
        if (index != null) {
            // pages is read once, here. Later changes to the LiveData do not refresh a page that
            // is already shown.
            val pages = viewModel.pages.value as List<*>?
            if (pages != null) {
                // An element that is not a BenefitPageBase throws ClassCastException on this cast.
                basePage = pages[index] as BenefitPageBase?
            }
        }
        // Requires a BenefitPage at that index. Missing arguments, a null list or another page
        // type throw here, and an index past the list's end throws from the lookup above.
        // binding.benefitPage holds image, subtitle and title.
        val page = basePage!! as BenefitPage
        (binding!!.benefitPage.image as SolvirelImageView).setImageResource(page.imageResId)
        (binding!!.benefitPage.title as TextView).text = page.title
        (binding!!.benefitPage.subtitle as TextView).text = page.subtitle
        (binding!!.benefitAction as Button).setText(page.primaryButtonText)
        (binding!!.benefitAction as Button).setOnClickListener(ActionClickListener2(8, this, page))
        // Tied to viewLifecycleOwner, so this subscription ends with the view and is registered
        // again if the view is recreated.
        viewModel.previousEnabled.observe(viewLifecycleOwner, LiveDataObserver(ActionLambda(19, this), 2))
        (binding!!.backButton as SolvirelImageView).setOnClickListener(ClickDispatcher3(2, this))
    }
}
