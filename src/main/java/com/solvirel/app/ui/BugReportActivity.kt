/*
 * Presents a bug report form and hands the notes, the checkbox choices and an optional screenshot
 * to BugReporter. show() captures the screenshot from the calling Activity into the companion's
 * screenshot field before starting this Activity, so the bitmap is shared through that static
 * field rather than the Intent. onCreate injects the navigation graph, binds the views and wires
 * the buttons; submit shows a progress dialog and sends, and dismissReport, run by the close
 * button or by the reporter's completion action, clears the screenshot and finishes.
 */
package com.solvirel.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.AppContainer
import javax.inject.Inject
import unnamed.LayoutSpec
import unnamed.ContentIndex
import unnamed.NavigationGraphProvider
import com.solvirel.app.reader0.R
import unnamed.dismissProgressDialog
import unnamed.showProgressDialog
import unnamed.showSoftKeyboard

/**
 * Activity that lets the user report a bug, optionally with a screenshot of the screen it was
 * opened from.
 */
class BugReportActivity : AppCompatActivity(), NavigationGraphProvider {

    private var _binding: ActivityBugReportBinding? = null

    override val navigationGraph: ContentIndex
        get() = navGraph

    @Inject
    lateinit var navGraph: LayoutSpec

    /**
     * Valid only between onCreate and onDestroy; reading it outside that span throws because
     * _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Dismisses the dialog, clears the screenshot and closes this Activity.
     */
    private fun dismissReport() {
        dismissProgressDialog(supportFragmentManager)
        screenshot = null
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Injection must happen before anything reads navigationGraph, since navGraph is lateinit.
        AppContainer.component.injectBugReportActivity(this)
        _binding = ActivityBugReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Applies the window insets as top and bottom padding of the root view.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val top = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Only top and bottom follow the system bars; left and right padding are kept, and the
            // insets are returned so child views still receive them.
            view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
            windowInsets
        }

        val reportTitle = intent.getCharSequenceExtra(EXTRA_TITLE)
        val reportMessage = intent.getCharSequenceExtra(EXTRA_MESSAGE)

        binding.closeButton.setOnClickListener {
            dismissReport()
        }

        binding.title.text = reportTitle

        // isEmpty is true for null or zero length, so the message view is shown only when the
        // caller passed actual text.
        if (!TextUtils.isEmpty(reportMessage)) {
            binding.message.visibility = View.VISIBLE
            binding.message.text = reportMessage
        }

        binding.submitButton.setOnClickListener {
            val notes = binding.notes.text.toString()
            // Whitespace-only notes count as missing.
            if (notes.isBlank()) {
                ToastUtils.show(R.string.bug_report_notes_required, Toast.LENGTH_LONG)
            } else {
                val reporter = BugReporter.create(this@BugReportActivity, screenshot) {
                    dismissReport()
                }
                val isAnonymous = binding.anonymousCheckbox.isChecked
                val allowCall = binding.allowCallCheckbox.isChecked
                // The dialog is shown before sending and is closed by dismissReport when the
                // reporter runs its completion action.
                showProgressDialog(supportFragmentManager, R.string.bug_report_sending)
                reporter.send(notes, isAnonymous, allowCall)
            }
        }

        binding.notes.setOnClickListener {
            showSoftKeyboard(this@BugReportActivity, binding.notes)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object Constants {
        private const val EXTRA_MESSAGE = "message"
        private const val EXTRA_TITLE = "title"

        private var screenshot: Bitmap? = null

        /**
         * Captures a screenshot of the 'decorView' and returns the result as a 'Bitmap'.
         * If there is no root view or it is of zero width or height, the method
         * returns null
         */
        private fun captureScreenshot(activity: Activity): Bitmap? {
            val screenshot: Bitmap? = activity.window.decorView.rootView?.let { view ->
                if (view.width == 0 || view.height == 0) {
                    return@let null
                }

                // Sized to the view at 4 bytes per pixel, so a 1080 x 2400 window takes about 10.4
                // MB.
                val screenshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(screenshot)
                // draw returns Unit, so the elvis branch runs only when there is no background;
                // white fills the canvas before the view draws over it.
                view.background?.draw(canvas) ?: run {
                    canvas.drawColor(Color.WHITE)
                }
                view.draw(canvas)

                screenshot
            }
            return screenshot
        }

        @JvmStatic
        @JvmOverloads
        fun show(context: Context, title: String = "What went wrong?", message: String? = null) {
            val intent = Intent(context, BugReportActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_MESSAGE, message)
            }

            // Only an Activity gives access to a window to capture.
            if (context is Activity) {
                /** Captures a screenshot of the current decor view to send with the report.
                 */
                screenshot = captureScreenshot(context)
            }

            context.startActivity(intent)
        }
    }
}
