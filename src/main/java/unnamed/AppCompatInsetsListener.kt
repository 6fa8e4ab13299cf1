/*
 * Applies window insets in one of two ways, chosen by kind, and keeps its state in the payload
 * rather than in the listener. For kind 4 the payload is an AppCompatDelegateImpl: its action-mode
 * view gets margins that keep it clear of the system window insets. A status guard view under the
 * status bar is created or resized, colored and shown or hidden, and the top inset may be zeroed
 * before the insets are rebuilt and passed on. For every other kind the payload is a
 * CoordinatorLayout. It records the insets, decides whether to draw a status-bar background, and
 * offers the insets to each fitting child's behavior until one consumes them.
 */
package unnamed

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ViewUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fullstory.FS
import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.library.CollectionListFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewFragment
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.io.IOException
import java.io.InputStreamReader
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Twin of the window-insets listeners of AppCompatDelegateImpl (kind 4) and CoordinatorLayout (other kinds); nothing in the app calls it.
 * Moved word for word out of PolymorphicHolder; a library twin that stays out of the build.
 */
class AppCompatInsetsListener(private val kind: Int, private val payload: Any) : OnApplyWindowInsetsListener {
    /**
     * The payload must match the kind. Kind 4 with anything but an AppCompatDelegateImpl, or
     * another kind with anything but a CoordinatorLayout, throws ClassCastException at the cast.
     */
    override fun onApplyWindowInsets(targetView: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (this.kind) {
            4 -> {
                // The incoming top inset is kept so it can be compared with newTop at the end.
                // Only when the two differ is a new insets object built.
                val originalTop = insets.getSystemWindowInsetTop()
                val delegate = this.payload as AppCompatDelegateImpl
                val context = delegate.mContext
                var newTop = insets.getSystemWindowInsetTop()
                val actionModeView = delegate.mActionModeView
                val showStatusGuard: Boolean
                // With no action-mode view, or one without margin params, no margin is touched,
                // showStatusGuard is false and an existing guard is hidden below.
                if (actionModeView != null && actionModeView.getLayoutParams() is ViewGroup.MarginLayoutParams) {
                    val modeParams = delegate.mActionModeView.getLayoutParams() as ViewGroup.MarginLayoutParams
                    // changed starts true so the branch that resets topMargin to 0 still writes
                    // the params back. The shown branch replaces it with marginsChanged, and the
                    // last branch clears it.
                    var changed = true
                    if (delegate.mActionModeView.isShown()) {
                        // Both scratch rects are created together on the first pass and reused
                        // afterwards, so checking the first one alone is enough.
                        if (delegate.mTempRect1 == null) {
                            delegate.mTempRect1 = Rect()
                            delegate.mTempRect2 = Rect()
                        }
                        val insetsRect = delegate.mTempRect1
                        val localRect = delegate.mTempRect2
                        insetsRect.set(
                            insets.getSystemWindowInsetLeft(),
                            insets.getSystemWindowInsetTop(),
                            insets.getSystemWindowInsetRight(),
                            insets.getSystemWindowInsetBottom()
                        )
                        // computeFitSystemWindows adjusts insetsRect in place. Its top, left and
                        // right become the action-mode view's margins.
                        ViewUtils.computeFitSystemWindows(delegate.mSubDecor, insetsRect, localRect)
                        val top = insetsRect.top
                        val left = insetsRect.left
                        val right = insetsRect.right
                        // Root insets only set the guard's horizontal margins. Without root insets
                        // both margins are 0.
                        val rootInsets = InsetsLookup.getRootWindowInsets(delegate.mSubDecor)
                        val rootLeft = if (rootInsets == null) 0 else rootInsets.getSystemWindowInsetLeft()
                        val rootRight = if (rootInsets == null) 0 else rootInsets.getSystemWindowInsetRight()
                        val marginsChanged: Boolean
                        // The margins are written only when one of them differs. A repeated pass
                        // with the same insets therefore reports no change and causes no relayout.
                        if (modeParams.topMargin == top && modeParams.leftMargin == left
                            && modeParams.rightMargin == right
                        ) {
                            marginsChanged = false
                        } else {
                            modeParams.topMargin = top
                            modeParams.leftMargin = left
                            modeParams.rightMargin = right
                            marginsChanged = true
                        }
                        // A guard is created only once, when the top margin is positive. It starts
                        // GONE (8), MATCH_PARENT wide (-1) and as tall as topMargin, with gravity
                        // 51 (TOP | LEFT), and is appended to the sub-decor.
                        if (top > 0 && delegate.mStatusGuard == null) {
                            delegate.mStatusGuard = View(context)
                            delegate.mStatusGuard.setVisibility(8)
                            val guardParams = FrameLayout.LayoutParams(-1, modeParams.topMargin, 51)
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            delegate.mSubDecor.addView(delegate.mStatusGuard, -1, guardParams)
                        } else {
                            // An existing guard is resized only when its height or side margins
                            // differ. For example, a top inset rising from 24 to 48 sets its
                            // height to 48.
                            val existingGuard = delegate.mStatusGuard
                            if (existingGuard != null) {
                                val guardParams = existingGuard.getLayoutParams() as ViewGroup.MarginLayoutParams
                                val height = guardParams.height
                                val topMargin = modeParams.topMargin
                                if (height != topMargin || guardParams.leftMargin != rootLeft
                                    || guardParams.rightMargin != rootRight
                                ) {
                                    guardParams.height = topMargin
                                    guardParams.leftMargin = rootLeft
                                    guardParams.rightMargin = rootRight
                                    delegate.mStatusGuard.setLayoutParams(guardParams)
                                }
                            }
                        }
                        val guard = delegate.mStatusGuard
                        val hasGuard = guard != null
                        // The color is set only while the guard is not VISIBLE (0). Flag 0x2000,
                        // the light status bar flag, selects the light guard color.
                        if (hasGuard && guard.getVisibility() != 0) {
                            val guardView = delegate.mStatusGuard
                            guardView.setBackgroundColor(
                                if ((guardView.getWindowSystemUiVisibility() and 0x2000) != 0)
                                    androidx.core.content.ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                                else
                                    androidx.core.content.ContextCompat.getColor(context, R.color.abc_decor_view_status_guard)
                            )
                        }
                        // When the action mode does not overlay the content and a guard exists,
                        // the guard covers the status bar, so the top inset is consumed here and
                        // newTop becomes 0.
                        if (!delegate.mOverlayActionMode && hasGuard) {
                            newTop = 0
                        }
                        showStatusGuard = hasGuard
                        changed = marginsChanged
                    } else if (modeParams.topMargin != 0) {
                        // The action mode is hidden, so its top margin goes back to 0. changed is
                        // still true, so the params are written below.
                        modeParams.topMargin = 0
                        showStatusGuard = false
                    } else {
                        // Hidden and already at margin 0: there is nothing to write.
                        changed = false
                        showStatusGuard = false
                    }
                    if (changed) {
                        delegate.mActionModeView.setLayoutParams(modeParams)
                    }
                } else {
                    showStatusGuard = false
                }
                val statusGuard = delegate.mStatusGuard
                if (statusGuard != null) {
                    // GONE (8) or VISIBLE (0). Every path that leaves showStatusGuard false hides
                    // the guard.
                    statusGuard.setVisibility(if (!showStatusGuard) 8 else 0)
                }
                var result = insets
                // For example, an original top of 63 with a non-overlay guard gives newTop 0. The
                // insets are rebuilt with top 0 and the same left, right and bottom.
                if (originalTop != newTop) {
                    val left = insets.getSystemWindowInsetLeft()
                    val right = insets.getSystemWindowInsetRight()
                    val bottom = insets.getSystemWindowInsetBottom()
                    val sdk = Build.VERSION.SDK_INT
                    // The builder is picked by SDK level, newest first. Each builder starts from
                    // the incoming insets, and only their system window insets are replaced.
                    val insetsBuilder: InsetsBuilderImpl = if (sdk >= 36) {
                        InsetsBuilderApi36(insets)
                    } else if (sdk >= 35) {
                        InsetsBuilderApi35(insets)
                    } else if (sdk >= 34) {
                        InsetsBuilderApi34(insets)
                    } else if (sdk >= 31) {
                        InsetsBuilderApi31(insets)
                    } else if (sdk >= 30) {
                        InsetsBuilderApi30(insets)
                    } else if (sdk >= 29) {
                        InsetsBuilderApi29(insets)
                    } else {
                        InsetsBuilderBase(insets)
                    }
                    insetsBuilder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom))
                    result = insetsBuilder.build()
                }
                // The possibly rebuilt insets go through the target view's default inset handling,
                // and whatever it returns is the result.
                return ViewCompat.onApplyWindowInsets(targetView, result)
            }
            else -> {
                val layout = this.payload as CoordinatorLayout
                var result = insets
                // Insets equal to the last ones change nothing and request no layout. They are
                // returned as received.
                if (!Objects.equals(layout.mLastInsets, insets)) {
                    layout.mLastInsets = insets
                    // A positive top inset turns on the status-bar background. willNotDraw is
                    // cleared when that background or the layout's own background needs drawing.
                    val drawBackground = insets.getSystemWindowInsetTop() > 0
                    layout.mDrawStatusBarBackground = drawBackground
                    layout.setWillNotDraw(if (drawBackground || layout.getBackground() != null) false else true)
                    // Insets that are already consumed are not offered to any child.
                    if (!insets.impl.isConsumed()) {
                        val childCount = layout.getChildCount()
                        for (i in 0 until childCount) {
                            val child = layout.getChildAt(i)
                            // Only children that fit system windows and have a behavior see the
                            // insets. Each gets the previous behavior's result, and once one
                            // consumes them the loop stops. A child whose params are not
                            // ChildLayoutParams throws at the cast.
                            if (child.getFitsSystemWindows()) {
                                val behavior = (child.getLayoutParams() as ChildLayoutParams).behavior
                                if (behavior != null) {
                                    result = behavior.onApplyWindowInsets(layout, child, result)
                                    if (result.impl.isConsumed()) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // Layout is requested on every change of insets, whether or not a child
                    // consumed them.
                    layout.requestLayout()
                }
                return result
            }
        }
    }
}
