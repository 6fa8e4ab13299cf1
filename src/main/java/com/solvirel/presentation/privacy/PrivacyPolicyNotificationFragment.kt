/*
 * Presents a privacy policy notice with accept, close and view-policy actions, and reports each
 * choice through a coroutine launched in the view model's scope. onCreateView resolves every
 * required view and builds binding, returning no view if any view is missing. onViewCreated then
 * checks for a parent dialog tagged ModalDrawerDialog. If one exists, it picks a slide controller
 * for a bottom sheet, or a padding updater otherwise, to size the button area. It also wires the
 * buttons and pushes the body text chosen from the view model's state. The requested flag, shared
 * by the accept and close handlers and onDestroy, stops onDestroy from reporting again after
 * accept or close.
 */
package com.solvirel.presentation.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import component.Button
import component.RoundedFrameLayout
import component.SolvirelImageView
import component.TextView
import kotlinx.coroutines.launch
import unnamed.getWindowVisibleHeight
import unnamed.BottomSheetSlideController
import unnamed.ActionCallback
import unnamed.ErrorReporter
import unnamed.PaddingUpdater
import unnamed.PrivacyPolicyEffectCoroutine
import kotlinx.coroutines.CoroutineScope
import unnamed.PrivacyPolicyNotificationBinding
import unnamed.PrivacyPolicyViewModel
import unnamed.ViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.ViewFinder

/**
 * Bottom sheet modal for showing updates to the privacy policy.
 */
class PrivacyPolicyNotificationFragment : DialogFragment() {

    /**
     * Built by ViewModelFactory with the fragment arguments. As a viewModels delegate, it is
     * created lazily on first access and survives configuration changes.
     */
    private val viewModel: PrivacyPolicyViewModel by viewModels { ViewModelFactory(0, arguments) }

    private lateinit var binding: PrivacyPolicyNotificationBinding
    /**
     * Set in onViewCreated only when a parent dialog is found. onDestroy calls onHide on it and
     * then clears it.
     */
    private var containerHelper: ActionCallback? = null

    /**
     * Searches the activity's fragment manager, not this fragment's. Returns null when nothing has
     * the tag or the match is not a DialogFragment.
     */
    private fun getParentDialogFragment(): DialogFragment? {
        val fm = requireActivity().supportFragmentManager
        val fragment = fm.findFragmentByTag("ModalDrawerDialog")
        return if (fragment is DialogFragment) fragment else null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Each required view below is checked in turn. The first missing one is reported and null
        // is returned, so the fragment has no view and binding stays unset.
        val itemView = inflater
            .inflate(com.solvirel.app.reader0.R.layout.fragment_privacy_policy_notification, container, false)
        val acceptCta: Button =
            ViewFinder.findChildViewById(com.solvirel.app.reader0.R.id.acceptCta, itemView) as Button? ?: run {
                val errorMessage =
                    "Missing required view with ID: ${itemView.resources.getResourceName(com.solvirel.app.reader0.R.id.acceptCta)}"
                ErrorReporter.report(errorMessage)
                return null
            }

        val body: TextView =
            ViewFinder.findChildViewById(com.solvirel.app.reader0.R.id.body, itemView) as TextView? ?: run {
                val errorMessage =
                    "Missing required view with ID: ${itemView.resources.getResourceName(com.solvirel.app.reader0.R.id.body)}"
                ErrorReporter.report(errorMessage)
                return null
            }

        val closeButton: SolvirelImageView =
            ViewFinder.findChildViewById(com.solvirel.app.reader0.R.id.closeButton, itemView) as SolvirelImageView? ?: run {
                val errorMessage =
                    "Missing required view with ID: ${itemView.resources.getResourceName(com.solvirel.app.reader0.R.id.closeButton)}"
                ErrorReporter.report(errorMessage)
                return null
            }

        val ctaContainer: LinearLayoutCompat =
            ViewFinder.findChildViewById(com.solvirel.app.reader0.R.id.ctaContainer, itemView) as LinearLayoutCompat? ?: run {
                val errorMessage =
                    "Missing required view with ID: ${itemView.resources.getResourceName(com.solvirel.app.reader0.R.id.ctaContainer)}"
                ErrorReporter.report(errorMessage)
                return null
            }

        val itemRootView = itemView as RoundedFrameLayout

        val scrollView: NestedScrollView =
            ViewFinder.findChildViewById(com.solvirel.app.reader0.R.id.scrollView, itemView) as NestedScrollView? ?: run {
                val errorMessage =
                    "Missing required view with ID: ${itemView.resources.getResourceName(com.solvirel.app.reader0.R.id.scrollView)}"
                ErrorReporter.report(errorMessage)
                return null
            }

        // The title is only checked for presence and is not kept in binding.
        ViewFinder.findChildViewById(com.solvirel.app.reader0.R.id.title, itemView) as TextView? ?: run {
            val errorMessage = "Missing required view with ID: ${itemView.resources.getResourceName(com.solvirel.app.reader0.R.id.title)}"
            ErrorReporter.report(errorMessage)
            return null
        }

        val viewPolicyCta: Button =
            ViewFinder.findChildViewById(com.solvirel.app.reader0.R.id.viewPolicyCta, itemView) as Button? ?: run {
                val errorMessage =
                    "Missing required view with ID: ${itemView.resources.getResourceName(com.solvirel.app.reader0.R.id.viewPolicyCta)}"
                ErrorReporter.report(errorMessage)
                return null
            }

        // The root is passed twice, once as root and once in a later slot. onViewCreated reads the
        // root, ctaContainer, scrollView, body and the three buttons from here.
        this.binding = PrivacyPolicyNotificationBinding(
            itemRootView,
            acceptCta,
            body,
            closeButton,
            ctaContainer,
            itemRootView,
            scrollView,
            viewPolicyCta,
        )

        return itemRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only report once, if no button has done so already and the activity is not being recreated
        if (!viewModel.requested && activity?.isChangingConfigurations != true) {
            // The flag is set before launching, so this block runs at most once for this view
            // model. The launch passes 1, the same value the close button uses, so leaving without
            // choosing is reported like closing.
            viewModel.requested = true
            viewModel.viewModelScope.launch(block = PrivacyPolicyEffectCoroutine(viewModel, null, 1) as suspend CoroutineScope.() -> Unit)
        }

        // onHide runs whether or not a report was sent. The helper is null when no parent dialog
        // was found.
        containerHelper?.onHide()
        containerHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val defaultHeightOfPrivacyNotificationContainer = resources
            .getDimension(com.solvirel.app.reader0.R.dimen.privacy_policy_drawer_default_height)

        // Nothing is set up when the ModalDrawerDialog fragment is missing or has no dialog, which
        // leaves containerHelper null.
        containerHelper = getParentDialogFragment()?.dialog?.let { dialog ->
            val isBottomSheetDialog = dialog is BottomSheetDialog

            if (isBottomSheetDialog) {
                binding.root.side = "top"
            }

            // The visible window height and the default drawer height from dimens are both handed
            // to the bottom sheet controller. The padding updater needs only the default height.
            val windowHeight = getWindowVisibleHeight(requireActivity())
            val privacyHelper: ActionCallback =
                if (isBottomSheetDialog) {
                    // Java constructor: sheet, maxOffset, content, parent, slideOffset, expandable.
                    BottomSheetSlideController(
                        (dialog as BottomSheetDialog),
                        windowHeight,
                        binding.ctaContainer,
                        binding.scrollView,
                        defaultHeightOfPrivacyNotificationContainer,
                        true,
                    )
                } else {
                    PaddingUpdater(
                        ctaContainer = binding.ctaContainer,
                        scrollableView = binding.scrollView,
                        defaultPadding = defaultHeightOfPrivacyNotificationContainer,
                    )
                }
            // apply returns the helper itself, so containerHelper receives the same object whose
            // onShow just ran.
            privacyHelper.apply { onShow() }
        }

        // Registered before the body text is set at the end of this method, so the first value
        // reaches the view. Observation stops with the view lifecycle.
        viewModel.bodyText.observe(viewLifecycleOwner) { body ->
            binding.body.text = body
        }

        // Accept and close both set requested before launching, so onDestroy will not send its own
        // report afterwards.
        binding.acceptCta.setOnClickListener {
            viewModel.requested = true
            viewModel.viewModelScope.launch(block = PrivacyPolicyEffectCoroutine(viewModel, null, 0) as suspend CoroutineScope.() -> Unit)
        }

        binding.closeButton.setOnClickListener {
            viewModel.requested = true
            viewModel.viewModelScope.launch(block = PrivacyPolicyEffectCoroutine(viewModel, null, 1) as suspend CoroutineScope.() -> Unit)
        }

        // Viewing the policy leaves requested false. If the user then dismisses the sheet,
        // onDestroy still sends the report with 1.
        binding.viewPolicyCta.setOnClickListener {
            viewModel.viewModelScope.launch(block = PrivacyPolicyEffectCoroutine(viewModel, null, 2) as suspend CoroutineScope.() -> Unit)
        }

        // Ordinal 0 selects the explicit body text and 1 the implicit one. Any other state posts
        // null, which the observer writes into the body view.
        val bodyText = when (viewModel.currentState().ordinal) {
            0 -> viewModel.resources.getString(R.string.privacy_policy_notification_body_explicit)
            1 -> viewModel.resources.getString(R.string.privacy_policy_notification_body_implicit)
            else -> null
        }
        viewModel.mutableBodyText.value = bodyText
    }
}
