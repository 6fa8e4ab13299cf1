/*
 * Supplies the text for a single-button error dialog. The title, body and Close label are read
 * once from string resources at construction, or are null if there is no activity. No click
 * handler is overridden here.
 */
package com.solvirel.presentationia.dialogs.privacy

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider

internal class PrivacyPolicyNotificationOptInErrorDialogPresenter(contextProvider: ContextProvider) :
        SolvirelDialogPresenter.AlertDialog(contextProvider) {

    val titleText = contextProvider.activity?.getString(R.string.Error)
    val closeText = contextProvider.activity?.getString(R.string.Close)
    private val bodyText = contextProvider.activity?.getString(R.string.privacy_policy_notification_opt_in_error_body)

    override fun getPositiveButtonText(): String? = closeText

    override fun getMessage(): String? = bodyText

    override fun getTitle(): String? = titleText
}
