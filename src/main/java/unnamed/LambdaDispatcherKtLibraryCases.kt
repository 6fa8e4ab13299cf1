/*
 * Builds the text-selection context menu for one selection: arg1 supplies the selection state,
 * arg2 the coroutine scope, and each invoke receives the menu scope and an Android Context. On API
 * 28 and up, with text, a selection and a classifier of type TextClassifierHelper, it adds items
 * from a cached classification whose selection and text match, plus the standard items from
 * ResultBlock, then calls PasswordStrength.logSelection. Otherwise it adds the standard items and
 * calls logSelection only when text and a selection both exist. Any type other than 8 does nothing
 * and returns Unit.
 */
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
 * Library twin, kept out of the build: type 8 of the Kotlin LambdaDispatcher,
 * Compose foundation's text-selection context menu with text-classifier items, which no code
 * creates, moved here word for word from unnamed/LambdaDispatcher.kt.
 */
class LambdaDispatcherKtLibraryCases(val type: Int, val arg1: Any?, val arg2: Any?) {

    /**
     * For type 8, p0 must be a MenuScope and p1 a Context; other types ignore both.
     */
    fun invoke(p0: Any?, p1: Any?): Any? {
        when (type) {
            8 -> {
                val controller = arg1 as TextSelectionState
                val scope = arg2 as CoroutineScope
                val menu = p0 as MenuScope
                val context = p1 as Context
                val enabled = controller.isSelectionEnabled()
                val text = controller.getAnnotatedString()?.text
                // Start sits in the high 32 bits of the packed Long and end in the low 32; each
                // goes through density.mapOffset before the range is rebuilt. Example:
                // 0x0000000300000007 gives start 3 and end 7 before mapping.
                val range = controller.selection?.let {
                    val packed = it.packedValue
                    val start = controller.density.mapOffset((packed shr 32).toInt())
                    val end = controller.density.mapOffset((packed and 0xffffffffL).toInt())
                    TextRange2(PackedColorSpaces.composeRange(start, end))
                }
                val classifier = controller.classifier
                // fallback adds the standard items, and each path below invokes it exactly once.
                val fallback = ResultBlock(controller, scope, context, 3)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && text != null && range != null && classifier != null && classifier is TextClassifierHelper) {
                    val selectionPacked = range.packedValue
                    val packedValue = classifier.lock
                    val mutex = classifier.mutex
                    // The cached classification is read only if the mutex can be locked here. It is used
                    // only if its selection and text match the current ones, and the mutex is
                    // unlocked either way.
                    val result: TextClassification? = if (mutex.tryLock(null)) {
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
                        // With actions, item 0 goes before the standard items and items 1 onward
                        // after them. Example: three actions give item 0, the standard items, then
                        // items 1 and 2.
                        if (!result.actions.isEmpty()) {
                            menu.primary.add(ClassificationMenuItem(packedValue, result, 0))
                            fallback.invoke(menu)
                            val actions: List<RemoteAction> = result.actions
                            actions.forEachIndexed { i, action ->
                                AsciiArrayCache.castRemoteAction(action)
                                // Index 0 was added above, so only later indices are added here,
                                // though castRemoteAction runs for every action.
                                if (i > 0) {
                                    menu.primary.add(ClassificationMenuItem(packedValue, result, i))
                                }
                            }
                        } else {
                            // Without actions, one item with index -1 is added only if there is an
                            // icon or label to show and an intent or click listener to run.
                            if ((result.icon != null || !TextUtils.isEmpty(result.label)) && (result.intent != null || result.onClickListener != null)) {
                                menu.primary.add(ClassificationMenuItem(packedValue, result, -1))
                            }
                            fallback.invoke(menu)
                        }
                    } else {
                        fallback.invoke(menu)
                    }
                    // Runs on this path whatever the classification result, using the range
                    // already known to be non-null.
                    PasswordStrength.logSelection(menu, context, enabled, text, range.packedValue)
                } else {
                    fallback.invoke(menu)
                    if (text != null && range != null) {
                        PasswordStrength.logSelection(
                            menu, context, enabled, text, range.packedValue
                        )
                    }
                }
                Unit
            }
        }
        return Unit
    }
}
