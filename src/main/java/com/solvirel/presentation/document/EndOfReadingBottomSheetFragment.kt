/*
 * Shows a bottom sheet that hosts EndOfReadingNonEpubFragment and passes the document id through
 * to it. onStart sizes the sheet to the screen height and locks it half expanded at 60 percent,
 * with dragging off. onViewCreated adds the child fragment only if no fragment with its tag
 * already exists. When the sheet is dismissed from a BookPageActivity, that activity is finished
 * too, except during a configuration change.
 */
package com.solvirel.presentation.document

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvirel.app.bookpage.BookPageActivity
import com.solvirel.app.reader0.R

class EndOfReadingBottomSheetFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_end_of_reading_bottom_sheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The isChangingConfigurations check stops a rotation, which also dismisses the dialog,
        // from closing the reading screen.
        if (!requireActivity().isChangingConfigurations && activity is BookPageActivity) {
            requireActivity().finish()
        }
    }

    override fun onStart() {
        super.onStart()

        (view)?.run {
            // Makes the content as tall as the screen. requestLayout below applies the new height.
            layoutParams?.height = this@EndOfReadingBottomSheetFragment.resources.displayMetrics.heightPixels
        }

        view?.requestLayout()

        (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
            behavior.halfExpandedRatio = 0.6f
            behavior.isDraggable = false
            // skipCollapsed stops the sheet from resting in the collapsed state.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null only when there are no arguments. A bundle without the key gives 0, and the
        // child is still added with that id.
        val docId = arguments?.getInt(ARG_DOC_ID)

        docId?.run {
            // Child fragments come back after recreation, so the tag lookup stops a second copy
            // from being added.
            val currentFragment = childFragmentManager.findFragmentByTag("EndOfReadingNonEpubFragment")
            if (currentFragment == null) {
                childFragmentManager
                    .beginTransaction()
                    .add(R.id.eorBottomSheetContainer, EndOfReadingNonEpubFragment().apply {
                            arguments = Bundle().apply {
                                putInt("doc_id", this@run)
                            }
                        },
                        "EndOfReadingNonEpubFragment"
                    )
                    .commit()
            }
        }
    }

    companion object {
        const val TAG = "EndOfReadingBottomSheetFragment"
        private const val ARG_DOC_ID = "doc_id"
    }
}
