/*
 * Shows one pager page built from an OfflineAnimatedPage. onCreateView checks the back button,
 * container card and offline page, then the page's background image, spacer, button container,
 * cover image, preview action, subtitle and title, and stores them in a PageFragmentBinding.
 * onViewCreated takes the page at the position argument from the shared view model and fills
 * title, subtitle and action text from it. It sets fixed background and cover images, wires the
 * preview and back clicks, and hides the back button on the first page.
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
import com.solvirel.app.reader0.R
import component.Button
import component.SolvirelImageView
import unnamed.BenefitPageBase
import unnamed.ActionClickListener
import unnamed.ErrorReporter
import unnamed.OfflineAnimatedPage
import unnamed.OnClickDispatcher
import unnamed.BrowseViewModel
import unnamed.ViewFinder

class OfflineAnimatedFragment : Fragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView. onViewCreated reads its
     * content as an OfflinePageBinding.
     */
    var binding: PageFragmentBinding? = null
    /**
     * Scoped to the host activity, so the pages list read here is the same one the other pager
     * fragments use.
     */
    val viewModel: BrowseViewModel by activityViewModels()

    // Binds the inflated layout; reports the first required view that is missing.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_offline_animated, container, false)
        // id names the root-level view being checked, so the report at the end names the missing
        // one: backButton, container or offline_page.
        var id = R.id.backButton
        val backButton = ViewFinder.findChildViewById(R.id.backButton, view) as SolvirelImageView?
        if (backButton != null) {
            id = R.id.container
            if ((ViewFinder.findChildViewById(R.id.container, view) as CardView?) != null) {
                id = R.id.offline_page
                val offlinePage = ViewFinder.findChildViewById(R.id.offline_page, view)
                if (offlinePage != null) {
                    // pageId names the offline-page child being checked. Any failure among those
                    // children is reported through offlinePage's resources.
                    var pageId = R.id.backgroundImage
                    val backgroundImage = ViewFinder.findChildViewById(R.id.backgroundImage, offlinePage) as ImageView?
                    if (backgroundImage != null) {
                        pageId = R.id.bottomSpacer
                        if ((ViewFinder.findChildViewById(R.id.bottomSpacer, offlinePage) as Guideline?) != null) {
                            pageId = R.id.button_container
                            // bottomSpacer and button_container must exist but are not kept in the
                            // binding.
                            if ((ViewFinder.findChildViewById(R.id.button_container, offlinePage) as LinearLayout?) != null) {
                                pageId = R.id.cover_image
                                val coverImage = ViewFinder.findChildViewById(R.id.cover_image, offlinePage) as ImageView?
                                if (coverImage != null) {
                                    // Optional view, looked up but not bound
                                    ViewFinder.findChildViewById(R.id.middleSpacer, offlinePage) as Guideline?
                                    pageId = R.id.previewAction
                                    val previewAction = ViewFinder.findChildViewById(R.id.previewAction, offlinePage) as Button?
                                    if (previewAction != null) {
                                        pageId = R.id.subtitle
                                        val subtitle = ViewFinder.findChildViewById(R.id.subtitle, offlinePage) as TextView?
                                        if (subtitle != null) {
                                            // Optional view, looked up but not bound
                                            ViewFinder.findChildViewById(R.id.text_container, offlinePage) as LinearLayout?
                                            pageId = R.id.title
                                            val title = ViewFinder.findChildViewById(R.id.title, offlinePage) as TextView?
                                            if (title != null) {
                                                // Reached only when every required child is present.
                                                // The two optional views do not affect whether this
                                                // point is reached.
                                                val page = OfflinePageBinding(
                                                    offlinePage as ConstraintLayout, backgroundImage, coverImage,
                                                    previewAction, subtitle, title, 5
                                                )
                                                // The root must be a ConstraintLayout; the cast
                                                // throws otherwise.
                                                val root = view as ConstraintLayout
                                                binding = PageFragmentBinding(root, backButton, page, 6)
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any required offline-page child is missing; null is returned
                    // and binding stays unset.
                    ErrorReporter.fail("Missing required view with ID: " + offlinePage.resources.getResourceName(pageId))
                    return null
                }
            }
        }
        // Reached when backButton, container or offline_page is missing.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references, because the fragment can outlive its view.
        binding = null
    }

    /**
     * Assumes onCreateView succeeded and binding is set; every binding access below uses !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page shown is picked from the view model's list by the position argument.
        val index = arguments?.getInt("arg_position")
        var basePage: BenefitPageBase? = null
        // Arguments without arg_position still yield index 0, because Bundle.getInt returns 0 for
        // an absent key. Only null arguments leave basePage null.
        if (index != null) {
            val pages = viewModel.pages.value as List<*>?
            if (pages != null) {
                // An index past the end of the list throws here. A non-BenefitPageBase element
                // throws on the cast.
                basePage = pages[index] as BenefitPageBase?
            }
        }
        // This fragment needs an OfflineAnimatedPage; a null entry or another page type throws
        // here. The page's pageIndexZeroBased decides the back button's visibility below: 0 makes
        // it GONE, taking no space, while 1 or more makes it VISIBLE.
        val page = basePage!! as OfflineAnimatedPage
        val previewAction = (binding!!.content as OfflinePageBinding).previewAction as Button
        previewAction.setText(page.primaryButtonText)
        // The listener receives the same page whose primaryButtonText labels the button.
        previewAction.setOnClickListener(ActionClickListener(15, this, page))
        ((binding!!.content as OfflinePageBinding).title as TextView).text = page.title
        ((binding!!.content as OfflinePageBinding).subtitle as TextView).text = page.subtitle
        ((binding!!.content as OfflinePageBinding).backgroundImage as ImageView).setImageResource(2131231003)
        ((binding!!.content as OfflinePageBinding).coverImage as ImageView).setImageResource(2131231002)
        (binding!!.backButton as SolvirelImageView).visibility = if (page.pageIndexZeroBased > 0) View.VISIBLE else View.GONE
        (binding!!.backButton as SolvirelImageView).setOnClickListener(OnClickDispatcher(20, this))
    }
}
