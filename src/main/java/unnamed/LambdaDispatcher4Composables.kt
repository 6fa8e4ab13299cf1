/*
 * Dispatches a two-argument call by kind to one of three composable bodies, each of which takes a
 * Composer as the first argument and an Int of change flags as the second. Kind 9 builds a dialog:
 * a width-limited, clipped and backgrounded outer box with a vertically padded inner box, inside
 * which DialogScaffold gets a title lambda and a content lambda. Kind 10 forwards to
 * MiniplayerViews.miniplayerBackground. Any other kind draws a toggle row for a
 * SeamlessSyncToggleItem and remembers its callback in the composer's slot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import com.solvirel.app.reader0.R

/**
 * Kept out of the build (as AppHelpers3Composables): the kinds of
 * unnamed/LambdaDispatcher4.kt that are composables in their compiled form (explicit composer, change
 * flags, restart scopes, helpers in no file), moved word for word: 9 (CtaButtonAction's
 * DialogWrapper body), 10 (CtaButtonAction.DisplayHeader's restart scope) and the else branch
 * (SettingsAdapter's kind 29 toggle row). They come back as Kotlin composables when
 * they are rewritten.
 */
class LambdaDispatcher4Composables : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 9 is the dialog, 10 is the miniplayer background, and any
     * other value is the toggle row.
     */
    @JvmField
    val kind: Int

    /**
     * Cast in invoke to the type its branch expects (DialogData, MiniplayerState or
     * SeamlessSyncToggleItem), so a target that does not match the kind throws ClassCastException
     * there.
     */
    @JvmField
    val target: Any?

    internal constructor(target: DialogData) {
        // Kind is fixed at 9 here, so a DialogData target always reaches the dialog branch.
        kind = 9
        this.target = target
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    // The first argument is not used; the second selects the lambda.
    constructor(ignored: Int, kind: Int, target: Any?) {
        // Only the second and third arguments are stored.
        this.kind = kind
        this.target = target
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            9 -> {
                val root = Modifier
                val dialog = target as DialogData
                val composer = first as Composer
                val flags = second as Int
                // The first argument is false only when the low two bits of flags equal 2. For
                // example, flags 2 passes false and 0, while flags 3 passes true and 1.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // Colors and typography are read once here and handed to the title lambda, so
                    // the title and the surrounding box use the same values.
                    val colors = composer.consume(ThemeProvider.ThemeColorsLocal) as LocalColors
                    val textParams = composer.consume(ThemeProvider.ThemeShapesLocal) as Typography
                    // The width is applied first, then the clip to the theme's dialog shape, then
                    // the background, which is drawn inside that clip.
                    val dialogModifier = BackgroundModifiers.background(
                        ClipModifiers.clip(
                            SizeModifiers.width(root, ResourceLoaders.dimension(R.dimen.dialog_width, composer)),
                            (composer.consume(ShapeLocals.shapes) as ShapeSet).dialogShape
                        ),
                        colors.dialogBackground,
                        BasicShapes.defaultShape
                    )
                    // The second argument is false, so minimum constraints are not passed down to
                    // the children.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignments.dialogAlignment, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(dialogModifier)
                    val factory = ComposeUiNode.Constructor
                    // The applier must be present before any node is created or reused. A null
                    // applier is reported and the call ends with the throw.
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    // On the first composition a new node is created with the shared factory.
                    // Later compositions reuse the existing node. Each start is matched by one of
                    // the endNode calls at the end.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Each Updater call writes a value onto the current node through its setter,
                    // in the order measure policy, composition locals, key hash and modifier.
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
                    val applyKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).reconcile(applyKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    composer.consume(LocalSpacing) as AppSpacing
                    // Only vertical padding of 24 is applied to the inner content box.
                    val paddedContent = PaddingModifiers.paddingSymmetric(root, 0.0f, 24.0f, 1)
                    // The inner box repeats the node steps of the outer one, with its own policy,
                    // key hash, locals and padded modifier.
                    val innerPolicy = maybeCachedBoxMeasurePolicy(Alignments.boxContentAlignment, false)
                    val innerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val innerLocalMap = composer.currentCompositionLocalMap
                    val innerMaterialized = composer.materialize(paddedContent)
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
                    Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(innerKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(applyKeyHash)
                    Updater<ComposeUiNode>(composer).set(innerMaterialized, setModifier)
                    // The title lambda captures the dialog, typography and colors. The content
                    // lambda gets only the dialog. The other slots are passed as null.
                    DialogScaffold.scaffold(
                        null,
                        composableLambda(composer, -261606873, true, TripleLambdaDispatcher(dialog, textParams, colors, 0)),
                        null, null, null,
                        composableLambda(composer, -546521069, true, ComposableLambdaDispatcher(3, dialog)),
                        composer, 196656, 29
                    )
                    // The first endNode closes the inner box and the second closes the outer box,
                    // in reverse order of their starts.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // Nothing is emitted, so the nodes from the last composition stay as they are.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val miniplayerState = target as MiniplayerState
                val composer = first as Composer
                second as Int
                // The incoming flags are not used. The call gets updateChangedFlags(1) instead.
                MiniplayerViews.miniplayerBackground(miniplayerState, composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                val settings = target as SeamlessSyncToggleItem
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // The two enabled values of the settings are handed to the toggle view as one
                    // pair.
                    val toggles = TogglePair(settings.enabledA, settings.enabledB)
                    // True when settings is a different instance from the one recorded at this
                    // slot in the last composition.
                    val invalid = composer.changedInstance(settings)
                    var rememberedValue = composer.rememberedValue()
                    // A new callback is stored when invalid is true or the slot still holds the
                    // EMPTY sentinel. Otherwise the remembered instance is passed on unchanged.
                    if (invalid || rememberedValue === Composer.Empty) {
                        // The callback captures settings, so a new instance has to be stored
                        // whenever settings changes. Otherwise it would keep acting on the old
                        // item.
                        rememberedValue = Function1Dispatcher(26, settings)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    ToggleViews.toggles(toggles, rememberedValue as Function1<*, *>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
