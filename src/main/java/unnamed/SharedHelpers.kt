/*
 * Holds one helper that rounds a Float up to the nearest whole Int.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed


import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.solvirel.app.reader0.R
import kotlin.math.ceil

fun roundUpToInt(value: Float): Int {
    // ceil already gives a whole Float, so Math.round only converts it: 2.1f becomes 3 and -2.7f
    // becomes -2; NaN gives 0, and values outside Int range clamp to Int.MIN_VALUE or
    // Int.MAX_VALUE.
    return Math.round(ceil(value))
}
