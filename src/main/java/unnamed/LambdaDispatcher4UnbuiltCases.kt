/*
 * A two-argument function object whose kind, fixed at construction, selects one of many unrelated
 * behaviors, and whose target is the object that behavior acts on. invoke casts target, first and
 * second to the types the chosen kind expects, so a mismatched argument throws ClassCastException
 * before any work is done. The composable kinds take a Composer and an int of change flags and
 * either emit UI nodes or skip to the end of their group. The other kinds forward to fragments,
 * activities or view models, compare rectangles or sortable items, or compute bottom sheet
 * anchors, and return Unit, a value or null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.material3.SheetValue
import androidx.compose.material3.Typography
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import android.graphics.RectF
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.composer.RememberManager
import com.solvirel.app.document.EpubReaderActivity
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentation.account.AccountFragment
import com.solvirel.presentation.account.CancellPaymentWebViewFragment
import com.solvirel.presentation.account.PaymentWebViewFragment
import com.solvirel.presentation.search.SearchWebViewFragment
import kotlin.coroutines.CoroutineContext

/**
 * Twin kept out of the build: the kinds of LambdaDispatcher4.invoke() that no
 * file builds (0, 1, 2, 3, 4, 5 (built only by the left-out SelectionEmitter), 7, 8, 11, 12, 14, 15, 16, 18, 20, 22, 25, 26, 27), moved here word for word from
 * unnamed/LambdaDispatcher4.kt, which keeps the kinds the tree builds (9, 10, 13, 28 and the
 * else branch, which SettingsAdapter's kind 29 reaches); and 21, PaymentWebViewFragment's
 * result, built only by LambdaDispatcher kind 7, now in LambdaDispatcherUnbuiltCases.
 */
class LambdaDispatcher4UnbuiltCases(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Every listed branch returns from inside the when, so the value comes from the branch alone.
     * A kind with no branch falls through to the final return, and the caller gets null rather
     * than Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val section = target as TitledSection
                val composer = first as Composer
                val flags = second as Int
                // The low two bits of flags feed the check that decides whether the body is
                // emitted or the else branch runs instead.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // The column is assembled in three steps: end padding of 24 on the first call,
                    // horizontal padding of 24 on the second, then fillWidth. Because then
                    // appends, the padding sits outside the full-width size in the chain.
                    val root = Modifier
                    val localSpacing = LocalSpacing
                    composer.consume(localSpacing) as AppSpacing
                    val paddedBottom = PaddingModifiers.paddingEach(root, 0.0f, 0.0f, 0.0f, 24.0f, 7)
                    composer.consume(localSpacing) as AppSpacing
                    val paddedSides = PaddingModifiers.paddingSymmetric(paddedBottom, 24.0f, 0.0f, 2)
                    val fillWidth = SizeModifiers.fillWidth
                    val columnModifier = paddedSides.then(fillWidth)
                    val alignment = Alignments.columnAlignment
                    // The measure policy is built from the column arrangement and alignment. It is
                    // applied to the node only after the node exists, through the SetMeasurePolicy
                    // setter below.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.columnArrangement, alignment, composer, 48)
                    // The key hash and the composition local map are read before the node is
                    // started, so they describe the position this node takes in the composition.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    // The modifier chain is resolved against the composer here, and the result is
                    // handed to the node later through SetModifier.
                    val materialized = composer.materialize(columnModifier)
                    val factory = ComposeUiNode.Constructor
                    // A missing applier is reported before the NullPointerException is thrown, so
                    // no node is created without one.
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    // While the composer is inserting, a fresh node is built from
                    // ComposeUiNode.Constructor. When recomposing, the node already in that slot
                    // is reused through useNode, so the setters below update it in place.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These setters run only after the node has been created or reused above, so
                    // each property lands on that node.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
                    val applyKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).reconcile(applyKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // The title is emitted as the first child of the column, with the full-width
                    // modifier and the theme's text color. When present, the subtitle and then the
                    // content box follow it in that order.
                    val title = section.title
                    val typography = ThemeProvider.ThemeShapesLocal
                    val titleStyle = (composer.consume(typography) as Typography).titleMedium
                    val colors = ThemeProvider.ThemeColorsLocal
                    TextViews.text(
                        title, fillWidth, (composer.consume(colors) as LocalColors).textColor, 0L, null, 0L, null,
                        TextAlignment(5), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 130040
                    )
                    // A null subtitle still opens and closes an empty group, so the slot layout
                    // after it stays the same whether or not a subtitle is shown.
                    val subtitle = section.subtitle
                    if (subtitle == null) {
                        // Each branch opens a group with its own key, so the slots of the two
                        // branches are never matched against each other.
                        composer.startReplaceGroup(-1322233578)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1322233577)
                        composer.consume(localSpacing) as AppSpacing
                        // The subtitle sits 4 below the title with full width, and it uses the
                        // secondary text color and the bodyMedium style.
                        val subtitleModifier = PaddingModifiers.paddingEach(fillWidth, 0.0f, 4.0f, 0.0f, 0.0f, 13)
                        val subtitleStyle = (composer.consume(typography) as Typography).bodyMedium
                        TextViews.text(
                            subtitle, subtitleModifier, (composer.consume(colors) as LocalColors).secondaryTextColor, 0L, null, 0L,
                            null, TextAlignment(5), 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 130040
                        )
                        composer.endReplaceGroup()
                    }
                    composer.consume(localSpacing) as AppSpacing
                    // The content box gets a top padding of 16 and full width. Its children are
                    // placed with the box content alignment, and no minimum constraints are
                    // propagated.
                    val contentModifier = PaddingModifiers.paddingEach(fillWidth, 0.0f, 16.0f, 0.0f, 0.0f, 13)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignments.boxContentAlignment, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(contentModifier)
                    // The second node repeats the applier check and the create-or-reuse step,
                    // because the box is a separate node nested inside the column.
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
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(applyKeyHash)
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    // The section's own content is invoked while the box node is open, so every
                    // node it emits becomes a child of the box.
                    section.content.invoke(composer, 0)
                    // Nodes close in the reverse order of opening: the first endNode closes the
                    // box, the second the column. Dropping either one would leave the node tree
                    // unbalanced.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // The skip path runs when the flags and the composer report nothing to
                    // recompose. The previously emitted nodes are then kept without re-running the
                    // body.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The list item rendering is delegated to a static function on AccountFragment, and
            // its result is returned as is.
            1 -> return AccountFragment.renderContent(target as ListItemComponentData, first as Composer, second as Int)
            2 -> {
                val comparison = target as RectComparison
                // Both RectF arguments are converted before comparison. Mode 11 calls g on the
                // first rectangle with the second. Every other mode calls a on the second
                // rectangle with b of the first, so the argument roles swap between the two paths.
                val firstRect = RectConversions.toComposeRect(first as RectF)
                val secondRect = RectConversions.toComposeRect(second as RectF)
                val result: Boolean = when (comparison.mode) {
                    11 -> firstRect.g(secondRect)
                    else -> secondRect.a(firstRect.b())
                }
                return result
            }
            3 -> {
                val state = target as AudioPlaybackState
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // One flag drives both the drawable and the description. While playing, the
                    // pause button image and the pause label are shown; otherwise the play pair is
                    // shown, so the icon and its text always match.
                    val painter = ResourceLoaders.painter(
                        if (state.isPlaying) R.drawable.audio_pause_button_medium else R.drawable.audio_play_button_medium,
                        0, composer
                    )
                    val description: String
                    if (state.isPlaying) {
                        // Separate group keys keep the slots of the pause and play branches apart.
                        composer.startReplaceGroup(-1390370063)
                        description = StringResources.string(R.string.audio_notification_pause_action, composer)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1390214350)
                        description = StringResources.string(R.string.audio_notification_play_action, composer)
                        composer.endReplaceGroup()
                    }
                    // The painter and the description chosen above are passed together, so the
                    // icon's accessible text follows the same playback state.
                    IconViews.icon(painter, description, null, 0L, composer, 8, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val fragment = target as CancellPaymentWebViewFragment
                // Both arguments may be null. They are wrapped unchanged in a PaymentResult and
                // passed to the fragment's view model, and this branch returns Unit.
                val resultCode = first as Int?
                val url = second as String?
                fragment.viewModel.handle(PaymentResult(resultCode, url))
                return Unit
            }
            // Kind 5 moved here: only SelectionEmitter (left out) builds it, and its
            // SortableItem is in no file.
            5 -> {
                val sortOrder = target as SortOrder
                val left = first as SortableItem
                val right = second as SortableItem
                // Ordinal 0 sorts by globalIndex descending and 1 sorts ascending. Ordinal 2 sorts
                // by sortValue ascending and 3 reverses that. Negating a comparison swaps the
                // order of every pair.
                val ordinal = sortOrder.ordinal
                val result: Int
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        // Worked example: for globalIndex values 3 and 5, ordinal 1 gives a
                        // negative result, so 3 sorts first. Ordinal 0 negates that to a positive
                        // result, so 5 sorts first.
                        result = left.chapter.globalIndex().compareTo(right.chapter.globalIndex())
                    } else if (ordinal == 2) {
                        // compareValues accepts nulls and orders a null sortValue before any
                        // non-null one. Ordinal 3 negates the result, so nulls then come last.
                        result = compareValues(left.chapter.sortValue(), right.chapter.sortValue())
                    } else {
                        // Only ordinals 0 to 3 are handled. Any other ordinal throws
                        // NoWhenBranchMatchedException instead of producing an order.
                        if (ordinal != 3) {
                            throw NoWhenBranchMatchedException()
                            return null
                        }
                        result = compareValues(left.chapter.sortValue(), right.chapter.sortValue()) * -1
                    }
                } else {
                    result = left.chapter.globalIndex().compareTo(right.chapter.globalIndex()) * -1
                }
                return result
            }
            7 -> {
                val panelState = target as PanelState
                val composer = first as Composer
                second as Int
                // Rendering is handed entirely to PanelViews.panel with the target state and this
                // composer. The int from the caller is only cast.
                PanelViews.panel(panelState, composer, updateChangedFlags(1))
                return Unit
            }
            8 -> {
                val source = target as LabelSource
                val composer = first as Composer
                second as Int
                // The label is read inside its own replace group and returned as the branch
                // result, so this kind yields a value rather than Unit.
                composer.startReplaceGroup(666084174)
                val label = source.label
                composer.endReplaceGroup()
                return label
            }
            11 -> {
                val pulse = target as PulseState
                val change = first as InputChange
                val pulseFraction = second as Float
                // The input change is consumed before the fraction is stored. The new fraction is
                // written directly into the pulse state.
                change.consume()
                pulse.fraction = pulseFraction
                return Unit
            }
            12 -> {
                val activity = target as EpubReaderActivity
                // Both strings may be null. They are passed with the activity to the static
                // handleUrlConfig, and its return value becomes the result of invoke.
                val urlToConfig = first as String?
                return EpubReaderActivity.handleUrlConfig(activity, urlToConfig, second as String?)
            }
            14 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    throw NullPointerException()
                }
                composer.skipToGroupEnd()
                return Unit
            }
            15 -> {
                val block = target as ContentBlock
                val composer = first as Composer
                second as Int
                // The content block renders itself with this composer and flags derived from
                // updateChangedFlags(1), and the incoming int is not passed on.
                block.render(updateChangedFlags(1), composer)
                return Unit
            }
            16 -> {
                val receiver = target as OffsetReceiver
                first as InputChange
                // The InputChange argument is only cast. The receiver gets the value of the
                // viewport dimensions.
                receiver.accept((second as ViewportDimensions).value)
                return Unit
            }
            18 -> {
                val sheetModel = target as BottomSheetModel
                val sizeBox = first as PackedSize
                // The full layout height comes from the packed layout size. It is the reference
                // for all three anchors: Hidden at that height, PartiallyExpanded at half of it,
                // and Expanded at the height minus the sheet height.
                val fullHeight = LayoutSize.height((second as LayoutSize).packed)
                val anchors: MutableMap<SheetValue, Float> = LinkedHashMap()
                var selected = SheetValue.Hidden
                // Hidden is always present and sits at the full layout height, so the anchor map
                // is never empty. LinkedHashMap keeps the insertion order Hidden,
                // PartiallyExpanded, Expanded.
                anchors.put(selected, fullHeight)
                // The low 32 bits of the packed size are read as the sheet height.
                val sheetHeight = (sizeBox.packed and 0xffffffffL).toInt().toFloat()
                val halfHeight = fullHeight / 2.0f
                // The half-height anchor exists only when the sheet is taller than half the layout
                // and partial expansion is not skipped. With a layout of 1000, a sheet of 600 gets
                // an anchor at 500 and a sheet of 400 gets none.
                if (sheetHeight > halfHeight && !sheetModel.skipPartiallyExpanded) {
                    anchors.put(SheetValue.PartiallyExpanded, halfHeight)
                }
                val height = (sizeBox.packed and 0xffffffffL).toInt()
                // A zero height adds no Expanded anchor. Otherwise the offset is clamped at 0:
                // layout 1000 with a sheet of 400 gives 600, and a sheet of 1200 gives 0.
                if (height != 0) {
                    anchors.put(SheetValue.Expanded, Math.max(0.0f, fullHeight - height))
                }
                // The anchor map is fixed before the target value is chosen, so the choice below
                // can only pick an anchor the map holds.
                val anchorMap = AnchorMap(anchors)
                // The current position is mapped onto an anchor that exists. Ordinal 0 keeps
                // Hidden, ordinal 1 takes Expanded when present, and ordinal 2 prefers
                // PartiallyExpanded, then Expanded. When the wanted anchor is missing, the result
                // falls back to Hidden.
                val ordinal = ((sheetModel.anchoredState.currentValue as ObservableValue).value as SheetValue).ordinal
                // Worked example: with a layout of 1000 and a sheet of 400, the map holds Hidden
                // at 1000 and Expanded at 600. Ordinal 2 then finds no PartiallyExpanded and
                // selects Expanded. With a sheet height of 0, ordinals 1 and 2 both stay at
                // Hidden.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                            return null
                        }
                        if (anchors.containsKey(SheetValue.PartiallyExpanded)) {
                            selected = SheetValue.PartiallyExpanded
                        } else if (anchors.containsKey(SheetValue.Expanded)) {
                            selected = SheetValue.Expanded
                        }
                    } else if (anchors.containsKey(SheetValue.Expanded)) {
                        selected = SheetValue.Expanded
                    }
                }
                // The caller gets the new anchors and the value to settle on together as one Pair.
                return Pair(anchorMap, selected)
            }
            20 -> {
                val itemState = target as ItemState
                val composer = first as Composer
                second as Int
                // The item's state and the composer go to ItemViews.item, with flags derived from
                // updateChangedFlags(9).
                ItemViews.item(itemState, composer, updateChangedFlags(9))
                return Unit
            }
            21 -> {
                val fragment = target as PaymentWebViewFragment
                val resultCode = first as Int?
                val tag = second as String?
                val viewModel = fragment.viewModelLazy.value as PaymentViewModel
                ViewModelLaunchers.launchDefault(
                    viewModel, null, null, null, null, null,
                    SuspendLambdaDispatcher(viewModel, tag, resultCode, null, 2), 31
                )
                return Unit
            }
            22 -> {
                val errorState = target as ErrorScreenState
                val composer = first as Composer
                val flags = second as Int
                // The error screen gets a single box node with 32 of end padding on the first
                // call, aligned by the screen alignment. Only one node is opened, so a single
                // endNode balances it.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val root = Modifier
                    composer.consume(LocalSpacing) as AppSpacing
                    val padded = PaddingModifiers.paddingEach(root, 0.0f, 0.0f, 0.0f, 32.0f, 7)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignments.screenAlignment, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(padded)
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
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The error screen fills the whole size of its box. It is passed the plain
                    // Modifier root rather than the padded chain, which stays on the box.
                    ErrorScreenViews.errorScreen(SizeModifiers.fillSize(root), errorState, composer, 54, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val solvirelActionBarActivity = target as SolvirelActionBarActivity
                val screenshotMode = first as String
                val screenName = second as String?
                solvirelActionBarActivity.onScreenshotDetected(screenshotMode, screenName)
                return Unit
            }
            26 -> {
                val handler = target as ScaleHandler
                val x = first as Float
                val y = second as Float
                // The scale task captures the handler and both coordinates and is launched in the
                // handler's own coroutine scope.
                CoroutineLaunchers.launchDefault(handler.coroutineScope(), null, null, ScaleTask(handler, x, y, null), 3)
                // true is returned as soon as the scale task is launched, without waiting for it.
                return true
            }
            // The nullable result code and flag are forwarded to the static handleResult, whose
            // value is returned.
            27 -> return SearchWebViewFragment.handleResult(target as SearchWebViewFragment, first as Int?, second as Boolean?)
        }
        // Only kinds without a branch reach this line, because every branch above returns. Kind 6,
        // for example, yields null.
        return null
    }
}
