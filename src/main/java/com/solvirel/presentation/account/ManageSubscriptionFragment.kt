/*
 * Shows a subscription screen whose title, subtitle and call-to-action text come from a
 * serializable view state in the arguments, with link phrases inside the texts made clickable.
 * onCreateView copies that state into the view model's lock LiveData before inflating, then looks
 * up the required views and keeps them in binding. onViewCreated sets up link handling and the
 * dismiss button, then observes lock and fills the texts from the state. onDestroyView clears
 * binding.
 */
package com.solvirel.presentation.account

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solvirel.app.reader0.R
import component.ImageButton
import component.SolvirelImageView
import component.TextView
import unnamed.ErrorReporter
import unnamed.LinkSpec
import unnamed.ManageSubscriptionLinkSpan
import unnamed.ManageSubscriptionViewState
import unnamed.ManageSubscriptionViewState2
import unnamed.ModalBuilder
import unnamed.ViewFinder
import unnamed.ViewModelLauncher
import unnamed.Logger

class ManageSubscriptionFragment : Fragment() {

    private var binding : ModalBuilder? = null
    /**
     * Scoped to this fragment by viewModels(), so the view model and the value in lock outlive a
     * configuration change.
     */
    val viewModel: ViewModelLauncher by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every onCreateView; when the argument is missing or of another type, the as?
        // cast gives null and null is set, which the observer skips.
        viewModel.lock.setValue(
            (arguments?.getSerializable("view_state") as? ManageSubscriptionViewState)?.let {
                // Copies the six fields one for one into the type that the observer casts back to.
                ManageSubscriptionViewState2(
                    isTrialer = it.isTrialer,
                    title = it.title,
                    subtitle = it.subtitle,
                    additionalText = it.additionalText,
                    clickableLinks = it.clickableLinks,
                    showGraphic = it.showGraphic
                )
            }
        )
        val view = inflater.inflate(
            R.layout.manage_subscription_fragment, container, false
        )
        // All eight lookups must succeed, the barrier included, though barrierView is not passed
        // into binding.
        val barrierView = ViewFinder.findChildViewById(R.id.barrier, view) as Barrier?
        val ctaTextView = ViewFinder.findChildViewById(R.id.ctaText, view) as TextView?
        val dismissButtonView = ViewFinder.findChildViewById(R.id.dismissButton, view) as ImageButton?
        val dividerView = ViewFinder.findChildViewById(R.id.divider, view)
        val headerBgView = ViewFinder.findChildViewById(R.id.headerBg, view)
        val manageSubscriptionGraphicView =
            ViewFinder.findChildViewById(R.id.manageSubscriptionGraphic, view) as SolvirelImageView?
        val subtitleTextView = ViewFinder.findChildViewById(R.id.subtitle, view) as TextView?
        val titleTextView = ViewFinder.findChildViewById(R.id.title, view) as TextView?
        if (barrierView == null || ctaTextView == null || dismissButtonView == null || dividerView == null || headerBgView == null || manageSubscriptionGraphicView == null || subtitleTextView == null || titleTextView == null) {
            // Report the first view that is missing from the layout
            val missingId = when {
                // The first null in this order decides the reported id, so only one missing view
                // is named even when several are absent.
                barrierView == null -> R.id.barrier
                ctaTextView == null -> R.id.ctaText
                dismissButtonView == null -> R.id.dismissButton
                dividerView == null -> R.id.divider
                headerBgView == null -> R.id.headerBg
                manageSubscriptionGraphicView == null -> R.id.manageSubscriptionGraphic
                subtitleTextView == null -> R.id.subtitle
                else -> R.id.title
            }
            ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return null
        }
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        binding = ModalBuilder(
            root,
            ctaTextView,
            dismissButtonView,
            dividerView,
            headerBgView,
            manageSubscriptionGraphicView,
            subtitleTextView,
            titleTextView,
            10
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * LinkMovementMethod is what makes the ClickableSpans set below respond to taps; without it
     * the spans draw but ignore clicks, and the transparent highlight hides the tap highlight on a
     * link.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.ctaText as TextView).highlightColor = Color.TRANSPARENT
        (binding!!.subtitle as TextView).highlightColor = Color.TRANSPARENT
        (binding!!.ctaText as TextView).movementMethod = LinkMovementMethod.getInstance()
        (binding!!.subtitle as TextView).movementMethod = LinkMovementMethod.getInstance()

        (binding!!.dismissButton as ImageButton).setOnClickListener {
            // Closes the screen by popping the parent fragment manager's back stack.
            parentFragmentManager.popBackStack()
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // binding!! inside is not reached after onDestroyView clears it.
        viewModel.lock.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            // lock is the Java view model's raw LiveData; it holds the state set in onCreateView.
            val uiState = state as ManageSubscriptionViewState2
            // The same link list is applied to both subtitle and ctaText, so every link is
            // searched for in both texts, and a phrase found in only one of them is logged for the
            // other.
            @Suppress("UNCHECKED_CAST")
            val links = uiState.clickableLinks as ArrayList<LinkSpec>
            with(binding!!) {
                (title as TextView).text = uiState.title
                (subtitle as TextView).text = buildClickableText(uiState.subtitle, links)
                (ctaText as TextView).text = buildClickableText(uiState.additionalText, links)
            }
        }
    }

    /**
     * Builds a SpannableString and, for each link spec, spans a ManageSubscriptionLinkSpan over
     * the link's text. For example, with text "Manage in Settings" and link text "Settings",
     * indexOf gives 10 and the span covers 10 to 18.
     */
    private fun buildClickableText(text: String, clickableLinkText: ArrayList<LinkSpec>) = SpannableString(text).apply {
        clickableLinkText.forEach {
            val clickableSpan = ManageSubscriptionLinkSpan(it, this@ManageSubscriptionFragment)
            // indexOf is case-sensitive and finds only the first occurrence; later repeats of the
            // phrase stay plain.
            val index = text.indexOf(it.text)
            if (index < 0) {
                // A phrase that is not found is logged and skipped; the remaining links are still
                // applied.
                Logger.logFatalTagged("ManageSubscriptionFragment", "Could not find clickable link text in text. Link text was: ${it.text} and text was: $text")
            } else {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at
                // its edges.
                setSpan(
                    clickableSpan,
                    index,
                    index + it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
