/*
 * Shows a feedback popup beside an anchor view. Each showAtAnchor call inflates a fresh layout and
 * picks the visible items from the two show flags, menuType and login state. It then sizes the
 * popup from its measured content, places it left, right or centred and below or above the anchor,
 * and can dim the window behind. Finally it gives every item a DialogButtonClickListener carrying
 * this menu and a distinct index.
 */
package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.solvirel.app.reader0.R
import unnamed.Logger.logErrorReport

internal class DocumentFeedbackMenu(private val activity: Activity) : PopupWindow(activity) {
    private lateinit var binding: MenuDocumentFeedbackBinding

    val showMoreLikeThis: Boolean = true
    val showDontShowAgain: Boolean = true
    var menuType: ReadingStatusChange? = ReadingStatusChange.MarkAsFinished
    var listener: LifecycleListener? = null

    /**
     * A background is always set here, so once shown the content sits inside an extra parent; the
     * dim code relies on this when choosing its container.
     */
    init {
        animationStyle = android.R.style.Animation_Toast
        isClippingEnabled = false
        isFocusable = true
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.rounded_white_rectangle))
    }

    fun showAtAnchor(gravity: Int, yOffset: Int, anchorView: View, withDim: Boolean) {
        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.menu_document_feedback, null, false)
        binding = MenuDocumentFeedbackBinding.bind(view)
        binding.moreLikeThisItem.setVisible(showMoreLikeThis)
        binding.dontShowAgainItem.setVisible(showDontShowAgain)
        // A null menuType hides both reading-status items; otherwise exactly one of them is shown.
        when (menuType) {
            ReadingStatusChange.MarkAsFinished -> {
                binding.markFinishedItem.setVisible(true)
                binding.markUnfinishedItem.visibility = View.GONE
            }
            ReadingStatusChange.MarkAsUnfinished -> {
                binding.markFinishedItem.visibility = View.GONE
                binding.markUnfinishedItem.setVisible(true)
            }
            null -> {
                binding.markFinishedItem.visibility = View.GONE
                binding.markUnfinishedItem.visibility = View.GONE
            }
        }
        if (UserManager2.instance.isLoggedIn()) {
            binding.reportIssueItem.setVisible(true)
        } else {
            binding.reportIssueItem.visibility = View.GONE
        }
        val width = activity.resources.getDimensionPixelSize(R.dimen.doc_feedback_quickview_menu_width)
        contentView = binding.root
        // Measures at the fixed menu width with unbounded height so the popup height fits its
        // content; this must precede the position math, which reads height.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        height = contentView.measuredHeight
        elevation = 10f

        // Example with anchor width 100 and menu width 300: LEFT gives -200 so right edges align,
        // RIGHT gives 0 so left edges align, otherwise -100 centres the menu.
        val xOffset = when (gravity) {
            Gravity.LEFT -> anchorView.measuredWidth - width
            Gravity.RIGHT -> 0
            else -> (anchorView.measuredWidth - width) / 2
        }
        val array = IntArray(2)
        anchorView.getLocationOnScreen(array)
        val x = array[0]
        val y = array[1]
        // Show below the anchor when the menu fits on screen, otherwise above it.
        var toTop = false
        // Example: anchor at y 1800 and height 100, with a 400 px menu, yOffset 0 and a 2000 px
        // screen, gives 2300, so the menu opens above at y 1400.
        if (y + anchorView.height + height + yOffset > anchorView.context.resources.displayMetrics.heightPixels) {
            toTop = true
        }
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x + xOffset, if (!toTop) y + anchorView.height + yOffset else y - height - yOffset)

        if (withDim) {
            try {
                // Runs after showAtLocation because the parents exist only once shown; any cast or
                // layout failure is logged and the menu stays open undimmed.
                val container = if (background == null) contentView.parent as View else contentView.parent.parent as View
                val p = container.layoutParams as WindowManager.LayoutParams
                p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                p.dimAmount = 0.5f
                (activity.getSystemService(Activity.WINDOW_SERVICE) as WindowManager).updateViewLayout(container, p)
            } catch (e: Exception) {
                logErrorReport(e, "DocumentFeedbackMenu", "Unable to dim background of document feedback menu")
            }
        }

        with(binding) {
            markFinishedItem.setOnClickListener(DialogButtonClickListener(this@DocumentFeedbackMenu, 2))
            markUnfinishedItem.setOnClickListener(DialogButtonClickListener(this@DocumentFeedbackMenu, 3))
            dontShowAgainItem.setOnClickListener(DialogButtonClickListener(this@DocumentFeedbackMenu, 1))
            moreLikeThisItem.setOnClickListener(DialogButtonClickListener(this@DocumentFeedbackMenu, 0))
            reportIssueItem.setOnClickListener(DialogButtonClickListener(this@DocumentFeedbackMenu, 4))
        }
    }
}
