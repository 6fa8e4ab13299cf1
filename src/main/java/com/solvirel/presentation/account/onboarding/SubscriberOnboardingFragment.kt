/*
 * Hosts the subscriber onboarding flow and checks that the back button, fragment_container and
 * skip button exist before building the binding. onViewCreated applies window insets, wires the UI
 * to the activity-scoped BrowseViewModel and starts a coroutine on it. setupView runs the setup
 * steps in turn. setupAllPages picks the child fragment for fragment_container from the pages and
 * showIntro values, and collects the other page types into benefitsList. The skip button and the
 * view model drive the end of the flow, and the done event finishes the host activity.
 */
package com.solvirel.presentation.account.onboarding

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import component.TextView
import unnamed.*
import unnamed.ViewFinder
import unnamed.ViewUtils2

class SubscriberOnboardingFragment : Fragment() {

    private var _binding: FragmentSubscriberOnboardingBinding? = null
    private val viewModel: BrowseViewModel by activityViewModels()
    // Throws if read before onCreateView succeeds or after onDestroyView.
    private val binding get() = _binding!!

    /**
     * Only appended to in setupAllPages, once per matching page on each emission of pages.
     */
    private var benefitsList = ArrayList<BenefitPageBase>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_subscriber_onboarding, container, false)
        // Holds the ID being looked up, so the failure message names the first missing view,
        // checked in the order backButton, fragment_container, skipButton.
        var missingId = R.id.backButton
        val backButton = ViewFinder.findChildViewById(R.id.backButton, view) as SolvirelImageView?
        if (backButton != null) {
            missingId = R.id.fragment_container
            if ((ViewFinder.findChildViewById(R.id.fragment_container, view) as FrameLayout?) != null) {
                val layout = view as ConstraintLayout
                val skipButton = ViewFinder.findChildViewById(R.id.skipButton, view) as TextView?
                if (skipButton != null) {
                    // The same ConstraintLayout is passed as both root and content, so content in
                    // setupView refers to the root view.
                    _binding = FragmentSubscriberOnboardingBinding(layout, backButton, layout, skipButton)
                    return binding.root
                }
                missingId = R.id.skipButton
            }
        }
        BindingErrors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied on every device; the listeners below are only installed when is_tablet is false.
        applyWindowInsetsPadding(binding.root, listOf(2), false)

        if (!resources.getBoolean(R.bool.is_tablet)) {
            val insetTypes = listOf(1)
            ViewCompat.setOnApplyWindowInsetsListener(binding.backButton, InsetsMarginListener(1, insetTypes))
            ViewCompat.setOnApplyWindowInsetsListener(binding.skipButton) { skipButton, windowInsets ->
                // Push the skip button below the status bar.
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                (skipButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.top
                // Changing the margin in the existing layout params does not trigger a layout pass
                // on its own.
                skipButton.requestLayout()
                // Returning the insets unchanged leaves them unconsumed for the rest of the
                // dispatch.
                windowInsets
            }
        }

        setupView()

        val onboardingViewModel = viewModel
        // requireContext throws if the fragment is detached; during onViewCreated it is attached.
        val context = requireContext()
        // The five optional parameters keep their defaults (mask 31).
        CoroutineLauncher2.execute(
            onboardingViewModel, null, null, null, null, null,
            ContextCoroutine(onboardingViewModel, context, null, 25), 31
        )
    }

    private fun setupView() {
        if (resources.getBoolean(R.bool.is_tablet)) {
            binding.content.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.spl_color_black_100_80_percent)
            )
        }

        setupAllPages()

        setupSkipButton()

        setupSystemBackNavigation()

        // Finishes the host activity on any emission of done, whatever its value.
        viewModel.done.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    private fun setupAllPages() {
        viewModel.pages.observe(viewLifecycleOwner) {
            // A null pages value makes this cast throw. Each replace swaps out whatever
            // fragment_container holds, so if more than one intro page is present, the one
            // committed last is shown.
            for (page in it as List<*>) {
                when (page) {
                    is IntroStaticPage -> {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, IntroFragment())
                            .commit()
                    }
                    is BenefitPage -> {
                        benefitsList.add(page)
                    }
                    is IntroAnimatedPage -> {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, AnimatedIntroFragment())
                            .commit()
                    }
                    is PreviewAnimatedPage -> {
                        benefitsList.add(page)
                    }
                    is UnlimitedAnimatedPage -> {
                        benefitsList.add(page)
                    }
                    is OfflineAnimatedPage -> {
                        benefitsList.add(page)
                    }
                    else -> {
                        // An unknown page type is reported and ends this pass over the list,
                        // leaving the pages after it unprocessed.
                        ErrorReporter.noWhenBranchMatched()
                        return@observe
                    }
                }
            }
        }

        // Only a false value replaces the container with BenefitsFragment; true leaves whatever
        // intro fragment the pages observer put there.
        viewModel.showIntro.observe(viewLifecycleOwner) { introShown ->
            if (!introShown) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, BenefitsFragment())
                    .commit()
            }
        }
    }

    private fun setupSkipButton() {
        // The OR keeps the existing paint flags and adds underlining.
        binding.skipButton.paintFlags = (binding.skipButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG)

        viewModel.flag.observe(viewLifecycleOwner) { visible ->
            ViewUtils2.setVisible(binding.skipButton, visible)
        }

        // Each tap launches a new ViewModelCoroutine on the view model.
        binding.skipButton.setOnClickListener {
            val onboardingViewModel = viewModel
            // The five optional parameters keep their defaults (mask 31).
            CoroutineLauncher2.execute(
                onboardingViewModel, null, null, null, null, null,
                ViewModelCoroutine(onboardingViewModel, null, 1), 31
            )
        }
    }

    private fun setupSystemBackNavigation() {
        // The callback is created enabled, so it is active from the moment it is registered.
        FragmentUtils.addOnBackPressedCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // System back presses are swallowed here.
            }
        }, this)
    }
}
