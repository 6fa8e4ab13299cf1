/*
 * Shows a dialog drawer whose subtitle and open-button text come from a view model built from the
 * fragment arguments. Close, open and checkbox events go back to that view model. The binding
 * exists only between onCreateView and onDestroyView, so bindingNonNull may be read only while the
 * view is alive. A screen-size resource flag picks which corners are rounded.
 */
package com.solvirel.presentation.crosslink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import databinding.SavedCarouselPopupDrawerBinding

import resources.R

import savedcarousel.SavedCarouselPopupDrawerViewModel

import viewmodel.ArgumentsViewModelFactory

import views.setOptionalText

class SavedCarouselPopupDrawerFragment : DialogFragment() {

    /**
     * Missing arguments fall back to an empty Bundle, so the factory always receives a bundle.
     */
    private val viewModel: SavedCarouselPopupDrawerViewModel by viewModels {
        (arguments ?: Bundle()).let { args ->
            ArgumentsViewModelFactory(args)
        }
    }
    private var binding: SavedCarouselPopupDrawerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val bindingNonNull: SavedCarouselPopupDrawerBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SavedCarouselPopupDrawerBinding.inflate(inflater, container, false)
        return bindingNonNull.root
    }

    override fun onDestroyView() {
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(bindingNonNull, viewModel)

        // Round all corners when the flag is set, otherwise only the top ones
        val isMediumScreen = activity?.resources?.getBoolean(R.bool.isMediumScreen) ?: false
        // With no activity attached the flag defaults to false, which gives the top-only shape.
        bindingNonNull.container.side = if (isMediumScreen) {
            "all"
        } else {
            "top"
        }
    }

    private fun bindViewModel(
        binding: SavedCarouselPopupDrawerBinding,
        viewModel: SavedCarouselPopupDrawerViewModel
    ) {
        // Observers tied to viewLifecycleOwner stop with the current view, so a recreated view
        // gets fresh observers instead of stacked ones.
        viewModel.primarySubtitle.observe(viewLifecycleOwner) { bindPrimarySubtitle(binding, it) }
        viewModel.secondarySubtitle.observe(viewLifecycleOwner) { bindSecondarySubtitle(binding, it) }
        viewModel.openButtonText.observe(viewLifecycleOwner) { bindOpenButtonText(binding, it) }

        binding.closeButton.setOnClickListener { viewModel.onCloseClicked(it) }
        binding.openButton.setOnClickListener { viewModel.onOpenClicked(it) }
        // Both listener arguments are ignored; the view model learns only that a toggle happened,
        // not the new checked state.
        binding.checkbox.setOnCheckedChangeListener { _, _ -> viewModel.onCheckboxToggled() }
    }

    private fun bindPrimarySubtitle(binding: SavedCarouselPopupDrawerBinding, text: String?) {
        binding.subtitle.setOptionalText(text)
    }

    private fun bindSecondarySubtitle(binding: SavedCarouselPopupDrawerBinding, text: String?) {
        binding.subtitle.setOptionalText(text)
    }

    private fun bindOpenButtonText(binding: SavedCarouselPopupDrawerBinding, text: String?) {
        binding.openButton.setOptionalText(text)
    }
}
