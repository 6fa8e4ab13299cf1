/*
 * Tells the platform input service where the cursor currently sits, in root coordinates. The
 * cursor offset comes from the field's selection and is mapped through offsetMapping. Its box is
 * taken from the layout, or from the default text height when the text is empty. Only the box's
 * corner is converted to root coordinates. The rect is passed to notifyFocusedRect only while the
 * given manager is still the current input session.
 */
package unnamed

import com.google.gson.JsonObject
import android.net.Uri
import android.system.Os
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.solvirel.api.models.legacy.UserLegacy
import java.io.File
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Library twin: these members were moved word for word out of the union object
 * UserMapper. They copy Compose foundation's androidx.compose.foundation.text.TextFieldDelegate.Companion.notifyFocusedRect.
 * The library is on the class path; this file stays out of the build.
 */
object TextFieldDelegate {
    fun reportCursorRect(
        fieldValue: PackedSize,
        textLayoutResult: TextMeasureInput,
        selectable: ItemEventState,
        ownerCoordinates: LayoutCoordinates,
        textFieldSelectionManager: InputSessionHandle,
        bringIntoView: Boolean,
        offsetMapping: DensityHelper,
    ) {
        // When bringIntoView is false, nothing is computed and nothing is sent.
        if (bringIntoView) {
            // The offset taken from the selection by TextRange2.getMax is mapped through
            // offsetMapping before the box lookup, so the lookup works on the mapped offset.
            val offset = offsetMapping.mapOffset(TextRange2.getMax(fieldValue.selection))
            val offsetRect =
                when {
                    // With the text "abc", offset 1 uses box 1 and offset 3, just past the end,
                    // uses box 2. Offset 0 on empty text falls through to the else branch.
                    offset < selectable.input.content.text.length -> selectable.boundingBox(offset)
                    // Past the end of the text: use the box of the last character.
                    offset != 0 -> {
                        selectable.boundingBox(offset - 1)
                    }

                    // Empty text: use a one pixel wide rect of the default text height.
                    else -> {
                        val defaultSize =
                            DefaultTextSize.compute(
                                textLayoutResult.textStyle,
                                textLayoutResult.density,
                                textLayoutResult.fontResolver,
                            )
                        // The rect is 1 wide and as tall as the default text for the layout's
                        // style, density and font resolver, anchored at 0,0.
                        Rect(0f, 0f, 1f, defaultSize.height.toFloat())
                    }
                }
            // Only the top-left corner goes through the coordinate conversion. Width and height
            // are reused unchanged to build fieldRect.
            val rootOffset = ownerCoordinates.S(Offset(offsetRect.left, offsetRect.top))
            val fieldRect =
                TextRangeUtils.rectOf(
                    Offset(rootOffset.x, rootOffset.y),
                    Size(offsetRect.width, offsetRect.height),
                )

            val scope = textFieldSelectionManager.inputService.currentSession.get()
            // The identity check drops the update when another session has replaced this manager,
            // so a field that has lost input does not report its cursor.
            if (scope == textFieldSelectionManager) {
                textFieldSelectionManager.platformService.notifyFocusedRect(fieldRect)
            }
        }
    }
}
