/*
 * Computes where an alignment line falls in this node's coordinates. A value the node's own
 * measure result reports wins; otherwise the child's line is taken and shifted by the child's
 * placement offset. Int.MIN_VALUE (-2147483648) is the "no line" result, both when the child
 * reports it and when it goes back to the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ScopeUpdateScope
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.Display
import android.view.RoundedCorner
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.solvirel.app.reader0.R
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.gson.JsonObject

/**
 * Library twin, left out of the build: androidx.compose.ui.node.LayoutModifierNodeCoordinator's calculateAlignmentAndPlaceChildAsNeeded.
 * Moved word for word out of the union class AppHelpers3 (its companion); no app code calls these members.
 */
class LayoutModifierNodeCoordinator {
    companion object {
        fun calculateAlignmentLine(
            node: AbstractNodeCoordinator,
            alignmentLine: AlignmentLineKey
        ): Int {
            val child = node.getChildCoordinator()
            if (child == null) {
                ValidationHelpers.throwIllegalState(
                    "Child of $node cannot be null when calculating alignment line"
                )
            }
            // A key present in the node's own alignment lines decides the result even when its
            // stored value is null. In that case the child branch is skipped and Int.MIN_VALUE is
            // returned.
            if (node.getMeasureResult().alignmentLines().containsKey(alignmentLine)) {
                val value = node.getMeasureResult().alignmentLines()[alignmentLine] as Int?
                if (value != null) {
                    return value
                }
            } else {
                val childLine = child!!.getAlignmentLine(alignmentLine)
                // Only a child that actually has the line triggers the layout call and the offset.
                // A MIN_VALUE from the child falls through to the final return unchanged.
                if (childLine != -2147483648) {
                    // Both flags are raised only around onLayoutChanged and lowered right after
                    // it, so later passes see them in their usual false state.
                    child.isCachingEnabled = true
                    node.skipDrawing = true
                    node.onLayoutChanged()
                    child.isCachingEnabled = false
                    node.skipDrawing = false
                    // The position packs x in the high 32 bits and y in the low 32 bits.
                    val offset = if (alignmentLine is HorizontalAlignmentKey) {
                        // A horizontal line is a y position, so it takes the low half. The mask
                        // drops x, and toInt then reads the low 32 bits as a signed y.
                        child.getPositionOffset() and 0xffffffffL
                    } else {
                        child.getPositionOffset() shr 32
                    }
                    // Example: a child line of 10 and an offset packing x = 5 and y = 20 give 10 +
                    // 20 = 30 for a horizontal line and 10 + 5 = 15 for a vertical one.
                    return childLine + offset.toInt()
                }
            }
            return -2147483648
        }
    }
}
