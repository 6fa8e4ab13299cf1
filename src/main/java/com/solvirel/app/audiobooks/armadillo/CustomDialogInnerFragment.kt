package com.solvirel.app.audiobooks.armadillo

import androidx.fragment.app.Fragment
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter

/**
 * A sub-fragment shown inside a custom dialog; holds the dialog's presenter.
 */
open class CustomDialogInnerFragment : Fragment() {

    /**
     * Stays null until setPresenter is called. Subclasses cast it, so it must be set before their
     * views are created.
     */
    private var dialogPresenter: SolvirelDialogPresenter? = null

    fun getPresenter(): SolvirelDialogPresenter? {
        return dialogPresenter
    }

    fun setPresenter(presenter: SolvirelDialogPresenter?) {
        dialogPresenter = presenter
    }
}
