package com.solvirel.app.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.solvirel.app.reader0.BuildConfig
import unnamed.AppContainer
import unnamed.FeedbackConstants
import unnamed.Repository
import java.io.File

/**
 * Sends a report from BugReportActivity as a mail to the feedback address
 * (FeedbackConstants.FEEDBACK_EMAIL) through the app the user picks: the notes, the app version
 * and the device, the user id unless the report is anonymous, whether the user may be called
 * back, and the screenshot of the screen the report was opened from when there is one (written
 * to the cache and shared through the app's file provider). [onSent] runs once the mail is
 * handed over.
 */
class BugReporter private constructor(
    private val activity: Activity,
    private val screenshot: Bitmap?,
    private val onSent: () -> Unit
) {

    fun send(notes: String, isAnonymous: Boolean, allowCall: Boolean) {
        val body = StringBuilder(notes).append("\n\n")
            .append("App version: ").append(BuildConfig.VERSION_NAME).append('\n')
            .append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
            .append(", Android ").append(Build.VERSION.RELEASE).append('\n')
        if (!isAnonymous) {
            val repository = AppContainer.component.repositoryProvider.get() as Repository
            body.append("User id: ").append(repository.currentUserId()).append('\n')
        }
        body.append("May be called back: ").append(if (allowCall) "yes" else "no")

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(FeedbackConstants.FEEDBACK_EMAIL))
            putExtra(Intent.EXTRA_SUBJECT, "Bug report")
            putExtra(Intent.EXTRA_TEXT, body.toString())
            screenshotUri()?.let { uri ->
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        activity.startActivity(Intent.createChooser(intent, null))
        onSent()
    }

    /** The screenshot as a PNG in the cache, shared through the file provider; null without one. */
    private fun screenshotUri(): Uri? {
        val bitmap = screenshot ?: return null
        val file = File(activity.cacheDir, "bug_report_screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(activity, "com.solvirel.app.reader0.fileProvider", file)
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, screenshot: Bitmap?, onSent: () -> Unit) = BugReporter(activity, screenshot, onSent)
    }
}
