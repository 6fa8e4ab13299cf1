/*
 * Works out the size an extended floating action button should take from two held objects: primary
 * is read as a WrapContentSize that supplies the fallback measurements, and secondary as the
 * button itself. The width fills the parent's inner width minus the button's side margins, unless
 * the button has no View parent or the parent wraps its content. The height does the same only
 * when the button's H0 is -1. A fixed H0 is returned as it is, and the other cases fall back to
 * the wrap button's measured height. The padding and layout params come straight from the button,
 * and kind is never read.
 */
package unnamed

import kotlinx.coroutines.launch

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.LayoutNode
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.data.worker.sync.FeatureFlagsSyncWorker
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanFeatureLine
import com.solvirel.presentation.document.EpubReaderView
import com.solvirel.presentation.document.epub.EpubWebview
import component.Button
import component.SolvirelImageView
import component.TextView
import component.option.OptionsToolbar
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.coroutines.Continuation
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Library twin, Material ExtendedFloatingActionButton.Size: members moved word for word out of TypedHolder.kt; kept out of the build. */
class ExtendedFloatingActionButtonSize(val kind: Int, var primary: Any?, var secondary: Any?) : ExtendedSize {
    /**
     * Example: a parent 400 wide with 16 padding on each side and a button with margins of 8 and 8
     * gives 400 - 16 - 32 = 352.
     */
    override fun getWidth(): Int {
        val wrapSize = primary as WrapContentSize
        val button: View = secondary as ExtendedFloatingActionButton
        // A button not attached to a View parent has no parent width to fill, so the wrap-content
        // width is used.
        if (button.parent !is View) {
            return wrapSize.getWidth()
        }
        val parent = button.parent as View
        val params = parent.layoutParams
        // -2 is WRAP_CONTENT, so a parent that sizes itself to its content gives no fixed width to
        // fill, and the wrap width is used instead.
        if (params != null && params.width == -2) {
            return wrapSize.getWidth()
        }
        val paddingLeft = parent.paddingLeft
        val horizontalPadding = parent.paddingRight + paddingLeft
        val buttonParams = button.layoutParams
        // Only MarginLayoutParams carry margins; any other params count as zero margin.
        val margins = if (buttonParams is ViewGroup.MarginLayoutParams) {
            buttonParams.leftMargin + buttonParams.rightMargin
        } else {
            0
        }
        // No lower bound is applied, so margins and padding wider than the parent give a negative
        // width.
        return parent.width - margins - horizontalPadding
    }

    override fun getHeight(): Int {
        // The fallback reads the measured height of the WrapContentSize's button, not of
        // secondary, so it holds only once that button has been measured.
        val wrapButton: View = (primary as WrapContentSize).button as ExtendedFloatingActionButton
        val button = secondary as ExtendedFloatingActionButton
        val height = button.H0
        // An H0 of -1 (MATCH_PARENT) takes the parent's inner height, the same way getWidth takes
        // its width.
        if (height == -1) {
            if (button.parent !is View) {
                return wrapButton.measuredHeight
            }
            val parent = button.parent as View
            val params = parent.layoutParams
            if (params != null && params.height == -2) {
                return wrapButton.measuredHeight
            }
            val paddingTop = parent.paddingTop
            val verticalPadding = parent.paddingBottom + paddingTop
            val buttonParams = button.layoutParams
            val margins = if (buttonParams is ViewGroup.MarginLayoutParams) {
                buttonParams.topMargin + buttonParams.bottomMargin
            } else {
                0
            }
            return parent.height - margins - verticalPadding
        }
        // Any H0 other than 0 or -2 is treated as a fixed height and returned unchanged; 0 and -2
        // fall through to the measured wrap height.
        if (height != 0 && height != -2) {
            return height
        }
        return wrapButton.measuredHeight
    }

    override fun getPaddingEnd(): Int {
        return (secondary as ExtendedFloatingActionButton).A0
    }

    override fun getPaddingStart(): Int {
        return (secondary as ExtendedFloatingActionButton).z0
    }

    /**
     * The width is always -1 (MATCH_PARENT). An H0 of 0 becomes -2 (WRAP_CONTENT) and any other H0
     * passes through, so -1 stays MATCH_PARENT.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val height = (secondary as ExtendedFloatingActionButton).H0
        return ViewGroup.LayoutParams(-1, if (height == 0) -2 else height)
    }
}
