/*
 * Shows the static intro screen. onCreateView verifies the back button, container card and intro
 * page, then the page's image, action button, subtitle, scroll container and title, and stores the
 * root and the page binding in a TypedHolder. onViewCreated sets showIntroSource, reads an
 * IntroStaticPage from the shared view model's index, fills title, subtitle and button text from
 * it, and hands that page to the button's click listener.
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
import com.google.android.material.imageview.ShapeableImageView
import com.solvirel.app.reader0.R
import component.Button
import component.SolvirelImageView
import component.TextView
import unnamed.ActionClickListener
import unnamed.ErrorReporter
import unnamed.IntroStaticPage
import unnamed.BrowseViewModel
import unnamed.TypedHolder
import unnamed.ViewFinder

/**
 * Static intro screen. Its content comes from viewModel.index, not from arguments.
 */
class IntroFragment : Fragment() {
    /**
     * onViewCreated reads this holder's secondary as an IntroPageBinding, and that cast throws if
     * the holder carries something else there. Nothing in this class sets it back to null.
     */
    var binding: TypedHolder? = null
    val viewModel: BrowseViewModel by activityViewModels()

    // Binds the inflated layout; reports the first required view that is missing.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_intro, container, false)
        // id tracks the root-level view being checked. If container is missing, for example, id is
        // R.id.container when the final report runs.
        var id = R.id.backButton
        if ((ViewFinder.findChildViewById(R.id.backButton, view) as SolvirelImageView?) != null) {
            id = R.id.container
            if ((ViewFinder.findChildViewById(R.id.container, view) as CardView?) != null) {
                id = R.id.intro_page
                val introPage = ViewFinder.findChildViewById(R.id.intro_page, view)
                if (introPage != null) {
                    // pageId tracks the intro page's child being checked. Its failures are
                    // reported through introPage's resources.
                    var pageId = R.id.image
                    val image = ViewFinder.findChildViewById(R.id.image, introPage) as ShapeableImageView?
                    if (image != null) {
                        pageId = R.id.introAction
                        val introAction = ViewFinder.findChildViewById(R.id.introAction, introPage) as Button?
                        if (introAction != null) {
                            pageId = R.id.subtitle
                            val subtitle = ViewFinder.findChildViewById(R.id.subtitle, introPage) as TextView?
                            if (subtitle != null) {
                                pageId = R.id.texts
                                // The texts scroll view must exist but is not kept in the binding.
                                if ((ViewFinder.findChildViewById(R.id.texts, introPage) as ScrollView?) != null) {
                                    pageId = R.id.title
                                    val title = ViewFinder.findChildViewById(R.id.title, introPage) as TextView?
                                    if (title != null) {
                                        val page = IntroPageBinding(
                                            introPage as ConstraintLayout, image, introAction, subtitle, title, 22
                                        )
                                        val root = view as ConstraintLayout
                                        // Stores the root together with the page binding that
                                        // onViewCreated later reads back.
                                        binding = TypedHolder(8, root, page)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any intro-page child is missing; null is returned, so no view
                    // is created.
                    ErrorReporter.fail("Missing required view with ID: " + introPage.resources.getResourceName(pageId))
                    return null
                }
            }
        }
        // Reached when backButton, container or intro_page is missing.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is queued with postValue, so observers receive true after a later main-thread
        // dispatch.
        viewModel.showIntroSource.postValue(true)
        // Requires introPage to be set to an IntroStaticPage before the view is created; null or another
        // type throws. The image is a fixed resource, not taken from the page.
        val page = viewModel.index.value!! as IntroStaticPage
        ((binding!!.secondary as IntroPageBinding).title as TextView).text = page.title
        ((binding!!.secondary as IntroPageBinding).subtitle as TextView).text = page.subtitle
        ((binding!!.secondary as IntroPageBinding).image as ShapeableImageView).setImageResource(2131231520)
        // The action button's label and its click listener both come from the same page object, so
        // the click handler gets the page whose text is shown.
        val introAction = (binding!!.secondary as IntroPageBinding).introAction as Button
        introAction.setText(page.primaryButtonText)
        introAction.setOnClickListener(ActionClickListener(2, this, page))
    }
}
