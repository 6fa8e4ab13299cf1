/*
 * Dispatches one two-argument function object on a fixed kind, so a single class stands in for
 * many different composable slot lambdas. Except in kind 2, the first argument is the Composer and
 * the second the changed-flags int, and the body runs only when shouldExecute allows; otherwise
 * the group is skipped and its earlier output stays. Kinds 0, 1, 4, 6 and the else branch each
 * emit one layout node inline: they materialize a modifier, create or reuse the node, set its
 * measure policy, locals, key hash and modifier, run the children, then end the node. Kinds 3, 5
 * and 7–10 only forward to a stored lambda with a scope. Kind 2 is an equality test.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.runtime.Updater

import androidx.compose.ui.materialize

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Unbuilt cases, kept out of the build like a twin: the cases of ComposeSlotLambda2.invoke
 * (unnamed/ComposeSlotLambda2.kt) that no app file builds, moved word for word: 0, 1, 3-5, 7-10 and the
 * else branch (no file builds them) and 2 (built only by the kept-out library twin OverridingUtil, a
 * kotlin-reflect copy). Kind 6 (CommonUtils) stays.
 * Built by no file.
 */
class ComposeSlotLambda2UnbuiltCases(kind: Int, arg: Any?, content: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Picks the case in invoke and never changes after construction; any value outside 0–10 lands
     * in the else branch.
     */
    @JvmField
    val kind: Int = kind
    /**
     * Payload whose type depends on kind: a label for 0, size metrics for 1, the first expected
     * value for 2, the scope for 3, 8 and 9, the target for 4, the type scale for 5, the function
     * to run for 6, 7 and 10, and the observed value for the else branch.
     */
    @JvmField
    val arg: Any? = arg
    /**
     * Usually the slot lambda to run, but it is the scope for 6, 7 and 10 and the second expected
     * value for 2, so arg and content swap roles between kinds.
     */
    @JvmField
    val content: Any? = content

    /**
     * Only reorders the arguments into the primary (kind, arg, content) form, so both constructors
     * build the same object, with content typed as ContentLambda here.
     */
    constructor(content: ContentLambda, arg: Any?, kind: Int) : this(kind, arg, content)

    /**
     * Returns Unit for the composable kinds and a Boolean for kind 2; every cast throws when an
     * argument does not have the type its kind expects, including a null changed-flags value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Composer.Empty is the sentinel that rememberedValue returns when nothing is stored in
        // this slot yet, so the identity checks below can tell a first composition from a
        // recomposition.
        val empty = Composer.Empty
        // The empty Modifier companion is the start of every modifier chain built below.
        val base = Modifier
        when (this.kind) {
            6 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                // The body runs when the low two bits of the flags are not 2, or when the composer
                // is not skipping. For example, flags 2 give (2 and 3) = 2 and pass false, so the
                // composer may skip, while flags 3 give 3 != 2 and the body runs; bit 0 is passed
                // through unchanged.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val function = this.arg as Function3<Any?, Any?, Any?, Any?>
                    // The scope may be null and is handed to the function as it is.
                    val scope = this.content as BoxContentScope?
                    val policy: MeasurePolicy = ComposeLayouts.getMeasurePolicy(Alignments.BOX_ALIGNMENT, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // Composed modifiers are resolved against this composer before the result is
                    // set on the node.
                    val materialized: Modifier = composer.materialize(base)
                    ModifierSetter.DEFAULT_MODIFIER.javaClass
                    val factory = ComposeUiNode.Constructor
                    // invalidApplier always throws, so no node is started under a composer that
                    // has no applier.
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    // On the first composition a new ComposeUiNode comes from the factory; on a
                    // recomposition useNode takes over the node already at this position instead
                    // of building another.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Setters run in a fixed order, policy, locals, key hash and then modifier,
                    // and all of them must sit between the node start and endNode so they reach
                    // the current node.
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is kept in the slot table and pushed to the node only on insert or
                    // when it differs from the stored value. For example, a stored 42 against a
                    // current 42 outside of insertion does no node update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The function runs inside the open node, so whatever it emits becomes the
                    // node's children; endNode then closes it.
                    function.invoke(scope, composer, 6)
                    composer.endNode()
                } else {
                    // Skipping keeps the node and children produced by the last execution.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // The other kinds are built by no app file: ComposeSlotLambda2UnbuiltCases.kt.
            0 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val label = this.arg as String?
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val changed = composer.changed(label)
                    var callback = composer.rememberedValue()
                    // The callback is rebuilt only when the label changed or nothing was stored
                    // yet; otherwise the same instance is reused, so the click modifier keeps an
                    // identical handler across recompositions.
                    if (changed || callback === empty) {
                        callback = StringLambda(label, 4)
                        composer.updateRememberedValue(callback)
                    }
                    // The remembered callback becomes the click handler on the box's modifier.
                    val modifier: Modifier = ModifierClick.configure(base, false, callback as Function1<Any?, Unit>)
                    val slot = this.content as ContentLambda
                    val policy: MeasurePolicy = ComposeLayouts.getMeasurePolicy(Alignments.BOX_ALIGNMENT, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = composer.materialize(modifier)
                    ModifierSetter.DEFAULT_MODIFIER.javaClass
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
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The slot gets no scope here, only the composer and flags 0, and runs inside
                    // the node.
                    slot.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The horizontal fill comes first in the chain and the metrics are applied on
                    // top of it; a null metrics value is passed through.
                    val modifier: Modifier = Assertions2.applyMetrics(
                        LayoutModifiers.horizontalFill(base, LayoutSizes.PRIMARY, LayoutSizes.SECONDARY),
                        this.arg as SizeMetrics?
                    )
                    val vertical = Alignments.ROW_VERTICAL
                    val function = this.content as Function3<Any?, Any?, Any?, Any?>
                    // The row policy is built through the composer as its own composable call,
                    // with 54 passed as its flags.
                    val policy = RowLayouts.rowPolicy(Arrangements.HORIZONTAL, vertical, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = composer.materialize(modifier)
                    ModifierSetter.DEFAULT_MODIFIER.javaClass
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
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The content runs in RowContent.INSTANCE, not in arg, which here holds the
                    // metrics.
                    function.invoke(RowContent.INSTANCE, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                // Not composable: the result is true only when p1 equals arg and p2 equals
                // content, compared with equals, so two nulls also match.
                val first = this.arg as HleSwipeData?
                val second = this.content as HleSwipeData?
                val left = p1 as SwipeState?
                val right = p2 as SwipeState?
                return left == first && right == second
            }

            // Kinds 3, 8 and 9 differ only in the scope type arg is cast to; content is the
            // lambda, called with flags 6.
            3 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    (this.content as ContentLambda).invoke(this.arg as ContentScope?, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // A new TargetCallback is built each time this body runs, since it is not
                    // remembered, so the modifier gets a fresh callback instance on every
                    // execution.
                    val target = this.arg as TargetState?
                    val modifier: Modifier = ErrorReporter2.withCallback(base, TargetCallback(1, target))
                    val slot = this.content as ContentLambda
                    val policy: MeasurePolicy = ComposeLayouts.getMeasurePolicy(Alignments.BOX_ALIGNMENT, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = composer.materialize(modifier)
                    ModifierSetter.DEFAULT_MODIFIER.javaClass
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
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    slot.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // arg must be non-null, because the cast to TypeScale throws on null, while
                    // content may be null; its bodyLarge style is what content is given.
                    TextStyleProvider.provide((this.arg as TypeScale).bodyLarge, this.content as ContentLambda?, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The roles swap here: arg is the function and content the scope, and the
                    // non-null cast throws if content is null; flags 0 are passed.
                    val function = this.arg as Function3<Any?, Any?, Any?, Any?>
                    val scope = this.content as SurfaceScope
                    function.invoke(scope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            8 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    (this.content as ContentLambda).invoke(this.arg as SlotScope?, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    (this.content as ContentLambda).invoke(this.arg as ItemScope?, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // arg is again the function, but the PanelScope may be null and the flags are 6.
            10 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    (this.arg as Function3<Any?, Any?, Any?, Any?>).invoke(
                        this.content as PanelScope?,
                        composer,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The observed value may be null and is captured by the callback as it is.
                    val observed = this.arg as Observed?
                    var callback = composer.rememberedValue()
                    // The callback is remembered once, when the slot is still Empty, and is not
                    // keyed on the observed value, so the first ObserverLambda stays for the life
                    // of this slot.
                    if (callback === empty) {
                        callback = ObserverLambda(observed, 14)
                        composer.updateRememberedValue(callback)
                    }
                    // Attached through the same withCallback modifier that kind 4 uses.
                    val modifier: Modifier = ErrorReporter2.withCallback(base, callback as Function1<Any?, Unit>)
                    val slot = this.content as ContentLambda
                    val policy: MeasurePolicy = ComposeLayouts.getMeasurePolicy(Alignments.BOX_ALIGNMENT, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = composer.materialize(modifier)
                    ModifierSetter.DEFAULT_MODIFIER.javaClass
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
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    slot.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
