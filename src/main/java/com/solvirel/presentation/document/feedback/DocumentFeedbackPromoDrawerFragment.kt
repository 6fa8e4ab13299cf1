/*
 * Shows a feedback promo drawer inflated through view binding and forwards the close tap to a
 * fragment-scoped view model. The binding exists only between onCreateView and onDestroyView, and
 * reading it outside that window throws. onViewCreated sets the drawer's side from a tablet flag,
 * then wires the close button.
 */
package com.solvirel.presentation.document.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import com.solvirel.app.reader0.R

import kotlinx.coroutines.launch

import unnamed.DocFeedbackDrawerBinding
import unnamed.FeedbackPromoItem

class DocumentFeedbackPromoDrawerFragment : Fragment() {

    private var _binding: DocFeedbackDrawerBinding? = null
    private val binding get() = _binding!!

    private val viewModel: FeedbackPromoItem by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DocFeedbackDrawerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the phone layout ("top") when the fragment has no activity.
        val isTablet = activity?.resources?.getBoolean(R.bool.is_tablet) ?: false
        binding.drawerContainer.side = if (isTablet) "all" else "top"

        binding.closeButton.setOnClickListener { onCloseTapped() }
    }

    /** The close button (also ClickDispatcher3 kind 11): hides the drawer. */
    fun onCloseTapped() {
        // Runs in the view model's scope, so the cancel can finish even if the view is torn down
        // right after the tap.
        viewModel.viewModelScope.launch {
            viewModel.userTappedCancel()
        }
    }
}
