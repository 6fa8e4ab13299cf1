/*
 * Supplies the text for a one-button success dialog. The title, body and OK label are each read
 * once from the activity's string resources when the presenter is built, and the getters return
 * them unchanged. If contextProvider.activity is null at that moment, every field and getter
 * yields null. Pressing the positive button does nothing here.
 */
package com.solvirel.presentationia.dialogs.home

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import java.text.SimpleDateFormat
import java.util.Locale
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider

internal class FreeConvertPmpSuccessDialogPresenter(contextProvider: ContextProvider) :
    SolvirelDialogPresenter.Default(contextProvider) {

    val titleText = contextProvider.activity?.getString(R.string.read_free_convert_success_dialog_title)

    /**
     * Computed once at construction, so the body does not follow later changes to the activity or
     * its locale.
     */
    private val bodyText = contextProvider.activity?.let {
        // The date formats are built but not used; the body gets an empty date argument
        val oldDateFormat = SimpleDateFormat("MM/dd/yy", Locale.getDefault())
        val currentYearFormat = SimpleDateFormat("MMM. dd", Locale.getDefault())
        val daysFormat = SimpleDateFormat("MMM d", Locale.getDefault())
        val presenterDateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())

        it.getString(R.string.read_free_convert_success_dialog_body, "")
    }

    val confirmText = contextProvider.activity?.getString(R.string.OK)

    override fun getTitle(): String? = titleText

    override fun getMessage(): String? = bodyText

    override fun getPositiveButtonText(): String? = confirmText

    override fun onPositiveClick() {
        // Nothing to do
    }
}
