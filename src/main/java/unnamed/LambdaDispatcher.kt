/*
 * Packs several small callbacks into one Function2 class. The integer type picks a branch, arg1
 * and arg2 are the values captured at creation, and p0 and p1 are the call arguments. Most
 * branches cast p0 to a Composer, call a composable and return Unit. Branch 3 updates a float
 * holder, branch 4 launches a coroutine, and any type outside 0–7 falls through to the web view
 * fragment's renderContent, whose result is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Typography
import androidx.compose.runtime.updateChangedFlags

import kotlinx.coroutines.CoroutineScope

import android.app.RemoteAction
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.solvirel.app.account.ZendeskWebViewFragment

/**
 * Shared implementation of several two-argument lambdas; [type] selects which one runs.
 */
class LambdaDispatcher(val type: Int, val arg1: Any?, val arg2: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Maps to the primary constructor, with type moved first and the two captured values after it.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(arg1: Any?, arg2: Any?, variant: Int, type: Int) : this(type, arg1, arg2)

    /**
     * Every cast assumes the caller matched the arguments to type. A mismatch throws
     * ClassCastException rather than falling through to another branch.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (type) {
            0 -> {
                PayNowBodyHeader(arg1 as PayNowBodyState, arg2 as Modifier, p0 as Composer, updateChangedFlags(49))
                Unit
            }

            1 -> {
                PayNowErrorMessage(arg1 as PaymentErrorType, arg2 as Modifier, p0 as Composer, updateChangedFlags(1))
                Unit
            }

            2 -> {
                ThemeEffect(arg1 as Function0<*>, arg2 as Function0<*>, p0 as Composer, updateChangedFlags(1))
                Unit
            }

            3 -> {
                val holder = arg1 as FloatHolder
                val easing = arg2 as EasingCurve
                val target = p0 as Float
                val current = holder.value
                // Moves the held value toward target by the eased difference. With current 2,
                // target 10 and a transform that returns 4 for the gap of 8, the value becomes 6.
                holder.value = easing.transform(target - current) + current
                Unit
            }

            4 -> {
                // The bitmap from p0, the string from p1 and callback are bundled into
                // ShareCoroutine, which is launched in the captured scope.
                val scope = arg1 as CoroutineScope
                val callback = arg2 as Function1<*, *>
                CoroutineLauncher.launch(
                    scope, null, null, ShareCoroutine(
                        p0 as Bitmap,
                        callback,
                        p1 as String,
                        null
                    ) as suspend CoroutineScope.() -> Unit, 3
                )
                Unit
            }

            5 -> {
                val tab = arg1 as TabProperties
                val animatedColor = arg2 as AnimatedFloatValue
                val composer = p0 as Composer
                val changed = p1 as Int
                // Skips the body when the composer reports that nothing needs to be redrawn
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The title-small style is read from the theme local, which is cast to
                    // Typography. The tab label is then drawn in the animated colour.
                    val style = (composer.consume(ThemeProvider.ThemeShapesLocal) as Typography).titleSmall
                    StyledText(
                        tab.label, null, (animatedColor.value as Color), 0L, null, 0L, null,
                        TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 0, 0, 130042
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                SelectableChip.ChipLabelRow(
                    arg1 as Function2<*, *, *>,
                    arg2 as Function2<*, *, *>,
                    p0 as Composer,
                    updateChangedFlags(1)
                )
                Unit
            }

            7 -> {
                val renderer = arg1 as DrawableRenderer
                val drawable = arg2 as Drawable
                renderer.render(drawable, p0 as Composer, updateChangedFlags(49))
                Unit
            }


            else -> {
                // Unlike the other branches, this one returns renderContent's result instead of
                // Unit and passes p1 through as an Int.
                ZendeskWebViewFragment.renderContent(
                    arg1 as ZendeskWebViewFragment,
                    arg2 as ComposeView,
                    p0 as Composer,
                    p1 as Int
                )
            }
        }
    }
}
