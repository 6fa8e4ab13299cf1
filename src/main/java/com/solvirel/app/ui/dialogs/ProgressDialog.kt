/*
 * Shows a loading dialog. onCreateView inflates a progress layout and binds its root and message
 * view. If either view is missing, it reports the error and returns null. onViewCreated passes
 * saved state or the arguments to setupMessage. That method sets, tints and shows the message only
 * when the bundle has MSG_ID or MSG_STR.
 */
package com.solvirel.app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.reader0.R
import unnamed.ErrorReporter
import unnamed.ReflectiveHolder
import unnamed.ViewFinder
import unnamed.ViewUtils2

/**
 * A simple fragment that displays a loading indicator.
 */
class ProgressDialog : DefaultFormDialog() {

    private lateinit var binding: ReflectiveHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_progress, container, false)
        val messageView = ViewFinder.findChildViewById(R.id.dialogMessage, rootView) as TextView?
        val progressBar = ViewFinder.findChildViewById(R.id.progressBar, rootView) as ProgressBar?
        if (messageView == null || progressBar == null) {
            val missingId = if (messageView == null) R.id.dialogMessage else R.id.progressBar
            ErrorReporter.report("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
            // With a null view the fragment gets no onViewCreated call, so setupMessage never
            // touches the unset binding.
            return null
        }

        binding = ReflectiveHolder(
            25,
            rootView as ConstraintLayout,
            messageView
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMessage(savedInstanceState ?: requireArguments())
    }

    override fun setupMessage(bundle: Bundle?) {
        // A bundle without either key leaves the message view as the layout defines it.
        bundle?.takeIf { it.containsKey("MSG_ID") || it.containsKey("MSG_STR") }?.let {
            // secondary is the message view passed to the binding in onCreateView.
            val messageView = binding.secondary as TextView
            messageView.text = getMessage(it)
            // The text color changes only when a colorTheme is set.
            colorTheme?.run { messageView.setTextColor(palette.textColor()) }
            ViewUtils2.setVisible(messageView, true)
        }
    }
}
