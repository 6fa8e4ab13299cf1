/*
 * Shows a bottom sheet whose title, body, privacy text and two button labels come from string
 * arguments. onCreateView inflates the layout, looks up five child views and keeps them in
 * binding. onViewCreated then reads them back from binding, so it relies on onCreateView having
 * filled it. The main button opens a TopUpFragment sheet and the secondary one a
 * PremiumContentBottomSheet. onDestroyView clears binding so the sheet holds no views after they
 * are gone.
 */
package com.solvirel.presentation.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.solvirel.app.reader0.R
import component.Button
import unnamed.ErrorReporter
import unnamed.LengthContext
import unnamed.ViewFinder

class DeluxePlanBottomSheet : BottomSheetDialogFragment() {
    private var binding : LengthContext? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.bottom_sheet_deluxe_plan, container, false
        )
        // Each lookup is cast to a nullable type, and a null marks an id absent from the inflated
        // layout; all five are checked together before any is used.
        val bodyTextView = ViewFinder.findChildViewById(R.id.bodyText, view) as TextView?
        val mainButtonView = ViewFinder.findChildViewById(R.id.mainButton, view) as Button?
        val privacyTextView = ViewFinder.findChildViewById(R.id.privacyText, view) as TextView?
        val secondaryButtonView = ViewFinder.findChildViewById(R.id.secondaryButton, view) as Button?
        val titleTextView = ViewFinder.findChildViewById(R.id.titleText, view) as TextView?
        if (bodyTextView == null || mainButtonView == null || privacyTextView == null || secondaryButtonView == null || titleTextView == null) {
            // Report the first view that is missing from the layout
            val missingId = when {
                // The when picks the first null in this order, so with both body and title missing
                // only bodyText is named in the message.
                bodyTextView == null -> R.id.bodyText
                mainButtonView == null -> R.id.mainButton
                privacyTextView == null -> R.id.privacyText
                secondaryButtonView == null -> R.id.secondaryButton
                else -> R.id.titleText
            }
            ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            // Returning null after reporting leaves binding unset for this instance.
            return null
        }
        // The layout's root must be a MaterialCardView, or this cast throws ClassCastException.
        val root = view as MaterialCardView
        binding = LengthContext(
            root,
            bodyTextView,
            mainButtonView,
            privacyTextView,
            secondaryButtonView,
            titleTextView,
            2
        )
        return root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed view hierarchy; the next onCreateView builds a
        // fresh binding.
        binding = null
    }

    /**
     * Each text comes from a string argument by key; a missing key or an absent arguments bundle
     * yields null, which a TextView shows as empty text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.title as TextView).text = (arguments?.getString("title"))
        (binding!!.body as TextView).text = (arguments?.getString("body"))

        (binding!!.privacyText as TextView).text = (arguments?.getString("privacy_text"))
        (binding!!.mainButton as Button).text = (arguments?.getString("main_button_text"))
        (binding!!.secondaryButton as Button).text = (arguments?.getString("secondary_button_text"))

        (binding!!.mainButton as Button).setOnClickListener {
            // Both buttons open their sheet through the parent fragment manager with newStack =
            // false, and neither listener dismisses this sheet itself.
            parentFragmentManager.showModalBottomSheet(TopUpFragment(), newStack = false)
        }

        (binding!!.secondaryButton as Button).setOnClickListener {
            parentFragmentManager.showModalBottomSheet(PremiumContentBottomSheet(), newStack = false)
        }

    }
}
