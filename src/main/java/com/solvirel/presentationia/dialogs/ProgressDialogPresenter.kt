/*
 * Progress dialog showing the "body" argument or an empty string, cancelable per the "cancellable"
 * argument, else the parent default.
 */
package com.solvirel.presentationia.dialogs

import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider

class ProgressDialogPresenter(contextProvider: ContextProvider) : SolvirelDialogPresenter.Progress(contextProvider) {
    override fun getMessage(): String = arguments?.getString("body") ?: ""
    override fun isCancelable(): Boolean = arguments?.getBoolean("cancellable", super.isCancelable()) ?: super.isCancelable()
}
