package com.solvirel.app.ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.solvirel.app.SolvirelApp

/**
 * Shows short messages as toasts. Without a context the application's is used; [duration] is
 * Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
object ToastUtils {

    @JvmStatic
    fun show(@StringRes messageId: Int, duration: Int) {
        Toast.makeText(SolvirelApp.instance, messageId, duration).show()
    }

    @JvmStatic
    fun show(message: CharSequence?, duration: Int) {
        Toast.makeText(SolvirelApp.instance, message, duration).show()
    }

    /** A short toast of [message] in [context]. */
    @JvmStatic
    fun show(context: Context, message: CharSequence?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** The same as [show], under the name some callers use. */
    @JvmStatic
    fun showToast(@StringRes messageId: Int, duration: Int) = show(messageId, duration)

    @JvmStatic
    fun showToast(message: CharSequence?, duration: Int) = show(message, duration)
}
