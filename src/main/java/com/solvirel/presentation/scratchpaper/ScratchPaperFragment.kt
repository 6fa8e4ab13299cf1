/*
 * Inflates the scratch paper layout and, when its required button is present, wires that button to
 * the fragment-scoped view model and returns the layout root; otherwise it reports the missing
 * view by its resource name.
 */
package com.solvirel.presentation.scratchpaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solvirel.app.reader0.R
import unnamed.ErrorReporter
import unnamed.ScratchPaperViewModel
import unnamed.ViewFinder

class ScratchPaperFragment : Fragment() {

    private val viewModel: ScratchPaperViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the layout_ attributes on the XML root are not turned into
        // LayoutParams.
        val view = inflater.inflate(R.layout.fragment_scratch_paper, null, false)
        val scratchPaperButtonOne = ViewFinder.findChildViewById(R.id.scratchPaperButtonOne, view) as Button?
        if (scratchPaperButtonOne != null) {
            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // with ClassCastException.
            val root = view as ConstraintLayout
            scratchPaperButtonOne.setOnClickListener {
                viewModel.viewState
            }
            return root
        }
        ErrorReporter.throwNullPointer(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.scratchPaperButtonOne)
        )
        // Reached only if the reporter call returns instead of throwing.
        return null
    }
}
