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
     * The variant argument is dropped; only type, arg1 and arg2 are stored, and type is passed
     * first to the primary constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(arg1: Any?, arg2: Any?, variant: Int, type: Int) : this(type, arg1, arg2)

    /**
     * What p0 and p1 hold depends on type. A mismatched argument fails its cast with
     * ClassCastException instead of being ignored.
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
                // Moves the value part of the way toward the target by easing the remaining gap.
                // If the curve turns a gap of 10 into 5, a value of 10 aimed at 20 becomes 15.
                holder.value = easing.transform(target - current) + current
                Unit
            }

            4 -> {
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

            8 -> {
                val controller = arg1 as TextSelectionState
                val scope = arg2 as CoroutineScope
                val menu = p0 as MenuScope
                val context = p1 as Context
                // Read before the menu is built so the logged state matches the selection the menu
                // was built for.
                val enabled = controller.isSelectionEnabled()
                val text = controller.getAnnotatedString()?.text
                val range = controller.selection?.let {
                    // The selection is packed as start in the high 32 bits and end in the low 32.
                    // A packed value of 0x0000000500000009 gives start 5 and end 9, each then
                    // passed through mapOffset.
                    val packed = it.packedValue
                    val start = controller.density.mapOffset((packed shr 32).toInt())
                    val end = controller.density.mapOffset((packed and 0xffffffffL).toInt())
                    TextRange2(PackedColorSpaces.composeRange(start, end))
                }
                val classifier = controller.classifier
                val fallback = ResultBlock(controller, scope, context, 3)
                // Classification is used only on API 28 and above, and only when text, range and a
                // TextClassifierHelper are all present. Otherwise only the fallback items are
                // added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && text != null && range != null && classifier != null && classifier is TextClassifierHelper) {
                    val selectionPacked = range.packedValue
                    val packedValue = classifier.lock
                    val mutex = classifier.mutex
                    // The cached classification is read only while the mutex is locked. It is used
                    // only if its selection and text match the current ones, and the mutex is
                    // unlocked either way.
                    val result: TextClassification? = if (mutex.isLocked()) {
                        val classificationResult = classifier.cachedResult.value
                        (if (classificationResult != null && TextRange2.equalsRaw(
                                selectionPacked,
                                classificationResult.selection
                            ) && text == classificationResult.text
                        ) {
                            classificationResult.textClassification
                        } else {
                            null
                        }).also { mutex.unlock(null) }
                    } else {
                        null
                    }

                    if (result != null) {
                        if (!result.actions.isEmpty()) {
                            // Menu order is the first action, then the fallback items, then the
                            // remaining actions. Index 0 is added here, so the loop skips it.
                            menu.primary.add(ClassificationMenuItem(packedValue, result, 0))
                            fallback.invoke(menu)
                            val actions: List<RemoteAction> = result.actions
                            actions.forEachIndexed { i, action ->
                                AsciiArrayCache.castRemoteAction(action)
                                if (i > 0) {
                                    menu.primary.add(ClassificationMenuItem(packedValue, result, i))
                                }
                            }
                        } else {
                            // With no actions, one item with index -1 is added only when there is
                            // an icon or label to show and an intent or listener to run.
                            if ((result.icon != null || !TextUtils.isEmpty(result.label)) && (result.intent != null || result.onClickListener != null)) {
                                menu.primary.add(ClassificationMenuItem(packedValue, result, -1))
                            }
                            fallback.invoke(menu)
                        }
                    } else {
                        fallback.invoke(menu)
                    }
                    PasswordStrength.logSelection(menu, context, enabled, text, range.packedValue)
                } else {
                    fallback.invoke(menu)
                    // Logging needs both text and range, so it is skipped when either is missing.
                    if (text != null && range != null) {
                        PasswordStrength.logSelection(
                            menu, context, enabled, text, range.packedValue
                        )
                    }
                }
                Unit
            }

            else -> {
                // Every type outside 0 to 8 lands here, and its result is returned as is rather
                // than Unit.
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
