/*
 * Composes a segment row directly against the Compose runtime. It opens a restart group and works
 * out which arguments changed. It then either skips to the group's end or builds a layout node,
 * sets its measure policy, locals, key hash and modifier, and runs the content in a remembered row
 * scope. The restart lambda registered at the end re-runs the call with the same content and
 * flags.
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

import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.solvirel.app.reader0.R
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import kotlin.math.ceil

// Library twin, left out of the build: Material3's SingleChoiceSegmentedButtonRow (androidx.compose.material3,
// 1.4.0 on the class path), moved word for word out of SharedHelpers.kt; its app caller (SharedUtils.ItemsContent) uses
// the real library.

/** Row of segments, at least 40 high and as wide as its widest intrinsic content; segments overlap by the border width. */
fun FixedHeightContainer(
    spacing: Float,
    content: ComposableBlock,
    parentComposer: Composer,
    changed: Int
) {
    val composer = parentComposer.startRestartGroup(2041406825)
    val baseModifier = Modifier
    // Value 2 marks the modifier unchanged and 4 marks it changed; 0x30 is set on every call for
    // the spacing slot, and the content slot gets 128 or 256 the same way.
    var dirty = (if ((changed and 6) == 0) {
        (if (composer.changed(baseModifier)) 4 else 2) or changed
    } else {
        changed
    }) or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
    }
    var resolvedSpacing = spacing
    // Worked case: changed 0 with both arguments unchanged gives 0x32 | 128 = 0xB2, which masked
    // by 0x93 is 146, so the body is skipped.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        // The argument is overwritten here, so it reaches the restart lambda as passed only when
        // the body is skipped.
        resolvedSpacing = SegmentDefaults.borderWidth
        val semanticsModifier = Semantics.semantics(baseModifier, false, SemanticsBlock(25))
        val sizedModifier = IntrinsicModifiers.width(
            SizeModifiers.minSize(semanticsModifier, Float.NaN, 40.0f),
            IntrinsicMode.Min
        )
        // Negative spacing starts each segment one border width before the previous one ends; with
        // a border of 1 and segments 80 wide, the second starts at 79.
        val policy = RowPolicies.rowMeasurePolicy(
            SpacedArrangement(-resolvedSpacing, true, AlignLambda(5)),
            Alignment.CenterVertically,
            composer,
            48
        )
        val keyHash = composer.compositeKeyHash
        val locals = composer.currentCompositionLocalMap
        val materialized = composer.materialize(sizedModifier)
        val factory = ComposeUiNode.Constructor
        if (composer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        var rowScope = composer.rememberedValue()
        if (rowScope === Composer.Empty) {
            rowScope = SegmentRowScope()
            composer.updateRememberedValue(rowScope)
        }
        // Shifting by 3 moves the content's change bits out of the upper slots into 0x70 for the
        // lambda's own flags.
        content.invoke(rowScope as SegmentRowScope, composer, ((dirty shr 3) and 0x70) or 6)
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val scopeUpdate = composer.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.updateScope(FixedHeightRestart(resolvedSpacing, content, changed))
    }
}
