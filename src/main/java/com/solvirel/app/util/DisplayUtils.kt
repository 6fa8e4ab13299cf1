package com.solvirel.app.util

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import unnamed.ScreenInfo

/**
 * Screen measures and small dialog helpers for the app's screens: sizes in pixels of the current
 * display, dp conversion, the tablet check (a smallest width of 480 dp and above, as ScreenInfo
 * keeps it), and the plain alert and progress dialogs of the payment screens.
 */
object DisplayUtils {

    /** The current display's metrics (size and density). */
    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    @JvmStatic
    fun getScreenWidth(context: Context): Int = getDisplayMetrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = getDisplayMetrics(context).heightPixels

    /** [dp] in whole pixels on this display. */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context)).toInt()

    /**
     * Whether the screen is a tablet's: the smallest width SolvirelApp keeps in ScreenInfo, or the
     * context's own configuration before SolvirelApp has set it.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean {
        val smallestWidthDp = ScreenInfo.smallestWidthDp.takeIf { it > 0 }
            ?: context.resources.configuration.smallestScreenWidthDp
        return smallestWidthDp >= 480
    }

    /** Whether [activity] can still show dialogs: neither finishing nor destroyed. */
    @JvmStatic
    fun isActivityActive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun inflate(inflater: LayoutInflater, @LayoutRes layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        inflater.inflate(layoutId, root, attachToRoot)

    /** Shows [message] in a plain alert with an OK button. */
    @JvmStatic
    fun showAlertDialog(activity: Activity, message: String): AlertDialog =
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()

    /** Shows an indeterminate, non-cancelable progress dialog; a [titleId] of 0 gives no title. */
    @JvmStatic
    fun showProgressDialog(activity: Activity, @StringRes titleId: Int, @StringRes messageId: Int): ProgressDialog {
        val dialog = ProgressDialog(activity)
        if (titleId != 0) dialog.setTitle(titleId)
        dialog.setMessage(activity.getString(messageId))
        dialog.isIndeterminate = true
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }
}
