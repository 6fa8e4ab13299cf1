/*
 * Shows the account-deletion confirmation sheet: onCreateView inflates delete_account, checks that
 * every required view exists and stores them in binding, and onViewCreated then sizes the sheet
 * against the parent dialog tagged ModalDrawerDialog and wires the controls. The delete action is
 * enabled only while both checkboxes are checked, and a click launches the deletion task in the
 * view model's scope. deleteState drives the UI: Idle shows the action button, Loading swaps it
 * for the progress bar, and Deleted dismisses the parent dialog. binding is set before
 * onViewCreated reads it, because a null view from onCreateView never reaches onViewCreated.
 */
package com.solvirel.presentation.account

import unnamed.ErrorReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvirel.app.reader0.R
import component.Button
import component.RoundedFrameLayout
import component.SolvirelImageView
import component.TextView
import kotlinx.coroutines.launch
import unnamed.ActionCallback
import com.solvirel.app.util.DisplayUtils
import unnamed.BottomSheetSlideController
import unnamed.DeleteAccountUiState
import unnamed.DeleteAccountViewModel
import unnamed.DocumentCardViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.PaddingUpdater
import unnamed.SuspendTaskLambda2
import unnamed.ViewFinder
import unnamed.ViewUtils2

/**
 * A bottom sheet dialog that handles account deletion confirmation state
 */
class DeleteAccountFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only after every lookup succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DocumentCardViewHolder
    private val viewModel: DeleteAccountViewModel by viewModels()
    /**
     * Holds the controller returned by apply in onViewCreated; stays null when no parent dialog
     * fragment or dialog is found.
     */
    private var containerHelper: ActionCallback? = null

    private fun getParentDialogFragment(): DialogFragment? {
        // Searches the activity's fragment manager, not this fragment's parent manager, and
        // returns null if the tag is absent or the fragment is not a DialogFragment.
        return requireActivity().supportFragmentManager.findFragmentByTag("ModalDrawerDialog") as? DialogFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.delete_account, container, false)
        // Look up each required view in turn; missingId holds the last ID looked up
        var missingId = R.id.closeButton
        // Each cast is to a nullable type, so a missing view gives null, but a view of another
        // type throws ClassCastException.
        val closeButton = ViewFinder.findChildViewById(R.id.closeButton, root) as SolvirelImageView?
        if (closeButton != null) {
            missingId = R.id.container
            val containerLayout = ViewFinder.findChildViewById(R.id.container, root) as FrameLayout?
            if (containerLayout != null) {
                missingId = R.id.delete_account_header
                // The header and subheader are checked for presence only and are not kept in
                // binding.
                if ((ViewFinder.findChildViewById(R.id.delete_account_header, root) as TextView?) != null) {
                    missingId = R.id.delete_account_subheader
                    if ((ViewFinder.findChildViewById(R.id.delete_account_subheader, root) as TextView?) != null) {
                        missingId = R.id.delete_button
                        val deleteButton = ViewFinder.findChildViewById(R.id.delete_button, root) as Button?
                        if (deleteButton != null) {
                            missingId = R.id.delete_checkbox_one
                            val checkBoxOne = ViewFinder.findChildViewById(R.id.delete_checkbox_one, root) as CheckBox?
                            if (checkBoxOne != null) {
                                missingId = R.id.delete_checkbox_two
                                val checkBoxTwo =
                                    ViewFinder.findChildViewById(R.id.delete_checkbox_two, root) as CheckBox?
                                if (checkBoxTwo != null) {
                                    missingId = R.id.loading
                                    val loading = ViewFinder.findChildViewById(R.id.loading, root) as ProgressBar?
                                    if (loading != null) {
                                        // Non-null cast: a root of another type throws here. The
                                        // same root is passed twice, in the first and eighth
                                        // positions.
                                        val rootLayout = root as RoundedFrameLayout
                                        missingId = R.id.scrollView
                                        val scrollView =
                                            ViewFinder.findChildViewById(R.id.scrollView, root) as NestedScrollView?
                                        if (scrollView != null) {
                                            binding = DocumentCardViewHolder(
                                                rootLayout,
                                                closeButton,
                                                containerLayout,
                                                deleteButton,
                                                checkBoxOne,
                                                checkBoxTwo,
                                                loading,
                                                rootLayout,
                                                scrollView
                                            )
                                            return rootLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is set just before each lookup, so it names the first view not found; for
        // example, if delete_checkbox_one is absent, the message gives that ID and no later ID is
        // looked up.
        ErrorReporter.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only when the parent dialog fragment exists and currently has a dialog; the width
        // comes from a dimension in pixels, converted to Float.
        containerHelper = getParentDialogFragment()?.dialog?.let { dialog ->
            val width = this@DeleteAccountFragment.requireContext()
                .resources.getDimensionPixelSize(R.dimen.delete_account_drawer_default_height)
                .toFloat()
            // contentView is the activity itself, used only to measure the screen height.
            val contentView = this@DeleteAccountFragment.requireActivity()
            val offset = DisplayUtils.getScreenHeight(contentView)
            val container = binding.container
            val scrollView = binding.scrollView
            // A BottomSheetDialog gets the top-side frame and the slide controller. Any other
            // dialog only gets padding updates. Both run onShow straight away.
            when (dialog) {
                is BottomSheetDialog -> {
                    // Only the bottom-sheet case sets the frame side; the padding-only case leaves
                    // it as inflated.
                    binding.contentFrame.side = "top"
                    BottomSheetSlideController(dialog, offset, container, scrollView, width, true)
                }
                else -> {
                    PaddingUpdater(container, scrollView, width)
                }
            }.apply { onShow() }
        }

        binding.coverImage.setOnClickListener {
            getParentDialogFragment()?.dismiss()
        }

        binding.checkBox.setOnCheckedChangeListener { _, _ -> updateButton() }
        binding.selectCheckBox.setOnCheckedChangeListener { _, _ -> updateButton() }
        binding.actionButton.setOnClickListener {
            // Launched in viewModelScope, so the task keeps running if the fragment's view is
            // destroyed.
            viewModel.viewModelScope.launch(block = SuspendTaskLambda2(viewModel, 26))
        }
        // Observed with viewLifecycleOwner, so updates stop with the view and resume with the
        // latest state on a new view; states other than Idle, Loading and Deleted change nothing.
        viewModel.deleteState.observe(viewLifecycleOwner) { state ->
            when (state) {
                DeleteAccountUiState.Idle -> {
                    ViewUtils2.show(binding.actionButton, true)
                    // INVISIBLE keeps the bar's space in the layout, unlike GONE.
                    binding.progressBar.visibility = View.INVISIBLE
                }
                DeleteAccountUiState.Loading -> {
                    binding.actionButton.visibility = View.INVISIBLE
                    ViewUtils2.show(binding.progressBar, true)
                }
                // Deleted and signed out: the drawer closes, as its close button closes it.
                DeleteAccountUiState.Deleted -> getParentDialogFragment()?.dismiss()

                else -> {}
            }
        }
    }

    private fun updateButton() {
        // Enabled only when both boxes are checked; unchecking either disables it again.
        binding.actionButton.isEnabled = binding.checkBox.isChecked && binding.selectCheckBox.isChecked
    }
}
