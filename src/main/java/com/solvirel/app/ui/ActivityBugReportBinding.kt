package com.solvirel.app.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.solvirel.app.reader0.R

/**
 * The views of the bug report screen (activity_bug_report, BugReportActivity): the close button,
 * the title and the optional message above the form, the notes field, the anonymous and
 * allow-call checkboxes and the submit button.
 */
class ActivityBugReportBinding private constructor(
    val root: View,
    val closeButton: View,
    val title: TextView,
    val message: TextView,
    val notes: EditText,
    val anonymousCheckbox: CheckBox,
    val allowCallCheckbox: CheckBox,
    val submitButton: Button
) {
    companion object {
        /** Inflates the layout without a parent; the activity sets [root] as its content view. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBugReportBinding {
            val root = inflater.inflate(R.layout.activity_bug_report, null, false)
            return ActivityBugReportBinding(
                root,
                root.findViewById(R.id.closeButton),
                root.findViewById(R.id.title),
                root.findViewById(R.id.message),
                root.findViewById(R.id.notes),
                root.findViewById(R.id.anonymousCheckbox),
                root.findViewById(R.id.allowCallCheckbox),
                root.findViewById(R.id.submitButton)
            )
        }
    }
}
