package com.solvirel.presentation.account.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solvirel.app.reader0.R
import unnamed.ActionLambda
import unnamed.BenefitsPageChangeCallback
import unnamed.BenefitsPagerAdapter
import unnamed.LiveDataObserver
import unnamed.ErrorReporter
import unnamed.BrowseViewModel
import unnamed.ViewFinder

/**
 * Hosts the benefit pages in a ViewPager2, with a TabLayout acting as the dot indicator.
 */
class BenefitsFragment : Fragment() {
    var binding: BenefitsFragmentBinding? = null
    var adapter: BenefitsPagerAdapter? = null
    val viewModel: BrowseViewModel by activityViewModels()
    /**
     * One callback instance per fragment, registered again on each new view pager.
     */
    val pageChangeCallback = BenefitsPageChangeCallback(0, this)

    // Binds the inflated layout; reports the first required view that is missing.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_benefits, container, false)
        var id = R.id.bottomSpacer
        if ((ViewFinder.findChildViewById(R.id.bottomSpacer, view) as Guideline?) != null) {
            id = R.id.dotsIndicator
            val dotsIndicator = ViewFinder.findChildViewById(R.id.dotsIndicator, view) as TabLayout?
            if (dotsIndicator != null) {
                id = R.id.view_pager
                val viewPager = ViewFinder.findChildViewById(R.id.view_pager, view) as ViewPager2?
                if (viewPager != null) {
                    val root = view as ConstraintLayout
                    // binding.dotsIndicator is the dots TabLayout and binding.viewPager the ViewPager2.
                    binding = BenefitsFragmentBinding(root, dotsIndicator, viewPager, 5)
                    return root
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page list is read once here. A null list gives an empty pager instead of a crash.
        val pages = viewModel.pages.value as List<*>?
        adapter = BenefitsPagerAdapter(this, pages ?: emptyList<Any>())
        (binding!!.viewPager as ViewPager2).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        (binding!!.viewPager as ViewPager2).adapter = adapter
        val dotsIndicator = binding!!.dotsIndicator as TabLayout
        val viewPager = binding!!.viewPager as ViewPager2
        // The adapter must already be set: TabLayoutMediator.attach throws if the ViewPager2 has
        // no adapter. The page-change callback is registered after the tabs are linked.
        // One tab per page: each is a dot of the indicator, with nothing to set on it (the
        // strategy's body, TabStrategy kind 6, is in no file).
        TabLayoutMediator(dotsIndicator, viewPager) { _, _ -> }.attach()
        (binding!!.viewPager as ViewPager2).registerOnPageChangeCallback(pageChangeCallback)
        // Observed only while this view exists.
        viewModel.index.observe(viewLifecycleOwner, LiveDataObserver(ActionLambda(20, this), 3))
    }
}
