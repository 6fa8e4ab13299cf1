/*
 * Measures the first visibilityFlag children along a main axis in two passes and returns the
 * builder's result. Children with weight 0 or less are measured first against the main-axis space
 * still free, then children with positive weight share what is left in proportion to their
 * weights. Placeables already in placeableArray are reused, and every placeable measured is stored
 * back into it. The builder supplies the constraints, reads each placeable's main and cross size,
 * fills in positions and builds the result.
 */
package unnamed

import com.google.gson.JsonObject
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import com.solvirel.domain.entities.NavigationDestinations
import java.io.File
import java.io.InputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Twin of Compose foundation's row/column measuring (RowColumnMeasurePolicy); nothing in the app calls it.
 * Moved word for word out of SubscriptionUtils; a library twin that stays out of the build.
 */
object RowColumnMeasurePolicy {
        fun measureRowColumn(
            builder: n8e,
            mainAxisMin: Int,
            crossAxisMin: Int,
            mainAxisMax: Int,
            crossAxisMax: Int,
            spacing: Int,
            scope: owa,
            visible: List<iwa>,
            placeableArray: Array<hqc?>,
            visibilityFlag: Int
        ): nwa {
            val spacingLong = spacing.toLong()
            val mainSizes = IntArray(visibilityFlag)
            var crossAxisSize = 0
            var weightedCount = 0
            var fixedSpace = 0
            var spaceAfterLast = 0
            var totalWeight = 0.0f

            // First pass: only children with weight 0 or less are measured; weighted ones are just
            // counted and their weights summed.
            for (index in 0 until visibilityFlag) {
                val measurable = visible[index]
                val weight = m8e.m(m8e.h(measurable))
                if (weight > 0.0f) {
                    totalWeight += weight
                    weightedCount++
                } else {
                    val remaining = mainAxisMax - fixedSpace
                    var placeable = placeableArray[index]
                    if (placeable == null) {
                        // When the main axis is unbounded the child gets Int.MAX_VALUE; otherwise
                        // it gets the space not yet used, floored at 0.
                        val measureValue = if (mainAxisMax == Int.MAX_VALUE) {
                            Int.MAX_VALUE
                        } else {
                            if (remaining < 0) {
                                0
                            } else {
                                remaining
                            }
                        }
                        placeable = measurable.C(
                            builder.b(
                                0,
                                measureValue,
                                crossAxisMax,
                                false
                            )
                        )
                    }

                    val mainSize = builder.i(placeable)
                    val crossSize = builder.h(placeable)
                    mainSizes[index] = mainSize
                    var leftover = remaining - mainSize
                    if (leftover < 0) {
                        leftover = 0
                    }
                    // The gap after a child shrinks to whatever room is left: with mainAxisMax
                    // 100, spacing 20 and a 90-wide first child, leftover is 10, so spaceAfterLast
                    // is 10 and fixedSpace becomes 100.
                    spaceAfterLast = Math.min(spacing, leftover)
                    fixedSpace += mainSize + spaceAfterLast
                    crossAxisSize = Math.max(crossAxisSize, crossSize)
                    placeableArray[index] = placeable
                }
            }

            var weightedSpace: Int
            if (weightedCount == 0) {
                // With no weighted children the gap counted after the last child is taken back,
                // since nothing follows it.
                fixedSpace -= spaceAfterLast
                weightedSpace = 0
            } else {
                val totalSpacing = (weightedCount - 1) * spacingLong
                // Long arithmetic; an unbounded main axis targets mainAxisMin instead of
                // mainAxisMax.
                var remainingToTarget = (if (mainAxisMax != Int.MAX_VALUE) mainAxisMax else mainAxisMin) - fixedSpace - totalSpacing
                if (remainingToTarget < 0L) {
                    remainingToTarget = 0L
                }
                val weightUnitSpace = remainingToTarget / totalWeight
                // Subtracting every child's rounded share leaves the rounding remainder in
                // remainingToTarget: target 100, three weights of 1, unit 33.33, shares of 33
                // each, remainder 1.
                for (index in 0 until visibilityFlag) {
                    remainingToTarget -= Math.round(
                        m8e.m(
                            m8e.h(
                                visible[index]
                            )
                        ) * weightUnitSpace
                    ).toLong()
                }
                var weightedMainSize = 0
                for (index in 0 until visibilityFlag) {
                    // Only children still without a placeable are measured here, which after the
                    // first pass means the weighted ones.
                    if (placeableArray[index] == null) {
                        val measurable = visible[index]
                        val parentData = m8e.h(measurable)
                        val weight = m8e.m(parentData)
                        if (!(weight > 0.0f)) {
                            t39.b("All weights <= 0 should have placeables")
                        }
                        // The remainder is handed out one unit per child in order: in the example
                        // above the first weighted child gets 34 and the other two get 33, for a
                        // total of 100.
                        val remainderUnit = java.lang.Long.signum(remainingToTarget)
                        remainingToTarget -= remainderUnit.toLong()
                        val childMainSize = Math.max(0, Math.round(weight * weightUnitSpace) + remainderUnit)
                        // Without parent data the child fills; filling sets the minimum main size
                        // equal to its share, otherwise the minimum is 0.
                        val fill = parentData?.b ?: true
                        val constraints = builder.b(
                            if (fill && childMainSize != Int.MAX_VALUE) {
                                childMainSize
                            } else {
                                0
                            },
                            childMainSize,
                            crossAxisMax,
                            true
                        )
                        val placeable = measurable.C(constraints)
                        val mainSize = builder.i(placeable)
                        val crossSize = builder.h(placeable)
                        mainSizes[index] = mainSize
                        weightedMainSize += mainSize
                        crossAxisSize = Math.max(crossAxisSize, crossSize)
                        placeableArray[index] = placeable
                    }
                }
                // The weighted block, with its gaps, is clamped between 0 and the main-axis space
                // left after the fixed children.
                weightedSpace = (weightedMainSize + totalSpacing).toInt()
                val available = mainAxisMax - fixedSpace
                if (weightedSpace < 0) {
                    weightedSpace = 0
                }
                if (weightedSpace > available) {
                    weightedSpace = available
                }
            }
            val totalMainSize = weightedSpace + fixedSpace
            // Final sizes never go below the given minimums, and the cross size is the largest
            // child cross size or crossAxisMin, floored at 0.
            val mainAxisLayoutSize = Math.max(if (totalMainSize < 0) 0 else totalMainSize, mainAxisMin)
            val crossAxisLayoutSize = Math.max(crossAxisSize, Math.max(crossAxisMin, 0))
            val positions = IntArray(visibilityFlag)

            builder.a(mainAxisLayoutSize, scope, mainSizes, positions)

            return builder.d(placeableArray, scope, positions, mainAxisLayoutSize, crossAxisLayoutSize)
        }
}
