/*
 * Acts as a two-argument function whose behaviour depends on the index it was built with. Index 0
 * draws a column with four rows of segmented buttons. Each row keeps its own remembered selection.
 * Index 6 folds coroutine context elements into one comma-separated string. Every other index is a
 * composable that draws nothing. The composable branches follow the lowered Compose calling
 * convention: the Composer comes first, then the change flags, and remembered slots are read in a
 * fixed order. The file-level suppression and opt-in let the code call internal Compose runtime
 * and UI members such as Updater, invalidApplier and materialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.ui.Modifier

import androidx.compose.ui.platform.LocalContext

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.Alignment

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import androidx.compose.foundation.layout.Arrangement

import androidx.compose.ui.materialize

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.ui.unit.dp
import com.solvirel.app.reader0.R
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches on [index] to one of several preview composables and small helper lambdas
 * (savers, equality checks, formatters).
 */
class PreviewComposables(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Branches that take a Composer read p1 as the Composer and p2 as the Int change flags. The
     * other branches take plain values. Branch 4 compares, 5 tests equality, 6 folds, and 3 uses
     * only p2. Any other index falls to the empty composable at the end. The indexes no file builds stand in
     * PreviewComposablesUnbuiltCases.kt, with 9 and 11-19 (built only by ComposableLambdas and
     * ComposableSingletons, which are left out and off the launch path).
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val top = Arrangement.Top
        val modifierCompanion = Modifier
        // Composer.Empty is the marker that rememberedValue returns for a slot that has never been
        // written. Each remember block below compares against it by identity.
        val empty = Composer.Empty
        return when (index) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The first argument is true unless the low two flag bits equal 2. For example,
                // changed = 0 gives 0 != 2, which is true, so the body runs. With changed = 2 the
                // composer may skip to the end of the group instead.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The four selection states are read in this fixed order on every composition,
                    // because slots are matched by position. Reordering them, or skipping one on
                    // some path, would give a row another row's state. Each starts at 0, so the
                    // first segment is selected.
                    var dualValue = composer.rememberedValue()
                    if (dualValue === empty) {
                        dualValue = mutableIntStateOf(0)
                        composer.updateRememberedValue(dualValue)
                    }
                    val dualSelection = dualValue as MutableIntState
                    var dualIconValue = composer.rememberedValue()
                    if (dualIconValue === empty) {
                        dualIconValue = mutableIntStateOf(0)
                        composer.updateRememberedValue(dualIconValue)
                    }
                    val dualIconSelection = dualIconValue as MutableIntState
                    var tripleValue = composer.rememberedValue()
                    if (tripleValue === empty) {
                        tripleValue = mutableIntStateOf(0)
                        composer.updateRememberedValue(tripleValue)
                    }
                    val tripleSelection = tripleValue as MutableIntState
                    var tripleIconValue = composer.rememberedValue()
                    if (tripleIconValue === empty) {
                        tripleIconValue = mutableIntStateOf(0)
                        composer.updateRememberedValue(tripleIconValue)
                    }
                    val tripleIconSelection = tripleIconValue as MutableIntState
                    val fillWidth = SizeModifiers.fillMaxWidth
                    val centered = Alignment.CenterHorizontally
                    composer.consume(LocalSpacing)
                    // Children of the column are spaced 16dp apart and centred horizontally.
                    val spacing = Arrangement.spacedBy(16.0f.dp)
                    val measurePolicy = ColumnMeasurePolicy(spacing, centered)
                    // The key hash, the local map and the materialized modifier are computed
                    // before the node starts, because the Updater calls below apply them to that
                    // node.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(fillWidth)
                    val factory = ComposeUiNode.Constructor
                    // Node creation needs an applier, so the code stops here through
                    // invalidApplier when none is present.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On the first composition a fresh ComposeUiNode is built from the factory. On
                    // later compositions the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Each set applies its setter only when the value differs from the one stored
                    // last time. Unchanged values cost nothing on recomposition.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    // Unlike set, reconcile runs its block on every composition, whether or not
                    // anything changed.
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    PreviewText.heading(composer, 6, "Segmented Buttons")
                    PreviewText.subheading(composer, 6, "Dual Segment")
                    // The integer before each label text and after the composer is the change-flag
                    // value passed on to the callee.
                    val dualLabels = listOf(*arrayOf("Favorites", "Trending"))
                    val dualIndex = dualSelection.intValue
                    var dualCallback = composer.rememberedValue()
                    if (dualCallback === empty) {
                        // Each segmented row gets its own remembered setter lambda bound to
                        // its own IntState. Selecting in one row never moves another row. The
                        // callback stays the same instance across recompositions.
                        dualCallback = { index: Int -> dualSelection.intValue = index }
                        composer.updateRememberedValue(dualCallback)
                    }
                    SegmentedButtonsKt.SegmentedButtons(null, dualLabels, dualIndex, null, dualCallback as Function1<*, *>, composer, 24624, 9)
                    val dualIconLabels = listOf(*arrayOf("Songs", "Podcasts"))
                    val dualIconIndex = dualIconSelection.intValue
                    // The icon is typed as a nullable Int so that rows without an icon can pass
                    // null in the same parameter slot.
                    val starIcon: Int? = R.drawable.star_filled_16
                    var dualIconCallback = composer.rememberedValue()
                    if (dualIconCallback === empty) {
                        // The same per-row pattern as above applies here: the setter writes only
                        // this row's IntState.
                        dualIconCallback = { index: Int -> dualIconSelection.intValue = index }
                        composer.updateRememberedValue(dualIconCallback)
                    }
                    SegmentedButtonsKt.SegmentedButtons(null, dualIconLabels, dualIconIndex, starIcon, dualIconCallback as Function1<*, *>, composer, 24624, 1)
                    PreviewText.subheading(composer, 6, "Triple Segment")
                    val tripleLabels = listOf(*arrayOf("Favorites", "Trending", "Saved"))
                    val tripleIndex = tripleSelection.intValue
                    var tripleCallback = composer.rememberedValue()
                    if (tripleCallback === empty) {
                        tripleCallback = { index: Int -> tripleSelection.intValue = index }
                        composer.updateRememberedValue(tripleCallback)
                    }
                    SegmentedButtonsKt.SegmentedButtons(null, tripleLabels, tripleIndex, null, tripleCallback as Function1<*, *>, composer, 24624, 9)
                    val tripleIconLabels = listOf(*arrayOf("Songs", "Albums", "Podcasts"))
                    val tripleIconIndex = tripleIconSelection.intValue
                    val checkIcon: Int? = R.drawable.circle_check_on_24
                    var tripleIconCallback = composer.rememberedValue()
                    if (tripleIconCallback === empty) {
                        tripleIconCallback = { index: Int -> tripleIconSelection.intValue = index }
                        composer.updateRememberedValue(tripleIconCallback)
                    }
                    SegmentedButtonsKt.SegmentedButtons(null, tripleIconLabels, tripleIconIndex, checkIcon, tripleIconCallback as Function1<*, *>, composer, 24624, 1)
                    // This closes the node opened by startReusableNode. The two headings, the two
                    // subheadings and the four button rows emitted in between become its children.
                    composer.endNode()
                } else {
                    // When skipping, the previous output and all four remembered states are kept
                    // unchanged.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val accumulated = p1 as String
                val element = p2 as CoroutineContext.Element
                // The first element is written without a separator, so no leading comma appears.
                // For example, with elements A then B: "" becomes "A", then "A" becomes "A, B".
                if (accumulated.length == 0) element.toString() else accumulated + ", " + element
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // This branch emits no content. It only honours the skip protocol, so the group
                // stays balanced for the caller.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
