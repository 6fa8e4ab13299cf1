package com.solvirel.presentation.account.paynow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.solvirel.app.reader0.R
import unnamed.LoadingResult2
import unnamed.OpenAction
import unnamed.PayNowSheetContent
import unnamed.TrialPaywallPresenter
import unnamed.ViewModelLazyProvider

class PayNowBottomSheetFragment : BottomSheetDialogFragment() {

    val viewModel: TrialPaywallPresenter by ViewModelLazyProvider(TrialPaywallPresenter::class)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // PayNowSheetContent is the sheet's compiled composable lambda (variant 0 wraps the
            // content, variant 1, in the sheet surface); it is run with the current composer.
            setContent {
                PayNowSheetContent(this@PayNowBottomSheetFragment, 0).invoke(currentComposer, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, and a missing
        // "doc_id" key reads as 0.
        val docId = requireArguments().getInt("doc_id")
        // This runs on every view creation, so the presenter receives the action again whenever
        // the view is recreated.
        viewModel.onAction(OpenAction(docId))
    }

    /**
     * An effect of the modal (TrialPaywallPresenter.forwardEffect): a plan that could not be loaded is
     * said; any other effect (ErrorResult6, after each action) closes the sheet.
     */
    fun handleNavigation(effect: Any?) {
        if (effect == LoadingResult2) {
            Toast.makeText(requireContext(), R.string.error_unknown_cause, Toast.LENGTH_SHORT).show()
        } else {
            dismiss()
        }
    }

    companion object
}
