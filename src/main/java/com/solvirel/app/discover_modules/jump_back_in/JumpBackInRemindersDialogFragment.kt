/*
 * A dialog that asks whether to keep jump-back-in reminders. It has a title, a turn-off button and
 * a keep-reminding button. Cancelling it logs a dismissal event and removes "close_count" from the
 * reminder preferences.
 */
package com.solvirel.app.discover_modules.jump_back_in

import android.app.Dialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle

import androidx.core.content.edit

import com.solvirel.app.reader0.R
import com.solvirel.app.ui.fragments.SolvirelDialogFragment

import unnamed.AnalyticsEventHub
import unnamed.AppContainer
import unnamed.DialogClickHandler
import unnamed.JumpBackInDialogBuilder
import unnamed.JumpBackInPrefs
import unnamed.JumpBackInPrefsImpl
import unnamed.JumpBackInReminderClickListener

class JumpBackInRemindersDialogFragment : SolvirelDialogFragment() {

    /**
     * Fetched from the provider when the fragment is constructed. onCancel casts it to
     * JumpBackInPrefsImpl and throws ClassCastException for any other implementation.
     */
    private val jumpBackInPrefs: JumpBackInPrefs = AppContainer.component.jumpBackInPrefsProvider.get()

    /**
     * DialogFragment calls this on cancellation, such as back or an outside tap, not on the two
     * button clicks.
     */
    override fun onCancel(dialog: DialogInterface) {
        AnalyticsEventHub.instance
        AnalyticsEventHub.logEvent("JUMP_BACK_IN_DISMISSED_REMINDERS")
        val preferences = (jumpBackInPrefs as JumpBackInPrefsImpl).sharedPreferences as SharedPreferences
        preferences.edit {
            remove("close_count")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = JumpBackInDialogBuilder(requireActivity())
        val params = builder.params
        // The title is set on the builder's params before the buttons are added.
        params.title = params.context.getText(R.string.jump_back_in_dialog_text)
        return builder
            .setNegativeButton(
                R.string.jump_back_in_dialog_turn_off,
                DialogClickHandler(
                    2,
                    this
                )
            )
            .setPositiveButton(
                R.string.jump_back_in_dialog_keep_reminding,
                JumpBackInReminderClickListener(
                    0
                )
            ).create()
    }

}
