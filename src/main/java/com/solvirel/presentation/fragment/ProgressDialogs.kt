package com.solvirel.presentation.fragment

import android.app.Activity
import android.app.ProgressDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.solvirel.app.ui.fragments.ProgressDialogFragment
import com.solvirel.app.util.DisplayUtils

/**
 * A progress dialog with [messageId], not shown yet: the caller shows and dismisses it. A
 * ProgressDialogFragment can't be cancelled by the user, so only a [cancelable] of false is honoured.
 */
fun Fragment.createProgressDialog(messageId: Int, cancelable: Boolean): ProgressDialogFragment =
    ProgressDialogFragment().apply { arguments = bundleOf("id" to messageId) }

/** Shows an indeterminate progress dialog with [messageId] over this fragment's activity. */
fun Fragment.showProgressDialog(messageId: Int): ProgressDialog = requireActivity().showProgressDialog(messageId)

/** Shows an indeterminate progress dialog with [messageId] (DisplayUtils.showProgressDialog, no title). */
fun Activity.showProgressDialog(messageId: Int): ProgressDialog = DisplayUtils.showProgressDialog(this, 0, messageId)
